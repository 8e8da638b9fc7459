/*
 * Shows the app's common dialogs in a Robolectric activity and clicks their buttons, checking
 * which callback runs and whether the dialog closes. ConfirmDialog, ClearRecordDialog and
 * LogoutDialog close on either button but run the caller's action only on confirm.
 * OfflineLanguageDialog downloads only from its second button. PermissionDialog passes both clicks
 * to its listener and stays open. WarnDialog closes on its single button. Views are found by id or
 * through each dialog's binding, which these tests read only after show().
 */
package com.raltevo.simple.dialog

import android.app.Activity
import android.app.Application
import android.widget.TextView
import com.zenletia.ycfy.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The common dialogs' buttons: which one runs the caller's action, which one only closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommonDialogsTest {

    /**
     * A bare Activity brought through setup(), used only as the dialogs' context.
     */
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    /**
     * Runs pending main-looper tasks; the ConfirmDialog checks call it before reading their
     * counters.
     */
    private fun idle() = ShadowLooper.idleMainLooper()

    @Test
    fun confirmDialogConfirmRunsTheActionAndCancelRunsTheCancelCallback() {
        var confirmed = 0
        var cancelled = 0
        // The trailing lambda is the confirm action.
        val dialog = ConfirmDialog(activity) { confirmed++ }
        // as its callers set it
        dialog.setTitle("Delete?")
        dialog.cancelCallback = { cancelled += 1 }
        dialog.show()
        assertEquals("Delete?", dialog.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        // Confirm runs the action once and leaves cancelCallback untouched.
        dialog.findViewById<TextView>(R.id.tv_confirm)!!.performClick()
        idle()
        assertEquals(1, confirmed)
        assertEquals(0, cancelled)
        assertFalse(dialog.isShowing)

        // A new dialog for the cancel path; the counters carry over from the first case, so
        // confirmed stays at 1.
        val second = ConfirmDialog(activity) { confirmed++ }
        second.cancelCallback = { cancelled += 1 }
        second.show()
        second.findViewById<TextView>(R.id.tv_cancel)!!.performClick()
        idle()
        assertEquals(1, confirmed)
        assertEquals(1, cancelled)
        assertFalse(second.isShowing)
    }

    @Test
    fun clearRecordDialogClearsOnlyOnConfirm() {
        var cleared = 0
        val dialog = ClearRecordDialog(activity, R.style.CustomDialog)
        dialog.listener = object : ClearRecordDialog.OnClearRecordListener {
            override fun onClearRecord() {
                cleared++
            }
        }
        dialog.show()
        assertEquals(
            activity.getString(R.string.ts_clear_record_title),
            dialog.findViewById<TextView>(R.id.tv_perm_title)!!.text.toString(),
        )
        // tv_talk_to_you_later only closes the dialog; the listener is not called.
        dialog.findViewById<TextView>(R.id.tv_talk_to_you_later)!!.performClick()
        assertEquals(0, cleared)
        assertFalse(dialog.isShowing)

        // The same dialog is shown again, so a dismissed ClearRecordDialog can be reused.
        dialog.show()
        // tv_fast_set is the button that clears, and it also closes the dialog.
        dialog.findViewById<TextView>(R.id.tv_fast_set)!!.performClick()
        assertEquals(1, cleared)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun permissionDialogHandsBothButtonsToItsListenerAndStaysOpen() {
        val calls = mutableListOf<String>()
        val dialog = PermissionDialog(activity)
        dialog.listener = object : PermissionDialog.OnPermClickListener {
            override fun onCancel() {
                calls += "cancel"
            }

            override fun onConfirm() {
                calls += "confirm"
            }
        }
        dialog.show()
        // Set after show, while binding exists; setSubtitle fills titleView and setTitle fills
        // infoView, as the two checks below show.
        dialog.setSubtitle("Microphone")
        dialog.setTitle("Needed to hear you")
        assertEquals("Microphone", dialog.binding!!.titleView.text.toString())
        assertEquals("Needed to hear you", dialog.binding!!.infoView.text.toString())
        dialog.binding!!.fastSetView.performClick()
        dialog.binding!!.laterView.performClick()
        assertEquals(listOf("confirm", "cancel"), calls)
        // Neither click closes the dialog.
        assertTrue(dialog.isShowing)
    }

    @Test
    fun warnDialogShowsTextSetBeforeShowAndClosesOnItsButton() {
        val dialog = WarnDialog(activity)
        // Text set before show still appears once the dialog is shown.
        dialog.setContentTextView("Only 2000 characters")
        dialog.show()
        assertEquals("Only 2000 characters", dialog.binding!!.secondaryView.text.toString())
        // showWarning replaces the secondary text and sets the button label.
        dialog.showWarning("Network lost", "OK")
        assertEquals("Network lost", dialog.binding!!.secondaryView.text.toString())
        assertEquals("OK", dialog.binding!!.primaryView.text.toString())
        dialog.binding!!.primaryView.performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun logoutDialogLogsOutOnlyFromConfirm() {
        var loggedOut = 0
        val dialog = LogoutDialog(activity, R.style.CustomDialog)
        dialog.confirmCallback = { loggedOut++ }
        dialog.show()
        dialog.binding!!.cancelView.performClick()
        assertEquals(0, loggedOut)
        assertFalse(dialog.isShowing)

        dialog.show()
        dialog.binding!!.confirmView.performClick()
        assertEquals(1, loggedOut)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun offlineLanguageDialogShowsItsTextsAndDownloadsOnlyOnConfirm() {
        var downloads = 0
        // The first string appears in fourthTextView and the second in thirdTextView; the trailing
        // lambda is the download action.
        val dialog = OfflineLanguageDialog(activity, "Download", "French", "Cancel", "Download now") { downloads++ }
        dialog.show()
        val b = dialog.binding!!
        assertEquals("Download", b.fourthTextView.text.toString())
        assertEquals("French", b.thirdTextView.text.toString())
        // firstTextView does not run the download.
        b.firstTextView.performClick()
        assertEquals(0, downloads)
        dialog.show()
        // secondTextView runs the download once and closes the dialog.
        b.secondTextView.performClick()
        assertEquals(1, downloads)
        assertFalse(dialog.isShowing)
    }
}
