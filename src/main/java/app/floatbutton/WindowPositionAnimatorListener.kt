/*
 * Moves a GlobalFloatButtonView's window along one axis per animation frame; m of 0 means x and
 * any other value means y. Each Int frame value is written into mWindowLayoutParams and
 * onUpdateLayout applies it. The frame that equals end value e clears adsorbingX or adsorbingY.
 * Frames with non-Int values are ignored.
 */
package app.floatbutton

import android.animation.ValueAnimator
import com.raltevo.simple.module.screen.GlobalFloatButtonView

/**
 * [ValueAnimator.AnimatorUpdateListener]的实现，该实现可为[GlobalFloatButtonView]的位置添加动画。
 *
 * 此监听器根据配置用于X轴或Y轴的动画方向，控制View的窗口参数。
 * 当达到指定的结束位置时，它会重置相应的吸附标志。
 *
 *
 * @see ValueAnimator.AnimatorUpdateListener
 * @see GlobalFloatButtonView
 */
class WindowPositionAnimatorListener(
    /** 需要更新动画的[GlobalFloatButtonView]实例。 */
    val v: GlobalFloatButtonView,
    /** 动画的目标结束位置值（像素）。 */
    val e: Int,
    /**
     * 内部位置动画类型的标识符：
     *
     * - 0: 指示沿X轴进行动画。
     * - 其他: 指示沿Y轴进行动画。
     */
    val m: Int
) : ValueAnimator.AnimatorUpdateListener {
    /**
     * 在动画的每一帧调用此方法。
     *
     * 此方法将动画的当前值应用到相应轴的[WindowManager.LayoutParams]中。
     * 如果动画已达到结束位置，则会将其吸附标志设置为`false`。
     *
     * @param animator 当前动画实例。
     */
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (m) {
            0 -> {
                val v = v
                val animatedValue = animator.animatedValue
                // Only Int values are handled, as from ValueAnimator.ofInt; other value types skip
                // the frame entirely.
                if (animatedValue is Int) {
                    v.mWindowLayoutParams?.x = animatedValue
                    // 仅在Y轴吸附动画未进行时刷新布局
                    if (v.adsorbingY.not()) {
                        v.onUpdateLayout?.invoke()
                    }

                    // Exact equality is used, so the flag clears only if a frame delivers exactly
                    // e; an animator ending elsewhere leaves it true.
                    if (animatedValue == e) {
                        v.adsorbingX = false
                    }
                }
            }

            else -> {
                val v = v
                val animatedValue = animator.animatedValue
                if (animatedValue is Int) {
                    v.mWindowLayoutParams?.y = animatedValue

                    // The y branch refreshes on every frame, whatever the x state.
                    v.onUpdateLayout?.invoke()

                    if (animatedValue == e) {
                        v.adsorbingY = false
                    }
                }
            }
        }
    }
}
