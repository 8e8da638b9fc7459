/*
 * Shows one push message taken from the intent extras: its time and text fill the bound views. An
 * unread message is then passed as a PushMessageAction into the view model's scope through
 * ScopeLauncher. inflateBinding must run before setContentView and the back listener, since both
 * use the lateinit binding. If the extra is missing, the page shows the bare layout and only the
 * back button does anything.
 */
package com.base.subscribe.module.msgcenter.detail

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import com.base.subscribe.R
import com.base.subscribe.widget.StatusBar
import com.tools.pay.entity.PushMessage
import databinding.MsgDetailBinding
import msgdetail.MsgDetailViewModel
import msgdetail.PushMessageAction
import utils.LogUtil
import utils.ScopeLauncher
import utils.WindowUtils

class MsgDetailActivity : AppCompatActivity() {
    /**
     * The view model is lazy, so it is only created when an unread message needs it.
     */
    private val viewModel by lazy { ViewModelProvider(this)[MsgDetailViewModel::class.java] }
    private lateinit var binding: MsgDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding()
        WindowUtils.setAutoAdjust(window, false)
        setContentView(binding.root)
        binding.msgDetailBack.setOnClickListener {
            finish()
        }
        val bundle = intent.extras
        // The extra key must match the one used by whatever starts this activity; a missing key or
        // missing extras gives null.
        val pushMessage: PushMessage? = bundle?.getParcelable("msg_detail_push_message")
        LogUtil.log(TAG, "pushMessage == null ? ${pushMessage == null}")
        pushMessage ?: return
        LogUtil.log(TAG, "bean.noticeTime ${pushMessage.noticeTime}")
        LogUtil.log(TAG, "bean.msg ${pushMessage.msg}")
        binding.msgDetailTvTime.text = pushMessage.noticeTime
        binding.msgDetailTvMsg.text = pushMessage.msg
        //已读
        if (!pushMessage.isRead) {
            // Launching on viewModelScope ties the work to the view model's lifetime. Messages
            // already read launch nothing.
            ScopeLauncher.launch(viewModel.viewModelScope, PushMessageAction(pushMessage))
        }
    }

    private fun inflateBinding(): MsgDetailBinding {
        // The view is inflated with no parent and is not attached, so setContentView attaches it
        // later.
        val view = layoutInflater.inflate(R.layout.activity_msg_detail, null, false)
        // Every required child must exist; otherwise the first missing one is reported
        var id = R.id.item_msg_iv_tag
        if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) != null) {
            id = R.id.msgCentreDetailStatusView
            if (ViewBindings.findChildViewById<StatusBar>(view, id) != null) {
                id = R.id.msgCentreDetailTopBar
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
                    id = R.id.msgDetailBack
                    val back = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                    if (back != null) {
                        id = R.id.msgDetailTitle
                        if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                            id = R.id.msgDetailTvMsg
                            val tvMsg = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                            if (tvMsg != null) {
                                id = R.id.msgDetailTvTime
                                val tvTime = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                if (tvTime != null) {
                                    id = R.id.msgDetailTvTitle
                                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                                        // Only the root and three children are kept; the others
                                        // are checked for presence but not stored. The root must
                                        // be a ConstraintLayout, or the cast throws.
                                        return MsgDetailBinding(view as ConstraintLayout, back, tvMsg, tvTime)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        // For example, if msgDetailBack is absent, id still holds R.id.msgDetailBack, so the
        // message names that view and no later one.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    companion object {
        private const val TAG = "MsgDetailActivity"
    }

}
