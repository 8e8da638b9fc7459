/*
 * Fills the SubFeatureFragment header from user info: avatar, nickname, VIP status text, VIP badge
 * and the VIP manage link. With non-null info, login and VIP state are read from UserManager at
 * call time and decide each field. With null info, the nickname becomes the visitor text, the
 * status becomes the not-VIP text, and the manage link is hidden. The avatar uses a default
 * drawable while loading and on error.
 */
package app.sub

import android.view.View
import com.base.subscribe.R
import com.base.subscribe.UserManager
import com.base.subscribe.bean.UserInfo
import com.base.subscribe.module.product.SubFeatureFragment
import com.bumptech.glide.Glide
import app.ui.util.SubFeatureClickListener

class SubFeatureUserInfoAction(
    private val fragment: SubFeatureFragment
) : (UserInfo?) -> Unit {

    override fun invoke(userInfo: UserInfo?) {
        if (userInfo != null) {
            // Skipped when the fragment has no context, as when it is detached; the text updates
            // below still run.
            fragment.context?.let { ctx ->
                Glide.with(ctx)
                    .load(userInfo.avatar)
                    .placeholder(R.drawable.ic_default_avatar)
                    .error(R.drawable.ic_default_avatar)
                    .into(fragment.viewBinding.ivAvatar)
            }
            if (UserManager.isLogin()) {
                // Logged-in users see their nickName, or a placeholder string when it is null or
                // blank.
                if (userInfo.nickName.isNullOrBlank()) {
                    fragment.viewBinding.tvNickname.text =
                        fragment.getString(R.string.string_no_nickname_str)
                } else {
                    fragment.viewBinding.tvNickname.text = userInfo.nickName
                }
            } else {
                // Visitors are labelled with the visitor string, plus an underscore and up to the
                // first five characters of name.
                val name = userInfo.name
                if (name.isNullOrBlank()) {
                    fragment.viewBinding.tvNickname.text = fragment.getString(R.string.string_visitor)
                } else {
                    // For example, the name "abcdefgh" keeps "abcde", which gives the visitor
                    // string followed by "_abcde".
                    val subName = if (name.length > 5) name.substring(0, 5) else name
                    fragment.viewBinding.tvNickname.text =
                        fragment.getString(R.string.string_visitor) + "_" + subName
                }
            }
            if (UserManager.isVip()) {
                val exp = userInfo.vipExpireTimeTimestamp
                // -1 marks a permanent VIP, and a positive timestamp is shown as yyyy-MM-dd; 0 or
                // other negative values leave tvVipState's earlier text as it is.
                if (exp == -1L) {
                    fragment.viewBinding.tvVipState.text =
                        fragment.getString(R.string.string_vip_forever)
                } else if (exp > 0) {
                    fragment.viewBinding.tvVipState.text =
                        fragment.getString(
                            R.string.string_vip_expired,
                            DateFormatUtil.format(
                                userInfo.vipExpireTimeTimestamp,
                                "yyyy-MM-dd"
                            )
                        )
                }
                // The badge is shown for any VIP, whatever the expiry value.
                fragment.viewBinding.vipBadge.visibility = View.VISIBLE
            } else {
                fragment.viewBinding.vipBadge.visibility = View.GONE
                fragment.viewBinding.tvVipState.text =
                    fragment.getString(R.string.string_not_yet_vip)
            }
            // The manage link is shown only to VIPs who are not permanent.
            fragment.viewBinding.tvVipManager.visibility =
                if (UserManager.isVip() && !UserManager.isForeverVip()) View.VISIBLE else View.GONE
            // Each call sets a new listener, replacing the previous one.
            fragment.viewBinding.tvVipManager.setOnClickListener(
                SubFeatureClickListener(fragment, 0)
            )
        } else {
            // Without user info the header falls back to visitor and not-VIP text.
            fragment.viewBinding.tvNickname.text = fragment.getString(R.string.string_visitor)
            fragment.viewBinding.tvVipState.text =
                fragment.getString(R.string.string_not_yet_vip)
            fragment.viewBinding.tvVipManager.visibility = View.GONE
        }
    }
}
