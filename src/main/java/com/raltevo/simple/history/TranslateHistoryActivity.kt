/*
 * Shows translation history in tabs, one page for each history type. The tab list built in
 * initViews is the single source for both paging and titles. A FragmentStateAdapter makes one
 * TranslateHistoryFragment per list position and passes that entry's type code in its arguments.
 * TabLayoutMediator titles each tab from the same entry, so page, type code and tab title stay
 * aligned by index. The back button, wrapped in setDebouncingClick, closes the screen.
 */
package com.raltevo.simple.history

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.inputmethod.a_2
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.ActivityTranslateHistoryBinding
import com.raltevo.simple.base.BaseBindingActivity
import com.raltevo.simple.utils.StatusBarUtil
import com.raltevo.simple.utils.setDebouncingClick

class TranslateHistoryActivity :
    BaseBindingActivity<ActivityTranslateHistoryBinding>(R.layout.activity_translate_history) {

    /**
     * Paging and tabs are set up only when the binding, its tab layout and its pager are all
     * non-null; otherwise the screen shows no pages.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtil.setStatusBarStyle(window, true)

        // Handle window insets for status bar
        binding?.viewStatus?.let { viewStatus ->
            ViewCompat.setOnApplyWindowInsetsListener(viewStatus, a_2(5, viewStatus))
        }

        // The 500 ms value is passed to setDebouncingClick along with the handler.
        binding?.backButton?.let { backButton ->
            setDebouncingClick(500L, backButton) {
                finish()
            }
        }

        // Tab items definition
        val tabItems = listOf(
            0 to getString(R.string.translation_history_type_all),
            1 to getString(R.string.translation_history_type_text),
            2 to getString(R.string.translation_history_type_voice),
            3 to getString(R.string.translation_history_type_camera),
            4 to getString(R.string.translation_history_type_simultaneous),
            5 to getString(R.string.translation_history_type_doc),
        )

        // Reading the binding once into locals lets the null check below smart-cast both views for
        // the rest of the block.
        val currentBinding = binding
        val tabLayout = currentBinding?.tabLayout
        val historyViewPager = currentBinding?.historyViewPager
        if (tabLayout != null && historyViewPager != null) {
            // Setup ViewPager2 with fragments for each tab
            historyViewPager.adapter = object : FragmentStateAdapter(this@TranslateHistoryActivity) {
                override fun getItemCount(): Int = tabItems.size

                // Each position gets a fresh fragment; the adapter keeps and restores its state,
                // so arguments are the only way the type reaches it.
                override fun createFragment(position: Int): Fragment {
                    // Create fragment with type argument
                    val fragment = TranslateHistoryFragment()
                    // For example, position 3 yields type code 3, the camera entry.
                    fragment.arguments = bundleOf("key_translate_type" to tabItems[position].first)
                    return fragment
                }
            }
            // With six pages, a limit of 5 on each side keeps every page created once the pager is
            // laid out, so switching tabs does not recreate fragments.
            historyViewPager.offscreenPageLimit = 5

            // Connect TabLayout with ViewPager2
            TabLayoutMediator(tabLayout, historyViewPager) { tab, position ->
                tab.text = tabItems[position].second
            }.attach()
        }
    }

    /**
     * Position 0 here matches the "all" entry of the tab list.
     */
    companion object {
        /**
         * Exposes the value to Java callers as a static field instead of a getter.
         */
        @JvmField
        val defaultTab = 0
    }
}
