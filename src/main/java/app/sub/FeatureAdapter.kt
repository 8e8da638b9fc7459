/*
 * Shows a fixed list of FeatureInfo entries as rows, each with an icon loaded by Glide and a
 * message drawn in one shared text color. onCreateViewHolder inflates the feature-item layout,
 * looks up its content box, image and text views, and wraps them in a FeatureItemBinding held by a
 * FeatureViewHolder along with this adapter. onBindViewHolder then sets the content box's gravity
 * from the row's column and fills the views from the entry at that position.
 */
package app.sub

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.base.subscribe.R
import com.base.subscribe.bean.FeatureInfo
import com.bumptech.glide.Glide

class FeatureAdapter(
    private val features: List<FeatureInfo>,
    private val textColor: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The count follows the features list, so an empty list shows no rows.
     */
    override fun getItemCount(): Int = features.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = features[position]
        // The cast holds because onCreateViewHolder in this adapter only ever returns
        // FeatureViewHolder.
        val vh = holder as FeatureViewHolder
        val b = vh.binding
        // The cast assumes the content box's parent is a FrameLayout; any other parent would throw
        // ClassCastException here.
        val params = (b.contentBox.layoutParams as FrameLayout.LayoutParams)
        // Items are laid out three per row: left, center, right
        when (position % 3) {
            // Example: position 4 gives 4 % 3 = 1, so the box is centered; position 5 gives 2 and
            // aligns right.
            0 -> params.gravity = Gravity.LEFT
            1 -> params.gravity = Gravity.CENTER
            2 -> params.gravity = Gravity.RIGHT
        }
        // Assigning the params back makes the view request a new layout; changing gravity on the
        // object alone would not.
        b.contentBox.layoutParams = params
        // Loading into a recycled image view replaces any Glide request still pending for that
        // view.
        Glide.with(vh.itemView.context)
            .load(item.icon)
            .into(b.image)
        // The color is read through the holder's adapter reference, which onCreateViewHolder sets
        // to this adapter.
        b.text.setTextColor(vh.adapter.textColor)
        b.text.text = item.msg
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false so RecyclerView adds the row itself, while the parent still
        // supplies its layout params.
        val v = inflater.inflate(
            R.layout.layout_vip_expire_feature_item,
            parent,
            false
        )
        // Any missing child view throws NullPointerException naming its resource, so a broken
        // layout fails at creation rather than later at bind time.
        val binding = FeatureItemBinding(
            v as FrameLayout,
            ViewBindings.findChildViewById<LinearLayout>(v, R.id.content_box)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + v.resources.getResourceName(R.id.content_box)
                ),
            ViewBindings.findChildViewById<AppCompatImageView>(v, R.id.image)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + v.resources.getResourceName(R.id.image)
                ),
            ViewBindings.findChildViewById<AppCompatTextView>(v, R.id.text)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + v.resources.getResourceName(R.id.text)
                )
        )
        return FeatureViewHolder(this, binding)
    }
}
