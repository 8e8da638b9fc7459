package com.raltevo.simple.module.screen

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.FrameLayout
import com.zenletia.ycfy.R
import com.raltevo.simple.domain.model.event.MsgEvent
import com.raltevo.simple.networkAdapter.TranslatorNetAdapter
import com.raltevo.simple.utils.UiRunner
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus

class FloatFullTranslateLayout : FrameLayout {

    /**
     * Both constructors inflate the layout and post translateScreen, so translation starts only
     * after the view is attached and laid out, once per instance.
     */
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.float_full_translate_layout, this)
        post {
            translateScreen()
        }
    }

    constructor(
        context: Context, attrs: AttributeSet?
    ) : super(context, attrs) {
        inflate(context, R.layout.float_full_translate_layout, this)
        post {
            translateScreen()
        }
    }


    internal val netAdapter = TranslatorNetAdapter()

    var onClose: (() -> Unit)? = null

    /**
     * Back key events raise MsgEvent(11) on the EventBus but are still handed to the normal
     * dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event != null) {
            if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                EventBus.b().f(MsgEvent(11))
            }
        }

        return super.dispatchKeyEvent(event)
    }

    /**
     * 开始截屏翻译的协程Job
     */
    internal var job: Job? = null

    /**
     * Drops the pending NET_WORK_TOKEN callback and cancels the translation job so neither
     * outlives the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        UiRunner.removeCallbacks("NET_WORK_TOKEN")
        job?.cancel()
    }

}
