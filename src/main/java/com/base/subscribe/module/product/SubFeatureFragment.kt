/*
 * Builds a member-feature screen that shows the user's account and VIP details. onCreateView
 * inflates the layout, checks that every required child view exists and packs them into
 * viewBinding. onViewCreated then wires the back, user-area and instructions clicks through
 * initView, so the binding must exist before that call. onResume asks UserManager for user info
 * each time the screen returns, and SubFeatureUserInfoAction receives this fragment to apply the
 * result. mSource holds the launch source read from the arguments in onCreate.
 */
package com.base.subscribe.module.product

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.core.sub.SubFeatureBinding
import app.sub.SubFeatureLoginAction
import app.sub.SubFeatureUserInfoAction
import com.base.subscribe.R
import com.base.subscribe.UserManager
import com.base.subscribe.dialog.VipBindWarnDialog
import com.base.subscribe.module.login.ALiLoginActivity
import com.base.subscribe.module.notice.MemberNoticeActivity
import com.google.android.material.imageview.ShapeableImageView

class SubFeatureFragment : Fragment() {

    @Keep
    companion object {
        private const val TAG = "SubFeatureFragment"
        const val EXTRA_SOURCE = "source"

        @JvmStatic
        fun newInstance(source: String = ""): SubFeatureFragment {
            return SubFeatureFragment().apply {
                arguments = Bundle().apply {
                    this.putString(EXTRA_SOURCE, source)
                }
            }
        }
    }

    /**
     * Stays "" when the fragment has no arguments. It becomes "setting_page" only when arguments
     * exist but have no string under EXTRA_SOURCE.
     */
    var mSource: String = ""

    /**
     * Assigned in onCreateView. Reading it earlier, as initView would if called before the view
     * exists, throws UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: SubFeatureBinding

    fun doLogin() {
        ALiLoginActivity.launch(context)
    }

    // Keeps the status bar placeholder as tall as the top system inset
    private fun initStatus() {
        viewBinding.viewStatus.let { view ->
            ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
                view.layoutParams = view.layoutParams.apply {
                    (this as ViewGroup.MarginLayoutParams).height = insets.systemWindowInsetTop
                }
                // Returns the insets unchanged so the rest of the hierarchy still receives them.
                insets
            }
        }
    }

    fun initView() {
        initStatus()
        viewBinding.run {
            back.setOnClickListener {
                // Finishes the whole host activity rather than just removing this fragment.
                activity?.finish()
            }
            // Logged-out VIP users are warned about binding first, everyone else goes to login
            userInfoArea.setOnClickListener {
                // A logged-in user's tap does nothing. Only logged-out users get the VIP warning
                // dialog or the login screen.
                if (!UserManager.isLogin()) {
                    if (UserManager.isVip()) {
                        context?.let {
                            // The dialog receives SubFeatureLoginAction built on this fragment, so
                            // login can follow the warning.
                            VipBindWarnDialog(it, SubFeatureLoginAction(this@SubFeatureFragment)).show()
                        }
                    } else {
                        doLogin()
                    }
                }
            }
            tvVipInstructions.setOnClickListener {
                context?.let {
                    ContextCompat.startActivity(it, Intent(it, MemberNoticeActivity::class.java), null)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Example: newInstance() always stores "" under the key, so mSource is "" rather than
            // the "setting_page" fallback.
            mSource = arguments?.getString(EXTRA_SOURCE) ?: "setting_page"
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_sub_feature, container, false)

        // Looks up a required child view, failing with its resource name when the layout lacks it
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val back = requireChild<AppCompatImageView>(R.id.back)
        val ivVipBadge = requireChild<AppCompatImageView>(R.id.iv_vip_badge)
        // These views are looked up only to ensure the layout contains them. They are not kept,
        // but if any is missing, onCreateView throws before a binding is built.
        requireChild<ConstraintLayout>(R.id.toolbar)
        requireChild<AppCompatTextView>(R.id.tv_multiple_dec)
        requireChild<AppCompatTextView>(R.id.tv_multiple_five)
        requireChild<AppCompatTextView>(R.id.tv_multiple_four)
        requireChild<AppCompatTextView>(R.id.tv_multiple_one)
        requireChild<AppCompatTextView>(R.id.tv_multiple_six)
        requireChild<AppCompatTextView>(R.id.tv_multiple_three)
        requireChild<AppCompatTextView>(R.id.tv_multiple_two)
        requireChild<AppCompatTextView>(R.id.tv_multiple_web)
        val tvVipExpired = requireChild<AppCompatTextView>(R.id.tv_vip_expired)
        val tvVipInstructions = requireChild<AppCompatTextView>(R.id.tv_vip_instructions)
        requireChild<AppCompatTextView>(R.id.tv_vip_introduce_title)
        val tvVipManager = requireChild<AppCompatTextView>(R.id.tv_vip_manager)
        val userAvatar = requireChild<ShapeableImageView>(R.id.user_avatar)
        val userInfoArea = requireChild<ConstraintLayout>(R.id.user_info_area)
        val userName = requireChild<AppCompatTextView>(R.id.user_name)
        val viewStatus = requireChild<View>(R.id.view_status)

        // The root view must be a LinearLayout, or this cast throws ClassCastException.
        viewBinding = SubFeatureBinding(
            view as LinearLayout,
            back,
            ivVipBadge,
            tvVipExpired,
            tvVipInstructions,
            tvVipManager,
            userAvatar,
            userInfoArea,
            userName,
            viewStatus
        )
        return viewBinding.root
    }

    /**
     * Refreshing on every resume keeps the user area current after returning from another screen,
     * such as the login activity.
     */
    override fun onResume() {
        super.onResume()
        parseUserInfo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        com.google.android.gms.internal.clearcut.b.A("pay_show", "key", "XhReport", "event = pay_show", "pay_show")
        initView()
    }

    fun parseUserInfo() {
        // The fetched result goes to SubFeatureUserInfoAction, which holds this fragment and so
        // can update its views.
        UserManager.fetchUserInfo(SubFeatureUserInfoAction(this))
    }
}
