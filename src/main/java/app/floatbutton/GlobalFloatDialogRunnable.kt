package app.floatbutton

import com.zenletia.ycfy.R
import com.raltevo.simple.module.screen.GlobalFloatTranslateDialog
import com.raltevo.simple.utils.ToastUtils

/**
 * {@link Runnable} 的实现，根据类型对 {@link GlobalFloatTranslateDialog} 执行不同操作。
 * 此类设计用于被提交到处理程序进行延迟或异步执行。
 *
 * @param d 要操作的 {@link GlobalFloatTranslateDialog} 实例。
 * @param t 类型标识：0 请求焦点；1、2 执行对话框的延迟任务；其他 取消翻译任务并提示网络错误。
 */
class GlobalFloatDialogRunnable(
    /** 要操作的 {@link GlobalFloatTranslateDialog} 实例。 */
    val d: GlobalFloatTranslateDialog,
    /** 类型标识。 */
    val t: Int
) : Runnable {

    /** 根据类型执行对应操作。 */
    override fun run() {
        when (t) {
            0 -> {
                d.requestFocus()
            }

            // Types 1 and 2 run the same delayed task. Any value other than 0, 1 or 2 falls to the
            // error branch.
            1 -> {
                GlobalFloatTranslateDialog.runDelayedTask(d)
            }

            2 -> {
                GlobalFloatTranslateDialog.runDelayedTask(d)
            }

            else -> {
                // If translateJob is null, nothing is cancelled, but the network error toast still
                // shows.
                d.translateJob?.cancel()
                ToastUtils.show(R.string.ts_main_net_error)
            }
        }
    }
}
