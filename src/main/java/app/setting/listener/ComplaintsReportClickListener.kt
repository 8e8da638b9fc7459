/*
 * Routes clicks on the complaint report screen by an action code fixed at construction. Code 0
 * closes the screen, 1 opens the photo album, 2–4 remove a photo, and any other code validates the
 * form and submits it. The listener reads the activity's binding and photoUris, which
 * ComplaintsReportResultListener appends to, so the three-photo cap is enforced in both places.
 */
package app.setting.listener

import android.view.View
import com.zenletia.ycfy.R
import com.raltevo.simple.module.setting.ComplaintsReportActivity
import com.raltevo.simple.module.setting.openPhotoAlbum
import com.raltevo.simple.utils.LikeScopeExceptionHandler
import com.raltevo.simple.utils.NetworkUtils
import com.raltevo.simple.utils.ToastUtils
import com.raltevo.simple.utils.scope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ComplaintsReportClickListener(
    private val activity: ComplaintsReportActivity,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> activity.finish()
            1 -> {
                // At most three photos can be attached
                if (activity.photoUris.size < 3) {
                    // The coroutine runs on the main dispatcher, and uncaught failures from
                    // openPhotoAlbum go to LikeScopeExceptionHandler.
                    scope.launch(LikeScopeExceptionHandler() + Dispatchers.Main) {
                        openPhotoAlbum(activity = activity)
                    }
                }
            }
            // Actions 2–4 map to photo slots 0–2, matching the three-photo cap.
            2 -> activity.removePhoto(0)
            3 -> activity.removePhoto(1)
            4 -> activity.removePhoto(2)
            else -> submitReport()
        }
    }

    private fun submitReport() {
        val binding = activity.binding
        val content = binding?.titleInput?.text?.toString()?.trim()
        val phoneNum = binding?.contentInput?.text?.toString()?.trim()

        // Checks run in order and only the first failure shows a toast. For example, a 5-character
        // text with no photos reports only the length error.
        when {
            content.isNullOrEmpty() -> {
                ToastUtils.showToastRes(R.string.setting_report_content_empty)
            }
            // Lengths count the trimmed text, so "  hello world " counts as 11 characters and
            // passes.
            content.length < 10 -> {
                ToastUtils.showToast(
                    activity.resources.getString(
                        R.string.setting_report_content_min,
                        10
                    )
                )
            }
            content.length > 500 -> {
                ToastUtils.showToast(
                    activity.resources.getString(
                        R.string.setting_report_content_max,
                        500
                    )
                )
            }
            activity.photoUris.isEmpty() -> {
                ToastUtils.showToastRes(R.string.setting_photo_empty)
            }
            phoneNum.isNullOrEmpty() -> {
                ToastUtils.showToastRes(R.string.setting_phone_empty)
            }
            // The number must be 11 digits: 1, then a digit from 3 to 9, then nine more digits.
            // "13812345678" passes, while "12812345678" fails on its second digit.
            !phoneNum.matches(Regex("^1[3-9]\\d{9}$")) -> {
                ToastUtils.showToastRes(R.string.setting_phone_num_error)
            }
            // The network is checked last, so offline users still see input errors first.
            !NetworkUtils.isNetworkConnected(activity) -> {
                ToastUtils.showToastRes(R.string.ts_net_error)
            }
            else -> {
                // 模拟提交成功
                ToastUtils.showToastRes(R.string.setting_report_success)
                activity.finish()
            }
        }
    }
}
