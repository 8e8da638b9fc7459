/*
 * Shows a notice screen whose top spacer view is sized to the status bar and whose back button
 * closes it. onCreate styles the window, inflates the layout, confirms the back, toolbar and
 * view_status views exist and builds the binding from them. It then calls initStatus, which
 * installs an insets listener on the spacer.
 */
package com.base.subscribe.module.notice

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBindings
import com.base.sub.ActivityMemberNoticeBinding
import app.sub.WindowStyler
import com.base.subscribe.R

class MemberNoticeActivity : AppCompatActivity() {

    /**
     * Assigned only in onCreate, after all three view lookups succeed, so initStatus and the click
     * listener must run after that point.
     */
    lateinit var viewBinding: ActivityMemberNoticeBinding

    /**
     * 状态栏
     */
    private fun initStatus() {
        viewBinding.viewStatus.let { view ->
            ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
                val params = view.layoutParams as ViewGroup.MarginLayoutParams
                // The spacer takes the top system inset as its height, so a 24-pixel status bar
                // gives a 24-pixel spacer; the insets are returned unconsumed.
                params.height = insets.systemWindowInsetTop
                view.layoutParams = params
                insets
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowStyler.style(window)
        // Bind the layout's views by hand; any missing view is reported by its resource name.
        val view = layoutInflater.inflate(R.layout.activity_member_notice, null, false)
        // id is updated before each lookup so the final exception names the first view that was
        // not found.
        var id = R.id.back
        val back = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
        if (back != null) {
            id = R.id.toolbar
            // The toolbar is only checked for presence and is not stored in the binding.
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
                id = R.id.view_status
                val viewStatus = ViewBindings.findChildViewById<View>(view, id)
                if (viewStatus != null) {
                    viewBinding = ActivityMemberNoticeBinding(view as ConstraintLayout, back, viewStatus)
                    setContentView(viewBinding.root)
                    // Runs after viewBinding is assigned, because initStatus reads it.
                    initStatus()
                    viewBinding.back.setOnClickListener { finish() }
                    return
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    companion object
}
