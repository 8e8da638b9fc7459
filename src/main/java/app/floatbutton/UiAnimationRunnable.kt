/*
 * Performs one of three UI steps on its context, chosen by t. Value 0 focuses FloatButtonService's
 * floatView. Value 1 and any other value slide a view into place in AccessibleCourseActivity or
 * FloatWindowDescDialogActivity. For a slide, a start offset is computed and stored in the
 * activity's translationOffset, the view is moved there at full alpha, and translationY is
 * animated to 0 over 300 ms.
 */
package app.floatbutton

import android.content.ContextWrapper
import android.content.res.Resources
import com.raltevo.simple.module.screen.AccessibleCourseActivity
import com.raltevo.simple.module.screen.FloatButtonService
import com.raltevo.simple.module.screen.FloatWindowDescDialogActivity
import com.raltevo.simple.utils.UiUtils

/**
 * 处理UI动画的运行器。
 *
 * 此类实现了[Runnable]接口，根据提供的[t]参数值，在特定上下文（[FloatButtonService]或Activity）中执行不同的逻辑。
 *
 * 各个类型的实现：
 * - **0：** 请求[FloatButtonService]中的悬浮View获取焦点。
 * - **1：** 为[AccessibleCourseActivity]的底部视图执行动画，使其从偏移位置平滑移入。
 * - **其他：** 为[FloatWindowDescDialogActivity]的动画视图执行动画，使其从偏移位置平滑移入。
 *
 * @param cw 上下文（[ContextWrapper]），承载要操作的View。
 * @param t 一个类型值，用于确定要执行的逻辑。
 *
 * @see Runnable
 * @see View.translationY
 */
class UiAnimationRunnable(
    /**
     * 承载要操作的View的上下文，可以是[FloatButtonService]或Activity。
     */
    val cw: ContextWrapper,
    /**
     * 一个类型值，用于确定执行哪个代码块。
     * - 0: 用于[FloatButtonService]。
     * - 1: 用于[AccessibleCourseActivity]。
     * - 其他: 用于[FloatWindowDescDialogActivity]。
     */
    val t: Int
) : Runnable {

    /**
     * 执行所配置的逻辑。
     * 操作由类构造函数中的[t]参数决定。
     */
    override fun run() {
        when (t) {
            0 -> {
                // The cast assumes cw matches t; a mismatched pair throws ClassCastException.
                val serviceContext = cw as FloatButtonService
                val floatView = serviceContext.floatView
                // If there is no floatView, nothing happens.
                if (floatView != null) {
                    floatView.requestFocus()
                }
            }

            1 -> {
                val activityContext = cw as AccessibleCourseActivity
                val binding = activityContext.binding
                binding?.let { v ->
                    val tv = v
                    // The height is read when run executes; before layout it is 0, leaving only
                    // the width term. Example: height 200, width 1080 and dpToPx(16f) returning 48
                    // give 200 + 1080 - 96 = 1184.
                    val settingViewHeight = v.llBottom.height.toFloat()

                    // 起始偏移 = 视图高度 + 屏幕宽度 - 两侧边距
                    activityContext.translationOffset = settingViewHeight +
                            Resources.getSystem().displayMetrics.widthPixels - UiUtils.dpToPx(16f) * 2f

                    tv.llBottom.apply {
                        // Reads back the value just stored, so the start position equals the
                        // activity's translationOffset; a positive value places the view below its
                        // final spot.
                        translationY = activityContext.let { t -> return@let t.translationOffset }
                        // Alpha is set to 1 at once, and only the translation is animated.
                        alpha = 1f
                        animate()
                            .translationY(0f)
                            .setDuration(300)
                            .start()
                    }
                }
            }

            else -> {
                val activityContext = cw as FloatWindowDescDialogActivity
                val binding = activityContext.binding
                binding?.let { v ->
                    v.floatWindowLottie?.let { lottieView ->
                        val settingViewHeight = lottieView.height.toFloat()

                        // 起始偏移 = 视图高度 + 屏幕宽度 - 边距
                        activityContext.translationOffset = settingViewHeight +
                                Resources.getSystem().displayMetrics.widthPixels - UiUtils.dpToPx(32f)

                        lottieView.apply {
                            translationY = activityContext.let { t -> return@let t.translationOffset }
                            alpha = 1f
                            animate()
                                .translationY(0f)
                                .setDuration(300)
                                .start()
                        }
                    }
                }
            }
        }
    }
}
