/*
 * Handles clicks on the document translation screen: mode 0 closes the activity, and any other
 * mode swaps the source and target languages.
 */
package app.ui.callbacks

import android.view.View
import com.raltevo.simple.bean.Language
import com.raltevo.simple.module.doc.DocTransActivity

// 文档翻译点击回调：返回/交换
class DocTransClickListener(
    private val activity: DocTransActivity,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                activity.finish()
            }

            else -> {
                val vm = activity.getViewModel()
                // The old source is read before either save, so the swap uses values from before
                // the first write.
                val sourceLanguage: Language? = vm.sourceLanguage.value
                vm.saveLanguage(vm.targetLanguage.value, true)
                vm.saveLanguage(sourceLanguage, false)
            }
        }
    }
}
