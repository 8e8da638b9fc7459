/*
 * Shows one push message's time and text on a full-screen page with a back button. The message
 * comes as a Parcelable extra under "msg_detail_push_message", the key ItemMsgCentreViewHolder
 * writes. If the message is not yet read, the page sends a mark-read request through MarkReadBlock
 * in the view model's scope.
 */
package com.raltevo.simple.module.msgcenter.detail

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zenletia.ycfy.databinding.ActivityMsgDetailBinding
import com.tools.pay.entity.PushMessage
import com.raltevo.simple.utils.StatusBarUtil
import com.raltevo.simple.utils.rxLaunch

class MsgDetailActivity : AppCompatActivity() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    private val viewModel by lazy {
        ViewModelProvider(this)[MsgDetailVM::class.java]
    }

    private lateinit var mViewBind: ActivityMsgDetailBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBind = ActivityMsgDetailBinding.inflate(layoutInflater)
        StatusBarUtil.setStatusBarTransparent(window, false)
        setContentView(mViewBind.root)

        mViewBind.backButton.setOnClickListener {
            finish()
        }

        // If the extra is missing, the fields keep their layout defaults and no mark-read request
        // is sent.
        intent.extras?.getParcelable<PushMessage>("msg_detail_push_message")?.run {
            noticeTime
            msg
            mViewBind.timeText.text = noticeTime
            mViewBind.messageText.text = msg
            viewModel?.let { itViewModel ->
                if (!isRead) {
                    // Here this is the PushMessage from run, not the activity, and viewModelScope
                    // cancels the request when the view model is cleared.
                    itViewModel.viewModelScope.rxLaunch(MarkReadBlock(this))
                }
            }
        }
    }
}
