package com.base.sub

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Binding of the member notice page (activity_member_notice), filled by MemberNoticeActivity. */
class ActivityMemberNoticeBinding(
    private val rootView: ConstraintLayout,
    val back: AppCompatImageView,
    val viewStatus: View
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
