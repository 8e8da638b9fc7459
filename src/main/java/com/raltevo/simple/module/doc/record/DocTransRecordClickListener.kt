/*
 * Click handler shared by the record screen's buttons; the type fixed at construction picks the
 * action, and clearing history is handed to ConfirmDialog as its callback instead of running
 * directly.
 */
package com.raltevo.simple.module.doc.record

import android.view.View
import com.raltevo.simple.dialog.ConfirmDialog

class DocTransRecordClickListener(
    private val activity: DocTransRecordActivity,
    private val type: Int
) : View.OnClickListener{

    // 0：关闭界面；其他：弹出确认对话框
    override fun onClick(v: View) {
        when(type){
            0 -> {
                activity.finish()
            }
            else -> {
                ConfirmDialog(activity) {
                    activity.clearHistory()
                }.show()
            }
        }
    }
}
