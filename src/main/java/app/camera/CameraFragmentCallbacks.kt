/*
 * Handles three callbacks for the camera translation fragment. A picked image URI is copied into a
 * new local camera file, which is then opened in the fragment's image editor. Window insets set
 * the top area's padding from the status bar height. Mode indicator selections are forwarded to
 * the fragment by index. The class holds only the fragment reference, so each callback reads and
 * writes that fragment's state.
 */
package app.camera

import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.zenletia.ycfy.databinding.FragmentCameraTranslationLayoutBinding
import com.raltevo.simple.module.camera.preview.CameraIndicator
import com.raltevo.simple.module.camera.preview.CameraTranslationFragment
import com.raltevo.simple.utils.CameraFileUtils
import com.raltevo.simple.utils.UiUtils
import java.io.FileOutputStream

class CameraFragmentCallbacks(private val fragment: CameraTranslationFragment) : ActivityResultCallback<Uri?>, OnApplyWindowInsetsListener, CameraIndicator.OnSelectedChangedListener {
    override fun onActivityResult(result: Uri?) {
        val context = fragment.context
        // The copy is skipped when the fragment has no context (detached), when the picker
        // returned null (nothing picked) or when it returned the empty URI.
        if (context != null && result != null && result != Uri.EMPTY) {
            val inputStream = context.contentResolver.openInputStream(result)
            val timeStamp = System.currentTimeMillis()
            // The millisecond timestamp gives each pick its own file name unless two picks land in
            // the same millisecond.
            val fileName = "camera_source_$timeStamp"
            val outputImage = CameraFileUtils.createCameraImageFile(fragment.context, fileName)
            if (outputImage != null && inputStream != null) {
                // Copy the picked image into a local file before handing it on
                inputStream.use { input ->
                    FileOutputStream(outputImage).use { output ->
                        input.copyTo(output)
                    }
                }
                // The editor is launched only after both use blocks have closed their streams, so
                // the file is fully written by then.
                fragment.launchImageEditor(outputImage.absolutePath)
            } else {
                // The use block is not reached on this path, so an opened input stream has to be
                // closed here.
                inputStream?.close()
            }
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        insets.let {
            // A zero status-bar top inset falls back to 36dp converted to pixels; otherwise the
            // real inset is used.
            var top = if (it.getInsets(WindowInsetsCompat.Type.statusBars()).top == 0) {
                UiUtils.dpToPx(36f)
            } else {
                it.getInsets(WindowInsetsCompat.Type.statusBars()).top
            }
            // The same top value is stored on the fragment's imageRotation as well as being used
            // for the padding.
            fragment.imageRotation = top
            (fragment.binding as FragmentCameraTranslationLayoutBinding?)?.cameraTranslatorTopArea?.setPadding(0, top, 0, 0)
        }
        // The insets are returned unchanged, so they are not consumed.
        return insets
    }

    /**
     * The indicator's tabs follow the fragment's mode list, so the index is the mode's position.
     */
    override fun invoke(index: Int, tab: CameraIndicator.Tab) {
        fragment.onSelectModeIndicatorChanged(index)
    }
}
