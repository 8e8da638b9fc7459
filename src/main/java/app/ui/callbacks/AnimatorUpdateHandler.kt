/*
 * Runs on each animator frame. Mode 0 pauses the document screen's l animation once progress
 * passes 0.75 while no result is ready. Other modes apply the animated value as a uniform scale to
 * the crown icon.
 */
package app.ui.callbacks

import android.animation.ValueAnimator
import com.zenletia.ycfy.databinding.ActivityDocTransBinding
import com.zenletia.ycfy.databinding.FragmentTextTranslationLayoutBinding
import com.raltevo.simple.module.doc.DocTransActivity
import com.raltevo.simple.module.text.HomeTextTranslationFragment

// 动画更新回调
class AnimatorUpdateHandler(
    private val owner: Any,
    private val mode: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                val activity = owner as DocTransActivity
                // A null value counts as 0, so it never pauses.
                val progress = (animation.animatedValue as Float?) ?: 0f
                // Progress 0.8 with no result ready pauses; 0.8 with a result ready keeps playing.
                if (progress > 0.75f && !activity.isResultReady) {
                    val binding = activity.binding as ActivityDocTransBinding?
                    binding?.l?.pauseAnimation()
                }
            }

            else -> {
                val fragment = owner as HomeTextTranslationFragment
                // There is no null fallback here, so the animator must supply Float values.
                val value = animation.animatedValue as Float
                val binding = fragment.binding as FragmentTextTranslationLayoutBinding?
                binding?.vipCrownIcon?.scaleX = value
                binding?.vipCrownIcon?.scaleY = value
            }
        }
    }
}
