/*
 * Shows the user's subscription records in a list and lets them ask for a refund on a row.
 * onCreate sets up a white status bar, the back button and the RecyclerView, then launches
 * LoadRecordsLambda in lifecycleScope with this activity. RecordAdapter reads the shared records
 * list and decides, per row, whether the refund controls show, what the button says and whether it
 * is enabled. A tap either hands the record to the configured uiBridge contact callback or
 * confirms, calls PaySdk.refund, shows the result and launches LoadRecordsLambda again once that
 * dialog is dismissed.
 */
package com.tools.pay.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tools.pay.LoadRecordsLambda
import com.tools.pay.MessageDialog
import com.tools.pay.PaySdk
import com.tools.pay.R
import com.tools.pay.entity.SubscribeRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SubRecordActivity : AppCompatActivity() {

    /**
     * Backing list for RecordAdapter: getItemCount and onBindViewHolder both index into it, so the
     * position passed to onBindViewHolder is an index here.
     */
    val records = ArrayList<SubscribeRecord>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = Color.WHITE
        // The flag is ORed into the existing value so that other system UI flags are kept; it
        // gives dark status bar icons on the white background.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        setContentView(R.layout.pay_sdk_sub_list)
        findViewById<View>(R.id.back).setOnClickListener { onBackPressed() }
        findViewById<RecyclerView>(R.id.recycler_view).run {
            layoutManager = LinearLayoutManager(this@SubRecordActivity)
        }

        // The lambda gets this activity and null; the same call is repeated after a refund result
        // dialog closes.
        lifecycleScope.launch(block = LoadRecordsLambda(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Holds the row's views, looked up once per inflated item so binding does not repeat
     * findViewById.
     */
    inner class RecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val title: TextView = itemView.findViewById(R.id.sub_title)

        val startTime: TextView = itemView.findViewById(R.id.start_time)

        val endTime: TextView = itemView.findViewById(R.id.end_time)

        val appName: TextView = itemView.findViewById(R.id.name)

        val channel: TextView = itemView.findViewById(R.id.pay_channel)

        val payTime: TextView = itemView.findViewById(R.id.pay_time)

        val orderId: TextView = itemView.findViewById(R.id.order)

        /**
         * Group toggles the visibility of all refund-related views together.
         */
        val refundGroup: Group = itemView.findViewById(R.id.refund_group)

        val refundButton: TextView = itemView.findViewById(R.id.refund)
    }

    companion object Launcher {

        fun start(context: Context) {
            val intent = Intent(context, SubRecordActivity::class.java)
            // A non-Activity context has no task to start into, and Android requires
            // FLAG_ACTIVITY_NEW_TASK in that case.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    inner class RecordAdapter : RecyclerView.Adapter<RecordViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordViewHolder {
            return RecordViewHolder(
                layoutInflater.inflate(
                    R.layout.pay_sdk_sub_item,
                    parent,
                    false
                )
            )
        }

        /**
         * An empty records list gives zero rows.
         */
        override fun getItemCount(): Int = records.size

        override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {
            val record = records[position]
            holder.title.text = record.title
            holder.startTime.text = record.vipStartTimeStr
            holder.endTime.text = record.vipEndTimeStr
            holder.appName.text = record.appName
            holder.channel.text = record.channelStr
            holder.payTime.text = record.payTimeStr
            holder.orderId.text = record.transactionId

            // Channel 7 always offers a refund; channels 0, 1, 5 and 8 only on the first record
            val isRefundable = when (record.channel) {
                0, 1, 5 -> position == 0
                7 -> true
                8 -> position == 0
                else -> false
            }

            holder.refundGroup.isVisible = isRefundable
            // Status 0 to 3 each has its own label, with 3 being the apply-for-refund text; any
            // other value, including an unset one, falls back to the expired-membership text.
            holder.refundButton.text = when (record.refundOrderStatus) {
                0 -> {
                    "退款中"
                }
                1 -> {
                    "退款成功"
                }
                2 -> {
                    "退款失败"
                }
                3-> {
                    "申请退款"
                }
                else -> {  "会员已过期" }
            }

            // Only a row with vipExpireStatus 1 and refundOrderStatus 3 can be tapped; for
            // example, status 0 shows the in-progress label on a disabled button.
            holder.refundButton.isEnabled = record.vipExpireStatus == 1 && record.refundOrderStatus == 3

            holder.refundButton.setOnClickListener {
                // Channel 5 goes to the contact path only for plans of at least 365 days: skuDays
                // 365 does, while 364 falls through to the in-app refund dialog.
                val isHuaFei = record.channel == 5 && record.skuDays >= 365
                val is2MagnificationWeChat  = record.channel == 7
                val is2MagnificationAlipay  = record.channel == 8
                if (isHuaFei || is2MagnificationWeChat || is2MagnificationAlipay) {
                    // If no uiBridge or showRefundContact is configured the tap does nothing,
                    // because the return still runs.
                    PaySdk.payConfig.uiBridge?.showRefundContact?.invoke(this@SubRecordActivity, record)
                    return@setOnClickListener
                }
                MessageDialog(this@SubRecordActivity).setMessage(getString(R.string.pay_sdk_refund_prompt))
                    .setPositiveButton(getString(R.string.ok), View.OnClickListener {

                        // The loading indicator is shown before the coroutine starts and hidden
                        // right after refund returns, before any result dialog appears.
                        PaySdk.showLoading(this@SubRecordActivity)

                        lifecycleScope.launch {
                            // A missing payOrderId is sent as an empty string rather than skipping
                            // the request.
                            val resp = PaySdk.refund(record.payOrderId?: "", record.channel)
                            PaySdk.hideLoading(this@SubRecordActivity)
                            val resultDialog = MessageDialog(this@SubRecordActivity).setMessage(
                                if (resp?.message?.isSuccess() == true) {
                                    getString(R.string.pay_sdk_refund_success)
                                } else {
                                    "${getString(R.string.pay_sdk_refund_fail)}${resp?.message?.messageInfo?: ""}"
                                }
                            ).setButton(getString(R.string.ok), null)
                            resultDialog.setOnDismissListener {
                                // Launched on dismiss so the reload runs after the user has read
                                // the result.
                                lifecycleScope.launch(block = LoadRecordsLambda(this@SubRecordActivity, null) as suspend CoroutineScope.() -> Unit)
                            }
                            resultDialog.show()
                        }

                    }).show()
            }
        }
    }
}
