/*
 * Handles two callbacks for the complaint report screen. It pads the toolbar below the system
 * bars, and it appends a picked image Uri to the activity's photo list, up to three.
 */
package app.setting.listener

import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.raltevo.simple.module.setting.ComplaintsReportActivity
import com.raltevo.simple.utils.UiUtils

class ComplaintsReportResultListener(
    private val activity: ComplaintsReportActivity,
):OnApplyWindowInsetsListener, ActivityResultCallback<Uri?> {

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val binding = activity.binding
        // Top padding is the system bar inset plus 12dp. The insets are returned unconsumed.
        binding?.toolbar?.updatePadding(
            top = systemBars.top + UiUtils.dpToPx(12f)
        )
        return insets
    }

    override fun onActivityResult(result: Uri?) {
        // Null or empty Uris are dropped, as is any pick once three photos are held. The grid is
        // refreshed only after an add.
        if (result != null && result.toString().isNotEmpty() && activity.photoUris.size < 3) {
            activity.photoUris.add(result)
            activity.refreshPhotoGrid()
        }
    }

}
