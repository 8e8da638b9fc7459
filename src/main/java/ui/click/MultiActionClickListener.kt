/*
 * Dispatches clicks for many unrelated activities, dialogs, fragments and view holders through one
 * listener class: the constructor takes an untyped target and an action code, and onClick casts
 * the target to the type that code expects before acting on it. Most codes close an activity or
 * dismiss a dialog; others hand the click to a helper, swap the languages of a headset translation
 * fragment, toggle a selectable view and store or react to its state, or invoke a stored callback.
 * A target whose runtime type does not match its code fails with a ClassCastException only when
 * the click arrives.
 */
package ui.click

import android.view.View
import com.base.subscribe.R
import com.base.subscribe.module.notice.MemberNoticeActivity
import com.base.subscribe.module.product.dialog.ForeverVipBuySuccessDialog
import com.base.subscribe.module.renewal.RenewalManagerActivity
import com.base.subscribe.module.renewal.frag.AutoRenewalFrag
import com.base.subscribe.module.renewal.frag.OpenRecordFrag
import com.base.subscribe.module.web.WebClientActivity
import com.base.subscribe.module.renewal.dialog.CancelRenewalDialog
import com.`milavia`.report.sdk.AppUpgradeActivity
import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag
import com.callaren.phonelogin.web.PhoneLoginWebClientActivity
import com.tools.pay.ui.SubRecordActivity
import com.raltevo.simple.dialog.TipsDialog
import com.raltevo.simple.dialog.WarnDialog
import com.raltevo.simple.module.camera.preview.CameraIndicator
import com.raltevo.simple.module.doc.result.DocTransResultActivity
import com.raltevo.simple.module.headset.HeadsetTranslateModeOutputFragment
import com.raltevo.simple.module.headset.HeadsetTranslateModeTouchFragment
import com.raltevo.simple.module.msgcenter.detail.MsgDetailActivity
import com.raltevo.simple.module.msgcenter.list.ItemCustomerViewHolder
import com.raltevo.simple.module.setting.AboutUsActivity
import com.raltevo.simple.module.setting.ExperiencePlanActivity
import com.raltevo.simple.module.setting.LogoutActivity
import com.raltevo.simple.popup.SingleDocDelPopup
import com.raltevo.simple.sp.AudioControlSp
import phone.login.PhoneInputBinding

class MultiActionClickListener(private val target: Any, private val action: Int) : View.OnClickListener {

    /**
     * Codes 0 to 23 each have their own branch; any other value, such as 24, is treated as a
     * document-delete popup.
     */
    companion object {
	    private const val CLICK_MEMBER_NOTICE_BACK = 0
	    private const val CLICK_VIP_BUY_SUCCESS = 1
	    private const val CLICK_RENEWAL_BACK = 2
	    private const val CLICK_CANCEL_RENEWAL = 3
	    private const val CLICK_RETRY_OPEN = 4
	    private const val CLICK_WEB_TOOLBAR_BACK = 5
	    private const val CLICK_CANCEL_RENEWAL_DIALOG = 6
	    private const val CLICK_DISPATCH_BASE = 7
	    private const val CLICK_APP_UPGRADE_CLOSE = 8
	    private const val CLICK_PHONE_INPUT_BIND = 9
	    private const val CLICK_PHONE_LOGIN_WEB_CLOSE = 10
	    private const val CLICK_SUB_RECORD_BACK = 11
	    private const val CLICK_TIPS_DIALOG = 12
	    private const val CLICK_WARN_DIALOG = 13
	    private const val CLICK_CAMERA_TAB = 14
	    private const val CLICK_DOC_TRANS_BACK = 15
	    private const val CLICK_HEADSET_TRANS_SWITCH_FRAG = 16
	    private const val CLICK_HEADSET_TRANS_SWITCH_TOUCH_FRAG = 17
	    private const val CLICK_MSG_DETAIL_BACK = 18
	    private const val CLICK_ITEM_CUSTOMER_SERVICE = 19
	    private const val CLICK_ABOUT_US_VERSION = 20
	    private const val CLICK_EXPERIENCE_PLAN = 21
	    private const val CLICK_LOGOUT = 22
	    private const val CLICK_WEB_CLIENT_BACK = 23
	}

