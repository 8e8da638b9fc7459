/*
 * Creates banner item holders, each wrapping the inflated item layout and its image view, while
 * item counting and image binding come from BannerPagerAdapter.
 */
package app.sub

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.base.subscribe.R
import com.base.subscribe.bean.BannerInfo

internal class BannerAdapter(
    val data: List<BannerInfo>
) : BannerPagerAdapter() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToRoot is false so the RecyclerView adds the view itself, while parent still
        // supplies layout params.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_sub_banner_item, parent, false)
        val id = R.id.image
        // A missing image view fails at creation with the resource name instead of failing later
        // in binding.
        val image = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id)
            )
        return BannerItemViewHolder(
            SubBannerItemBinding(view as ConstraintLayout, image)
        )
    }
}
