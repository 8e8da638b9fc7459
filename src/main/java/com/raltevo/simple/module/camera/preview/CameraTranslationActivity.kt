/*
 * Activity that shows the camera translation layout through a binding base class. Its only setup
 * step calls StatusBarUtil.setStatusBarLightMode with false on its window.
 */
package com.raltevo.simple.module.camera.preview

import android.os.Bundle
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.ActivityCameraTranslationBinding
import com.raltevo.simple.base.BaseBindingActivity
import com.raltevo.simple.utils.StatusBarUtil

class CameraTranslationActivity :
    BaseBindingActivity<ActivityCameraTranslationBinding>(R.layout.activity_camera_translation) {

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtil.setStatusBarLightMode(window, false)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
