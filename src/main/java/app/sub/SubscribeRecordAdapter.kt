/*
 * Shows SubscribeRecord entries, one row per record, filling six text views: start and end time,
 * app name, payment channel, payment time and transaction id. The public records list is the data
 * source; callers fill it and must notify the adapter themselves, since nothing here does.
 * onCreateViewHolder inflates the record layout, checks that six row containers and six text views
 * exist, and wraps the text views in a RecordItemBinding held by a RecordViewHolder.
 * onBindViewHolder fills that holder from the record at the position.
 */
package app.sub

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.base.subscribe.R
import com.tools.pay.entity.SubscribeRecord

/**
 * Rows are inflated with this context rather than the parent's.
 */
class SubscribeRecordAdapter(
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The item count is this list's size, so any change must be followed by a notify call before
     * the next layout, or RecyclerView may bind stale positions.
     */
    val records = ArrayList<SubscribeRecord>()

    override fun getItemCount(): Int = records.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns RecordViewHolder.
        val vh = holder as RecordViewHolder
        val item = records[position]
        val b = vh.binding
        // Every field is shown as the record provides it, with no formatting or null fallback
        // here.
        b.tvVipRecordTakeEffectTime.text = item.vipStartTimeStr
        b.tvVipRecordExpireTime.text = item.vipEndTimeStr
        b.tvVipRecordMemName.text = item.appName
        b.tvVipRecordPayWay.text = item.channelStr
        b.tvVipRecordPayTime.text = item.payTimeStr
        b.tvVipRecordOrderNum.text = item.transactionId
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false so RecyclerView attaches the row itself.
        val v = LayoutInflater.from(context).inflate(
            R.layout.item_open_record_layout,
            parent,
            false
        )
        // The row containers are required by the layout even though the binding does not keep them
        ViewBindings.findChildViewById<LinearLayout>(v, R.id.llRecordFive)
            ?: throw NullPointerException(
                "Missing required view with ID: " + v.resources.getResourceName(R.id.llRecordFive)
            )
        // A missing container throws NullPointerException naming its resource, so a broken layout
        // fails when a row is created, not when it is bound.
        ViewBindings.findChildViewById<LinearLayout>(v, R.id.llRecordFour)
            ?: throw NullPointerException(
                "Missing required view with ID: " + v.resources.getResourceName(R.id.llRecordFour)
            )
        ViewBindings.findChildViewById<LinearLayout>(v, R.id.llRecordOne)
            ?: throw NullPointerException(
                "Missing required view with ID: " + v.resources.getResourceName(R.id.llRecordOne)
            )
        ViewBindings.findChildViewById<LinearLayout>(v, R.id.llRecordSix)
            ?: throw NullPointerException(
                "Missing required view with ID: " + v.resources.getResourceName(R.id.llRecordSix)
            )
        ViewBindings.findChildViewById<LinearLayout>(v, R.id.llRecordThree)
            ?: throw NullPointerException(
                "Missing required view with ID: " + v.resources.getResourceName(R.id.llRecordThree)
            )
        ViewBindings.findChildViewById<LinearLayout>(v, R.id.llRecordTwo)
            ?: throw NullPointerException(
                "Missing required view with ID: " + v.resources.getResourceName(R.id.llRecordTwo)
            )
        // The six text views share one type and are passed in alphabetical order of their ids, so
        // the compiler cannot catch a misordered argument, and a swap would put values in the
        // wrong view.
        val binding = RecordItemBinding(
            v as ConstraintLayout,
            ViewBindings.findChildViewById<AppCompatTextView>(v, R.id.tvVipRecordExpireTime)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + v.resources.getResourceName(R.id.tvVipRecordExpireTime)
                ),
            ViewBindings.findChildViewById<AppCompatTextView>(v, R.id.tvVipRecordMemName)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + v.resources.getResourceName(R.id.tvVipRecordMemName)
                ),
            ViewBindings.findChildViewById<AppCompatTextView>(v, R.id.tvVipRecordOrderNum)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + v.resources.getResourceName(R.id.tvVipRecordOrderNum)
                ),
            ViewBindings.findChildViewById<AppCompatTextView>(v, R.id.tvVipRecordPayTime)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + v.resources.getResourceName(R.id.tvVipRecordPayTime)
                ),
            ViewBindings.findChildViewById<AppCompatTextView>(v, R.id.tvVipRecordPayWay)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + v.resources.getResourceName(R.id.tvVipRecordPayWay)
                ),
            ViewBindings.findChildViewById<AppCompatTextView>(v, R.id.tvVipRecordTakeEffectTime)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + v.resources.getResourceName(R.id.tvVipRecordTakeEffectTime)
                )
        )
        return RecordViewHolder(binding)
    }
}
