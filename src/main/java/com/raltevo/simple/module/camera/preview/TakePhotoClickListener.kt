/*
 * Captures a photo from the camera preview into a new image file and passes its path to the image
 * editor. Users with no free quota and no VIP status are sent to the VIP screen before any file is
 * created. The capture runs on a single-thread executor, and the saved callback returns to the
 * fragment's lifecycle scope to open the editor.
 */
package com.raltevo.simple.module.camera.preview

import android.text.TextUtils
import android.view.View
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.lifecycle.lifecycleScope
import com.zenletia.ycfy.R
import com.raltevo.simple.manager.TextLanguageManager
import com.raltevo.simple.manager.VipLauncherManager
import com.raltevo.simple.service.AppUserManager
import com.raltevo.simple.utils.CameraFileUtils
import com.raltevo.simple.utils.ExecutorsUtils
import com.raltevo.simple.utils.ToastUtils
import kotlinx.coroutines.launch

class TakePhotoClickListener(private val fragment: CameraTranslationFragment) :
    (View) -> Unit {
    override fun invoke(view: View) {
        if (!TextLanguageManager.getInstance().isFreeQuotaAvailable() &&
            !AppUserManager.isUserVip()
        ) {
            VipLauncherManager.launch(view.context)
            return
        }
        // The timestamp keeps file names distinct, for example camera_source_1700000000000.
        val imageName = "camera_source_${System.currentTimeMillis()}"
        val savedImage = CameraFileUtils.createCameraImageFile(fragment.context, imageName)
        // If the file cannot be created, the click does nothing.
        if (savedImage == null) return
        val option = ImageCapture.OutputFileOptions.Builder(savedImage).build()
        // If imageCapture is null, no capture happens and no message is shown.
        fragment.imageCapture?.takePicture(
            option,
            ExecutorsUtils.singleThreadExecutor, object : ImageCapture.OnImageSavedCallback {
                override fun onError(exception: ImageCaptureException) {
                    ToastUtils.showToastRes(R.string.ts_translator_take_photo_failed)
                }

                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    // lifecycleScope runs on the main thread by default, so launchImageEditor is
                    // called there.
                    fragment.lifecycleScope.launch {
                        val path = savedImage.absolutePath
                        if (TextUtils.isEmpty(path)) {
                            ToastUtils.showToastRes(R.string.ts_translator_take_photo_failed)
                            return@launch
                        }
                        fragment.launchImageEditor(path)
                    }
                }
            })
    }
}
