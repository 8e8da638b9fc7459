package com.raltevo.simple.module.camera

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class CameraTranslationModeViewModel:ViewModel() {
    /**
     * A stored int that matches no mode falls back to PHOTO instead of failing.
     */
    private val mutableMode = MutableStateFlow(CameraTranslatorSp.instance.getInt2(
        CameraTranslatorSp.KEY_DEFAULT_TRANSLATE_MODE,
        CameraTranslationMode.PHOTO.modeValue
    ).let { savedMode ->
        CameraTranslationMode.values().firstOrNull {
            it.modeValue == savedMode
        }
    }?: CameraTranslationMode.PHOTO)

    /**
     * Exposes read-only access. Only this ViewModel holds the mutable flow.
     */
    val mode = mutableMode.asStateFlow()

    /**
     * The new mode is also saved, so the next screen (or the guide dialog's own view model) starts
     * in it.
     */
    fun changeMode(mode: CameraTranslationMode) {
        mutableMode.value = mode
        CameraTranslatorSp.instance.putInt2(CameraTranslatorSp.KEY_DEFAULT_TRANSLATE_MODE, mode.modeValue)
    }
}
