/*
 * Shows the result for a captured image. The activity creates its CameraResultViewModel, starts an
 * init coroutine tied to its lifecycle, fills the title and subtitle from AppContainer, and hands
 * the image path from the intent to the view model as an action. Taps on the back button, content
 * text, image, title and subtitle are throttled with 500 ms, and the speak button with 2000 ms.
 * setLoading shows or hides the animation view, and onDestroy clears AppContainer's items when the
 * screen goes away.
 */
package com.raltevo.simple.module.camera.result

import action.BackClickAction
import action.ContentTextClickAction
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import coroutine.CoroutineLauncher
import data.AppContainer
import databinding.CameraResultBinding
import util.AnimationHelper
import util.ClickThrottle
import util.SpeechHelper
import util.WindowHelper

class CameraResultActivity : BaseActivity<CameraResultBinding>(
    2131427359) {
    var viewModel: CameraResultViewModel? = null
    var background: Drawable? = null
    var pendingCount = 0

    companion object {
        /**
         * Passes the text to SpeechHelper only when it is non-null and non-empty; null or an empty
         * string is dropped silently.
         */
        fun speak(s: String?) {
            if (!TextUtils.isEmpty(s) && s != null) {
                SpeechHelper.speak(s)
            }
        }

        const val DEFAULT_FLAG = 0
    }

    override fun initViews() {
        // 设置窗口背景为null，禁用系统绘制主题背景
        window?.setBackgroundDrawable(null)
        
        // 初始化ViewModel
        viewModel = ViewModelProvider(this)[CameraResultViewModel::class.java]

        CoroutineLauncher.launch(lifecycleScope, null, 0, CameraResultInitBlock(this, null), 3)

        WindowHelper.setFitsSystemWindows(window, false)
        // The title and subtitle come from the AppContainer instance rather than from the intent,
        // so they show whatever was stored there before this screen opened.
        val holder = AppContainer.getInstance()
        setTexts(holder.title, holder.subtitle)
        // 设置根布局的窗口插入监听器
        binding?.rootLayout?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it, androidx.camera.lifecycle.c_2(it, 5))
        }
        binding?.backButton?.let { ClickThrottle.throttleClick(500L, it, BackClickAction(this)) }
        binding?.contentBinding?.contentText?.let {
            ClickThrottle.throttleClick(
                500L,
                it,
                ContentTextClickAction(this)
            )
        }
        binding?.contentBinding?.contentImage?.let { ClickThrottle.throttleClick(500L, it, ContentImageClickListener(this)) }
        binding?.speakButton?.let { ClickThrottle.throttleClick(2000L, it, SpeakClickListener(this)) }
        binding?.titleText?.let { ClickThrottle.throttleClick(500L, it, TitleClickListener(this)) }
        binding?.subtitleText?.let { ClickThrottle.throttleClick(500L, it, SubtitleClickListener(this)) }
        binding?.contentBinding?.photoView?.setMinimumScale(1.0f)
        binding?.contentBinding?.photoView?.setMediumScale(1.5f)
        // 获取传递过来的图片路径并交给ViewModel处理
        intent?.getStringExtra("key_res_img_path")?.let {
            if (!TextUtils.isEmpty(it)) {
                // An empty or missing path dispatches nothing, so the view model never receives a
                // blank path from here.
                viewModel?.dispatch(CameraResultActions.CameraResultViewModelAction(it))
            }
        }
    }

    fun setTexts(topText: String?, bottomText: String?) {
        binding?.titleText?.text = topText
        binding?.subtitleText?.text = bottomText
    }

    fun setLoading(isLoading: Boolean) {
        binding?.contentBinding?.animationView?.let {
            if (isLoading) {
                it.visibility = View.VISIBLE
                it.playAnimation()
            } else {
                it.pauseAnimation()
                it.cancelAnimation()
                it.visibility = View.GONE
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AppContainer.getInstance().items.clear()
        // Stops the loading animation after the base teardown; setLoading does nothing if the
        // binding or its animation view is already null.
        setLoading(false)
        AnimationHelper.schedule(300L)
    }
}
