/*
 * Hosts the home screen and its bottom tab bar. On first creation it adds the text-translation
 * fragment to its container. Each tab tap highlights that tab, clears the favorite highlight and
 * posts a DelayedNavigationTask with a tab-specific number. A TextTranslatorBean in the launching
 * or a new intent under "text_translation_result_key" is stored in the activity's view model. Each
 * resume resets the bar to only the favorite tab selected.
 */
package com.raltevo.simple

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import app.navigation.DelayedNavigationTask
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.ActivityMainBinding
import com.raltevo.simple.base.BaseBindingActivity
import com.raltevo.simple.bean.TextTranslatorBean
import com.raltevo.simple.module.mine.MineFragment
import com.raltevo.simple.module.text.HomeTextTranslationFragment
import com.raltevo.simple.module.text.HomeTextTranslationNaviViewModel
import com.raltevo.simple.utils.UiRunner
import com.raltevo.simple.utils.setDebouncingClick

class MainActivity : BaseBindingActivity<ActivityMainBinding>(R.layout.activity_main) {
    /**
     * Scoped to this activity, so a bean stored here outlives configuration changes and is kept
     * when a later intent carries no extra.
     */
    private val viewModel by viewModels<HomeTextTranslationNaviViewModel>()

    companion object {
        const val DEFAULT_TAB = 0
    }

    /**
     * Lazy, so one instance is made per activity object and reused by every access.
     */
    private val textTransFragment by lazy {
        HomeTextTranslationFragment()
    }
    private val mineFragment by lazy {
        MineFragment()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // After a re-creation the fragment manager has already restored the home fragment.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.mainHomeTextFragmentContainer, textTransFragment).commit()
        }
        // Taps within 500 ms of the last one are ignored. The task runs 200 ms later through
        // UiRunner, after the highlight is already set.
        mBinding?.llHistory?.setDebouncingClick(500L) {
            setFavoriteTabSelected(false)
            setHistoryTabSelected(true)
            UiRunner.postDelayed(200L, DelayedNavigationTask(this, 0))
        }

        mBinding?.llMine?.setDebouncingClick(500L) {
            setFavoriteTabSelected(false)
            setMineTabSelected(true)
            UiRunner.postDelayed(200L, DelayedNavigationTask(this, 2))
        }

        // The shortcut image behaves like a tap on the translate tab
        mBinding?.ivTranslateEntry?.setDebouncingClick(500L) {
            mBinding?.llTranslate?.performClick()
        }

        mBinding?.llTranslate?.setDebouncingClick(500L) {
            setFavoriteTabSelected(false)
            setTranslateTabSelected(true)
            UiRunner.postDelayed(200L, DelayedNavigationTask(this, 4))
        }

        mBinding?.llCamera?.setDebouncingClick(500L) {
            setFavoriteTabSelected(false)
            setCameraTabSelected(true)
            UiRunner.postDelayed(200L, DelayedNavigationTask(this, 6))
        }
    }

    fun setTranslateTabSelected(status: Boolean) {
        mBinding?.ivTranslate?.isSelected = status
        mBinding?.tvTranslate?.isSelected = status
    }

    fun setCameraTabSelected(status: Boolean) {
        mBinding?.ivCamera?.isSelected = status
    }

    fun setHistoryTabSelected(status: Boolean) {
        mBinding?.ivHistory?.isSelected = status
        mBinding?.tvHistory?.isSelected = status
    }

    private fun setFavoriteTabSelected(status: Boolean) {
        mBinding?.ivFavorite?.isSelected = status
        mBinding?.tvFavorite?.isSelected = status
    }

    fun setMineTabSelected(status: Boolean) {
        mBinding?.ivMine?.isSelected = status
        mBinding?.tvMine?.isSelected = status
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the extra is missing, the view model keeps whatever bean it already held, for example
        // across a re-creation.
        intent.getParcelableExtra<TextTranslatorBean>("text_translation_result_key")?.let {
            viewModel.translatorBean = it
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The activity's own intent property is not replaced here, so only the view model sees the
        // new bean.
        intent?.getParcelableExtra<TextTranslatorBean>("text_translation_result_key")?.let {
            viewModel.translatorBean = it
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume, including a return from a screen a tab opened, undoes the tap's highlight
        // and leaves only favorite selected.
        setFavoriteTabSelected(true)
        setHistoryTabSelected(false)
        setMineTabSelected(false)
        setTranslateTabSelected(false)
        setCameraTabSelected(false)
    }
}
