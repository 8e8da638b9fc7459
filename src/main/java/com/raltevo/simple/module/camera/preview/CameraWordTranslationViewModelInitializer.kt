/*
 * Supplies the factory for CameraWordTranslationViewModel, building each instance from the
 * fragment's modeViewModel and ignoring the CreationExtras passed in.
 */
package com.raltevo.simple.module.camera.preview

import androidx.lifecycle.viewmodel.CreationExtras
import com.raltevo.simple.module.camera.word.ui.CameraWordTranslationViewModel

class CameraWordTranslationViewModelInitializer(private val fragment: CameraTranslationFragment) :
    (CreationExtras) -> CameraWordTranslationViewModel {
    override fun invoke(extras: CreationExtras): CameraWordTranslationViewModel {
        return CameraWordTranslationViewModel(fragment.modeViewModel)
    }
}
