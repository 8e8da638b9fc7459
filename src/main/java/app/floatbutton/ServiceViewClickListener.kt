package app.floatbutton

import android.content.ContextWrapper
import android.view.View
import com.raltevo.simple.domain.model.event.MsgAnyEvent
import com.raltevo.simple.module.screen.FloatButtonService
import com.raltevo.simple.module.screen.ScreenTranslationActivity
import com.raltevo.simple.sp.AppConfigSp
import org.greenrobot.eventbus.EventBus

/**
 * 用于处理点击事件的监听器。
 * 此类实现了[View.OnClickListener]接口，用于定义当发生点击时执行的操作，
 * 具体取决于所关联的上下文。
 *
 * @param targetContext 关联的上下文，决定了要执行的逻辑（服务或Activity）。
 */
class ServiceViewClickListener(
    /** 要使用的目标上下文，可以是[FloatButtonService]或[ScreenTranslationActivity]。 */
    val targetContext: ContextWrapper,

    /**
     * 定义此监听器行为的类型。
     * - 0: 用于`FloatButtonService`的关闭逻辑。
     * - 其他: 用于`ScreenTranslationActivity`的自动隐藏开关。
     */
    val t: Int
) : View.OnClickListener {

    /**
     * 当目标View被点击时调用。
     * 根据[t]中指定的类型，调用以下操作之一：
     * - 隐藏浮动球并从窗口管理器中移除被点击的View。
     * - 切换自动隐藏悬浮按钮的状态，保存设置并发送事件。
     *
     * @param v 被点击的View实例。
     */
    override fun onClick(v: View) {
        when (t) {
            /** 用于处理悬浮View的移除。 */
            0 -> {
                val service = targetContext as FloatButtonService
                // The ball is hidden only while it is still attached to a window.
                if (service.floatBollView?.isAttachedToWindow == true) {
                    service.floatBollView?.hide(v)
                }

                // WindowManager.removeView throws on a view that is not attached, so a repeated
                // click on a removed view is ignored.
                if (v.isAttachedToWindow) {
                    service.windowManager?.removeView(v)
                }
            }

            else -> {
                val activityContext = targetContext as ScreenTranslationActivity

                // 更新View状态
                val binding = activityContext.binding
                // The lambda's v is the binding and shadows the clicked view. The toggle reads and
                // writes the auto-hide switch (e), whatever view was clicked.
                binding?.let { v ->
                    v.e.isSelected = !v.e.isSelected
                    
                    val boolean = v.e.isSelected
                    
                    // The saved value and the event (code 12) both carry the new selected state
                    // after the flip.
                    AppConfigSp.apply { instance.putBoolean("key_is_auto_hide_screen_float_button", boolean) }

                    // event 隐藏显示按钮
                    EventBus.getDefault().post(MsgAnyEvent(12, v.e.isSelected))
                }
            }
        }
    }
}
