package app.floatbutton

import android.view.View
import com.raltevo.simple.module.screen.FloatBollView

/**
 * 用于处理对悬浮球View的点击事件。
 * 该监听器在点击时调用[FloatBollView.hide]方法隐藏被点击的视图。
 * 实现[View.OnClickListener]接口。
 * @param v 要操作的悬浮球View。
 * @param t 类型标识，各类型的处理逻辑相同。
 */
class FloatBollClickListener(
    /**
     * 要操作的目标悬浮球View。
     */
    val v: FloatBollView,
    /** 类型标识。 */
    val t: Int
) : View.OnClickListener {

    /**
     * 当View被点击时调用的标准点击回调方法。
     * 该实现调用[FloatBollView]的隐藏方法。
     *
     * @param view 被点击的View，传给隐藏方法。
     */
    override fun onClick(view: View) {
        // The clicked view goes to hide, not v itself. t is never read, so every type behaves the
        // same.
        v.hide(view)
    }
}
