/*
 * Supplies the three guide pages to the ViewPager2, building each as a new guide fragment whose
 * image, text and optional tip ids travel in its arguments bundle.
 */
package com.raltevo.simple.module.notificationbar

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zenletia.ycfy.R

class NotificationBarTranslationGuideAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
    /**
     * Each Triple is an image drawable, the main text and an optional tip string; only the third
     * page has a tip.
     */
    private val guides = listOf(
        Triple(R.drawable.notification_bar_trans_guide_1, R.string.notification_bar_translation_guide_1, null),
        Triple(R.drawable.notification_bar_trans_guide_2, R.string.notification_bar_translation_guide_2, null),
        Triple(R.drawable.notification_bar_trans_guide_3, R.string.notification_bar_translation_guide_3, R.string.notification_bar_translation_guide_3_tip)
    )

    override fun createFragment(position: Int): Fragment {
        return NotificationBarTranslationGuideFragment().apply {
            arguments = Bundle().apply {
                putInt("arg_image_res", guides[position].first)
                putInt("arg_text_res", guides[position].second)
                // The tip key is left out when it is null, so the fragment reads its default of 0
                // and hides the tip.
                guides[position].third?.let {
                    putInt("arg_tip_text_res", it)
                }
            }
        }
    }

    /**
     * The page count follows the list, so adding a Triple adds a page and a tab.
     */
    override fun getItemCount(): Int = guides.size
}
