/*
 * Plain holders of views that already exist: each class only stores the references it is
 * constructed with and returns its root from getRoot, with no inflation or lookup of its own. Each
 * getRoot narrows ViewBinding's View return type, so callers get the layout class without a cast;
 * NetErrBinding is nested inside PhoneLoginLog as its netErr field.
 */
package app.sub

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.imageview.ShapeableImageView

// View bindings of the subscription screens, filled by hand in each screen's onCreate(View).

class ActivityWebClientBinding(
    private val rootView: ConstraintLayout,
    val back: AppCompatImageView,
    val progress: ProgressBar,
    val title: AppCompatTextView,
    val webContent: FrameLayout
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}

class ActivityLoginBinding(
    private val rootView: ConstraintLayout,
    val appName: AppCompatTextView,
    val back: AppCompatImageView,
    val cbProtocol: AppCompatCheckBox,
    val flAliLogin: FrameLayout,
    val ivAppLaunch: AppCompatImageView,
    val tvLoginBottomInfo: AppCompatTextView,
    val viewStatus: View
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}

/**
 * Rooted in a FrameLayout, unlike the page bindings, so getRoot returns that type.
 */
class DialogLoginAlterBinding(
    private val rootView: FrameLayout,
    val tvAgreeLogin: AppCompatTextView,
    val tvCancel: AppCompatTextView,
    val tvLoginDialogInfo: AppCompatTextView
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}

/**
 * getRoot returns the NestedScrollView, not container; the rows are reached through container.
 */
class AutoRenewalBinding(
    private val rootView: NestedScrollView,
    val container: LinearLayout,
    val tvRenewalManager: AppCompatTextView,
    val tvRenewalPrice: AppCompatTextView,
    val tvRenewalTime: AppCompatTextView
) : ViewBinding {
    override fun getRoot(): NestedScrollView = rootView
}

/**
 * Unlike the others, the root comes second in the constructor, so positional calls must pass retry
 * first.
 */
class NetErrBinding(
    val retry: AppCompatTextView,
    private val rootView: ConstraintLayout
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}

/** Binding of the open-record page (fragment_open_record_layout). */
class PhoneLoginLog(
    private val rootView: ConstraintLayout,
    val netErr: NetErrBinding,
    val recyclerView: RecyclerView
) : ViewBinding {
    /**
     * netErr is a binding of its own, so its retry view is reached as netErr.retry.
     */
    override fun getRoot(): ConstraintLayout = rootView
}

/**
 * rgRenewalPage and viewPager are separate fields; nothing here keeps the checked button and the
 * current page in step, the screen must.
 */
class RenewalManagerBinding(
    private val rootView: ConstraintLayout,
    val back: AppCompatImageView,
    val ivPersonImg: ShapeableImageView,
    val ivRenewalTopLeft: AppCompatImageView,
    val ivRenewalTopRight: AppCompatImageView,
    val ivSubVipTag: AppCompatImageView,
    val rgRenewalPage: android.widget.RadioGroup,
    val tvPersonName: AppCompatTextView,
    val tvVipState: AppCompatTextView,
    val viewPager: ViewPager2
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}

class RecordItemBinding(
    private val rootView: ConstraintLayout,
    val tvVipRecordExpireTime: AppCompatTextView,
    val tvVipRecordMemName: AppCompatTextView,
    val tvVipRecordOrderNum: AppCompatTextView,
    val tvVipRecordPayTime: AppCompatTextView,
    val tvVipRecordPayWay: AppCompatTextView,
    val tvVipRecordTakeEffectTime: AppCompatTextView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
