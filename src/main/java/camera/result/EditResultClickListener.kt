/*
 * Turns a click on the edit-result screen into one of four actions chosen by the integer given at
 * construction: closing the activity, sharing or copying the result text held in the activity's
 * view model, or showing that text in landscape with the target language code.
 */
package camera.result

import android.view.View
import com.zenletia.ycfy.R
import com.raltevo.simple.module.camera.result.direct.EditResultActivity
import com.raltevo.simple.module.landscapescreenshow.LandscapeScreenShowActivity
import com.raltevo.simple.utils.ApplicationUtils
import com.raltevo.simple.utils.ClipboardUtils
import com.raltevo.simple.utils.ToastUtils

class EditResultClickListener(
    private val activity: EditResultActivity,
    private val action: Int,
) : View.OnClickListener {

    /**
     * Only 0, 1 and 2 are named; any other value, such as 3, falls through to the landscape
     * branch.
     */
    companion object {
        private const val CLICK_BACK = 0
        private const val CLICK_SHARE = 1
        private const val CLICK_COPY = 2
	}

    override fun onClick(v: View) {
        when (action) {

            CLICK_BACK -> activity.finish()

            CLICK_SHARE -> ApplicationUtils.shareText(activity, activity.viewModel.resultText.value!!)

            CLICK_COPY -> {
                // The clipboard copy uses the application context, not the activity.
                val context = ApplicationUtils.getContext()
                ClipboardUtils.copyText(context, activity.viewModel.resultText.value!!)
                ToastUtils.show(R.string.ts_copy_success)
            }

            // Any other action opens the text in landscape mode
            else -> LandscapeScreenShowActivity.start(
                activity,
                activity.viewModel.resultText.value!!,
                activity.viewModel.translateLanguage.targetCode,
            )
		}
    }

}
