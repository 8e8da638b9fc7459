package com.raltevo.simple.module.screen

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.FrameLayout
import com.zenletia.ycfy.R
import com.raltevo.simple.domain.model.event.MsgEvent
import com.raltevo.simple.networkAdapter.TranslatorNetAdapter
import com.raltevo.simple.service.accessibility.AccessibilityApi
import com.raltevo.simple.service.accessibility.core.viewnode.ViewNode
import com.raltevo.simple.utils.UiRunner
import com.raltevo.simple.utils.setDebouncingClick
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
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
     * A tap anywhere on the overlay closes it.
     */
    fun initView() {
        setDebouncingClick(500L, this, CloseClickLambda(this))
    }

    /**
     * The text nodes of the window below, read by the service before it adds this overlay (which
     * would then be the active window); null without the accessibility service.
     */
    var nodes: List<ViewNode>? = null

    /**
     * Translates the texts of the window below and draws the results over them. Without the
     * accessibility service the overlay closes and the permission prompt shows; with no text on
     * screen it just closes. No answer within 15 s counts as a network error.
     */
    fun translateScreen() {
        initView()
        val nodes = this.nodes
        if (nodes == null) {
            onClose?.invoke()
            AccessibilityPermissionDialog(context).showAsWindow()
            return
        }
        if (nodes.isEmpty()) {
            onClose?.invoke()
            return
        }
        val progress = findViewById<View>(R.id.full_translate_progress)
        UiRunner.postDelayedWithToken("NET_WORK_TOKEN", 15_000L, FloatFullTranslateRunnable(this, 2))
        job = CoroutineScope(Dispatchers.Main).launch {
            translateNodes(nodes, this@FloatFullTranslateLayout) {
                progress?.visibility = View.GONE
            }
        }
    }

    companion object {
        /** The visible text nodes of the active window; null without the accessibility service. */
        fun readTextNodes(): List<ViewNode>? {
            val root = AccessibilityApi.getInstance().service?.rootInActiveWindow ?: return null
            return ArrayList<ViewNode>().also { collectTextNodes(root, it) }
        }

        private fun collectTextNodes(node: AccessibilityNodeInfo, out: MutableList<ViewNode>) {
            if (node.isVisibleToUser && !node.text.isNullOrBlank()) {
                out.add(ViewNode(node))
            }
            for (i in 0 until node.childCount) {
                node.getChild(i)?.let { collectTextNodes(it, out) }
            }
        }
    }

    /**
     * Back key events raise MsgEvent(11) on the EventBus but are still handed to the normal
     * dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event != null) {
            if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                EventBus.getDefault().post(MsgEvent(11))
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