    override fun onClick(v: View) {
        when (action) {

            CLICK_MEMBER_NOTICE_BACK -> (target as MemberNoticeActivity).finish()

			// This branch and the phone-input and camera-tab branches pass the clicked view on to
			// the handler along with the target.
			CLICK_VIP_BUY_SUCCESS -> ForeverVipBuySuccessDialog.onDialogClick(target as ForeverVipBuySuccessDialog, v)

            CLICK_RENEWAL_BACK -> (target as RenewalManagerActivity).finish()

			// The cancel dialog opens only while the renewal-manager text equals the
			// cancel-auto-renewal string; with other text, or a null binding, the click does
			// nothing.
			CLICK_CANCEL_RENEWAL -> (target as AutoRenewalFrag).run { if (mBinding?.tvRenewalManager?.text == getString(R.string.str_cancel_auto_renewal)) showCancelDialog() }

			// All three page-state flags are set to false before sendNet repeats the request.
			CLICK_RETRY_OPEN -> (target as OpenRecordFrag).run { changePageState(loadFail = false, empty = false, normal = false); sendNet() }

			CLICK_WEB_TOOLBAR_BACK -> (target as WebClientActivity).finish()

			// The dialog is dismissed before onConfirm runs, so the confirm work happens after it
			// is closed.
			CLICK_CANCEL_RENEWAL_DIALOG -> (target as CancelRenewalDialog).run { dismiss(); onConfirm() }

			// Here the target is a plain function taking the clicked view; the cast checks only
			// that it is a one-argument function, not its parameter or return types.
			CLICK_DISPATCH_BASE -> (target as (View) -> Unit).invoke(v)

			CLICK_APP_UPGRADE_CLOSE -> (target as AppUpgradeActivity).finish()

			CLICK_PHONE_INPUT_BIND -> PlPhoneInputFrag.handleInputClick(target as PhoneInputBinding, v)

			CLICK_PHONE_LOGIN_WEB_CLOSE -> (target as PhoneLoginWebClientActivity).finish()

			// Uses onBackPressed rather than finish, so any back handling the activity defines
			// still runs.
			CLICK_SUB_RECORD_BACK -> (target as SubRecordActivity).onBackPressed()

			CLICK_TIPS_DIALOG -> (target as TipsDialog).dismiss()

			CLICK_WARN_DIALOG -> (target as WarnDialog).dismiss()

			CLICK_CAMERA_TAB -> (target as CameraIndicator).scrollToTab(v)

			CLICK_DOC_TRANS_BACK -> (target as DocTransResultActivity).finish()

			CLICK_HEADSET_TRANS_SWITCH_FRAG -> {
                val fragment = target as HeadsetTranslateModeOutputFragment
                val oldTarget = fragment.targetLanguage
                val oldSource = fragment.sourceLanguage
                // Swap source and target languages
                if (oldSource != null && fragment.recordState != fragment.recordingState) {
                    fragment.targetLanguage = oldSource
                    fragment.sourceLanguage = oldTarget
                    // The target side is refreshed with the old source first, then the source side
                    // with the old target.
                    fragment.setLanguage(oldSource, false)
                    fragment.setLanguage(oldTarget, true)
                }
            }

			CLICK_HEADSET_TRANS_SWITCH_TOUCH_FRAG -> {
                val fragment = target as HeadsetTranslateModeTouchFragment
                val oldTarget = fragment.targetLanguage
                val oldSource = fragment.sourceLanguage
                // Swap source and target languages
                if (oldSource != null && fragment.recordState != fragment.STATE_LISTENING) {
                    fragment.targetLanguage = oldSource
                    fragment.sourceLanguage = oldTarget
                    // Same swap and refresh order as the output-mode fragment.
                    fragment.updateLanguage(oldSource, false)
                    fragment.updateLanguage(oldTarget, true)
                }
            }

			CLICK_MSG_DETAIL_BACK -> (target as MsgDetailActivity).finish()

			// The stored callback takes no arguments, so the clicked view is not passed on.
			CLICK_ITEM_CUSTOMER_SERVICE -> (target as ItemCustomerViewHolder).onCustomerServiceDialog.invoke()

			CLICK_ABOUT_US_VERSION -> (target as AboutUsActivity).run { handleVersionTap(this) }

			CLICK_EXPERIENCE_PLAN -> {
                val activity = target as ExperiencePlanActivity
                val binding = activity.binding
                val selectView = binding?.ivExperiencePlanState
                if (selectView != null) {
                    // Inverts the current selection of the plan indicator; selectView being
                    // non-null means the binding exists, so the elvis default does not apply here.
                    selectView.isSelected = !(binding?.ivExperiencePlanState?.isSelected ?: true)
                }
                // Stores the new selection under key_experience_plan; if the binding is gone the
                // stored value is false.
                AudioControlSp.instance.putBoolean(
                    "key_experience_plan",
                    activity.binding?.ivExperiencePlanState?.isSelected ?: false,
                )
            }

			CLICK_LOGOUT -> {
                val activity = target as LogoutActivity
                val binding = activity.binding
                val agreeView = binding?.title
                if (agreeView != null) {
                    // Toggles the agreement selection; the read-back below then sees the new
                    // value.
                    agreeView.isSelected = !(binding?.title?.isSelected ?: false)
                }
                // The logout button is only enabled while the agreement is checked
                val currentBinding = activity.binding
                val logoutButton = currentBinding?.confirm
                if (logoutButton != null) {
                    // Reading the selection after the toggle keeps the button's enabled state
                    // equal to the new agreement value, e.g. unchecking disables it.
                    logoutButton.isEnabled = currentBinding?.title?.isSelected ?: false
                }
            }

			CLICK_WEB_CLIENT_BACK -> (target as com.raltevo.simple.module.setting.WebClientActivity).finish()

			else -> {
                val popup = target as SingleDocDelPopup
                popup.dismiss()
                popup.onDelClickListener?.onDelClick()
            }
		}
    }

}
