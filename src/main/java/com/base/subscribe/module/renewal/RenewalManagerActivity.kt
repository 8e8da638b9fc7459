/*
 * Shows a subscription-management screen with the user's name, avatar and VIP status, and two
 * pages switched by a radio group. onCreate inflates and binds the layout by hand, then runs
 * initView, parseViewpager and initData in that order. All three of those read mBinding, so it
 * must be assigned first. Swiping in the pager is turned off, so the radio group is the only way
 * to change pages. launch stores the requested dialog theme in a companion-object field instead of
 * passing it in the intent, so the value is shared process-wide.
 */
package com.base.subscribe.module.renewal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.sub.DateFormatUtil
import app.sub.RenewalManagerBinding
import app.sub.RenewalPagerAdapter
import app.sub.WindowHelper
import com.base.subscribe.R
import com.base.subscribe.UserManager
import com.base.subscribe.sp.UserInfoSp
import com.base.subscribe.module.renewal.frag.AutoRenewalFrag
import com.base.subscribe.module.renewal.frag.OpenRecordFrag
import com.base.subscribe.widget.StatusBar
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.imageview.ShapeableImageView

/**
 * 订阅管理界面
 */
class RenewalManagerActivity : AppCompatActivity() {
    /**
     * Assigned once in onCreate before any other method reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: RenewalManagerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent; setContentView attaches it later.
        val rootView = layoutInflater.inflate(R.layout.activity_renewal_manager, null, false)
        // Holds the ID being looked up at each step, so after a break it still names the view that
        // was not found.
        var id = R.id.appbar_layout
        var binding: RenewalManagerBinding? = null
        // Bind the layout's views; stops at the first required view that is missing
        do {
            // Views checked only with == null are not passed to the binding, but they must still
            // exist or binding fails.
            if (ViewBindings.findChildViewById<AppBarLayout>(rootView, id) == null) break
            id = R.id.back
            val back = ViewBindings.findChildViewById<AppCompatImageView>(rootView, id) ?: break
            id = R.id.iv_person_img
            val ivPersonImg = ViewBindings.findChildViewById<ShapeableImageView>(rootView, id) ?: break
            id = R.id.ivPlaceHolder
            if (ViewBindings.findChildViewById<AppCompatImageView>(rootView, id) == null) break
            id = R.id.ivRenewalTopLeft
            val ivRenewalTopLeft = ViewBindings.findChildViewById<AppCompatImageView>(rootView, id) ?: break
            id = R.id.ivRenewalTopRight
            val ivRenewalTopRight = ViewBindings.findChildViewById<AppCompatImageView>(rootView, id) ?: break
            id = R.id.iv_sub_vip_bg
            if (ViewBindings.findChildViewById<AppCompatImageView>(rootView, id) == null) break
            id = R.id.ivSubVipTag
            val ivSubVipTag = ViewBindings.findChildViewById<AppCompatImageView>(rootView, id) ?: break
            id = R.id.rbAutoRenewal
            if (ViewBindings.findChildViewById<RadioButton>(rootView, id) == null) break
            id = R.id.rbOpenRecord
            if (ViewBindings.findChildViewById<RadioButton>(rootView, id) == null) break
            id = R.id.rgRenewalPage
            val rgRenewalPage = ViewBindings.findChildViewById<RadioGroup>(rootView, id) ?: break
            id = R.id.status_view
            if (ViewBindings.findChildViewById<StatusBar>(rootView, id) == null) break
            id = R.id.tv_person_name
            val tvPersonName = ViewBindings.findChildViewById<AppCompatTextView>(rootView, id) ?: break
            id = R.id.tv_renewal_manager_title
            if (ViewBindings.findChildViewById<AppCompatTextView>(rootView, id) == null) break
            id = R.id.tv_vip_state
            val tvVipState = ViewBindings.findChildViewById<AppCompatTextView>(rootView, id) ?: break
            id = R.id.viewPager
            val viewPager = ViewBindings.findChildViewById<ViewPager2>(rootView, id) ?: break
            // The cast requires the layout root to be a ConstraintLayout, otherwise it throws
            // ClassCastException.
            binding = RenewalManagerBinding(
                rootView as ConstraintLayout,
                back,
                ivPersonImg,
                ivRenewalTopLeft,
                ivRenewalTopRight,
                ivSubVipTag,
                rgRenewalPage,
                tvPersonName,
                tvVipState,
                viewPager
            )
        } while (false)
        // binding is still null only after a break. For example, if R.id.back is missing, id still
        // equals R.id.back and the message shows that resource's name.
        if (binding == null) {
            val resourceName = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        mBinding = binding

        WindowHelper.setLightStatusBar(window, false)

        setContentView(mBinding.root)

        initView()
        parseViewpager()
        initData()
    }

    private fun checkIsVip():Boolean{
        return UserManager.isVip()
    }

    private fun initData() {
        // If no user info is stored, the name and avatar keep whatever the layout shows by
        // default.
        UserInfoSp.instance.getUserInfo()?.let { info ->
            mBinding.tvPersonName.text = if (info.nickName.isNullOrBlank()) {
                getString(R.string.string_visitor)
            } else {
                info.nickName
            }

            // The default user icon is shown while the avatar loads and stays if loading fails.
            Glide.with(this)
                .load(info.avatar)
                .placeholder(R.drawable.icon_default_user)
                .error(R.drawable.icon_default_user)
                .into(mBinding.ivPersonImg)
        }

        if (checkIsVip()) {
            mBinding.ivSubVipTag.visibility = View.VISIBLE
            // Missing user info or a missing timestamp both give 0.
            val finishAt = UserInfoSp.instance.getUserInfo()?.vipExpireTimeTimestamp ?: 0L

            // -1 means lifetime and any positive value is shown as a date. For 0 or other
            // negatives, the tag is shown but tvVipState keeps its previous text.
            if (finishAt == -1L) { //终生vip
                mBinding.tvVipState.text = getString(R.string.str_vip_forever)
            } else if (finishAt > 0) {
                //普通vip
                mBinding.tvVipState.text = getString(
                    R.string.str_vip_finish_time_info,
                    DateFormatUtil.format(finishAt, "yyyy-MM-dd")
                )
            }
        } else {
            mBinding.ivSubVipTag.visibility = View.GONE
            mBinding.tvVipState.text = getString(R.string.str_no_vip)
        }
    }

    private fun initView() {
        // Turning off user input stops swipe gestures; pages change only through setCurrentItem
        // calls in the radio listener.
        mBinding.viewPager.isUserInputEnabled = false

        mBinding.back.setOnClickListener {
            finish()
        }

        // The header images swap so that only the one on the selected tab's side is visible.
        // Checked IDs other than the two buttons are ignored.
        mBinding.rgRenewalPage.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.rbAutoRenewal) {
                mBinding.ivRenewalTopLeft.visibility = View.VISIBLE
                mBinding.ivRenewalTopRight.visibility = View.GONE

                // Passing false jumps straight to the page without a scroll animation.
                mBinding.viewPager.setCurrentItem(0, false)
            } else if (checkedId == R.id.rbOpenRecord) {
                mBinding.ivRenewalTopLeft.visibility = View.GONE
                mBinding.ivRenewalTopRight.visibility = View.VISIBLE

                mBinding.viewPager.setCurrentItem(1, false)
            }
        }
    }

    private fun parseViewpager() {
        // The list order fixes the page indices: AutoRenewalFrag is 0 and OpenRecordFrag is 1,
        // matching the indices used in the radio listener.
        val list = ArrayList<Fragment>()
        list.add(AutoRenewalFrag())
        list.add(OpenRecordFrag())
        mBinding.viewPager.adapter = RenewalPagerAdapter(this, list)
    }

    @Keep
    companion object {
        /**
         * Static state that each launch call overwrites, so it holds the theme from the latest
         * call, or CancelRenewalDialog if launch was never called.
         */
        var cancelRenewalDialogTheme: Int = R.style.CancelRenewalDialog

        @JvmStatic
        fun launch(context: Context, theme:Int = R.style.CancelRenewalDialog) {
            // The theme is set before the activity starts, so it is already stored when the new
            // activity is created.
            cancelRenewalDialogTheme = theme
            val intent = Intent(context, RenewalManagerActivity::class.java)
            ContextCompat.startActivity(context, intent, null)
        }

        private const val EXTRA_THEME = "theme"
    }
}
