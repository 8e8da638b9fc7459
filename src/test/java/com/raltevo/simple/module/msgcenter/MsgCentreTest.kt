/*
 * Drives the message centre under Robolectric: each test delivers messages through PayPush, opens
 * MsgCentreActivity from the intent that the push handler's notification click starts, and reads
 * the RecyclerView rows back as pairs of message text and unread mark. setUp stores the flags,
 * runs initSdks and forces the shared NetworkStateManager online by reflection before any centre
 * is opened. The first test checks unread-first order, paging through the refresh layout's
 * load-more, and the dial intent from the customer-service dialog. The second opens a message in
 * MsgDetailActivity and checks that it is marked read both in PayPush and in the list still on
 * screen.
 */
package com.raltevo.simple.module.msgcenter

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.raltevo.simple.MyApplication
import com.raltevo.simple.dialog.OnlineCustomerDialog
import com.raltevo.simple.module.msgcenter.detail.MsgDetailActivity
import com.raltevo.simple.module.msgcenter.list.MsgCentreActivity
import com.raltevo.simple.sp.CAConfig
import com.raltevo.simple.testing.FreshUser
import com.raltevo.simple.utils.NetworkStateManager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tools.pay.PayPush
import com.tools.pay.PaySdk
import com.tools.pay.entity.PushMessage
import com.zenletia.ycfy.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The message centre fed by the push service: delivered messages listed unread first, paged by
 * load-more, the customer-service row, and a message opened and marked read.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp")
class MsgCentreTest {

    @Before
    fun setUp() {
        // User state is cleared both before and after each test, so messages and flags from one
        // test do not carry into the next.
        FreshUser.reset()
        CAConfig.instance.putBoolean("k_uapy", true)
        CAConfig.instance.putBoolean("k_iail", true)
        // openCentre uses !! on pushConfig and pushMessageHandler, so it fails if this step leaves
        // either of them unset.
        ApplicationProvider.getApplicationContext<MyApplication>().initSdks()
        // the device is online (the app's one NetworkStateManager outlives a test's network)
        NetworkStateManager::class.java.getDeclaredField("isNetworkAvailable").apply { isAccessible = true }
            .setBoolean(NetworkStateManager.instance, true)
    }

    @After
    fun tearDown() = FreshUser.reset()

    /** Opens the message centre the way a push notification's click does. */
    private fun openCentre(): MsgCentreActivity {
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        // The handler is given an empty PushMessage, and the test uses only the activity it
        // starts; that intent is taken from the application's shadow and passed to the centre as
        // it is.
        PaySdk.payConfig.pushConfig!!.pushMessageHandler!!.onNotificationClick(PushMessage())
        val intent = shadowOf(app).nextStartedActivity
        val centre = Robolectric.buildActivity(MsgCentreActivity::class.java, intent).setup().get()
        // Runs work posted to the main thread so the first page is bound before rows are read.
        ShadowLooper.idleMainLooper()
        return centre
    }

    private fun list(centre: MsgCentreActivity) = centre.findViewById<RecyclerView>(R.id.msgCentreRV)

    /** The message texts on screen, in order, and which of them carry the unread mark. */
    private fun shown(centre: MsgCentreActivity): List<Pair<String, Boolean>> {
        ShadowLooper.idleMainLooper()
        val rv = list(centre)
        // Only attached children are read, so only rows that are laid out count; a row without
        // item_msg_tv_msg, such as the customer-service row, is dropped by mapNotNull, which is
        // why the lists asserted below leave it out while itemCount includes it.
        return (0 until rv.childCount).map { rv.getChildAt(it) }.mapNotNull { row ->
            row.findViewById<TextView>(R.id.item_msg_tv_msg)?.let { it.text.toString() to row.findViewById<View>(R.id.item_msg_cv_red_point).isShown }
        }
    }

    @Test
    fun deliveredPushesAreListedUnreadFirstPagedAndTheServiceRowDials() {
        // The first message is marked read before the others arrive, so it is both the oldest and
        // the only read one, and it must end up last.
        val read = PayPush.deliver("welcome")
        runBlocking { PayPush.markRead(read.id) }
        (1..4).forEach { PayPush.deliver("news $it") }
        val centre = openCentre()

        // the customer-service row, then a page of 4: unread newest first
        assertEquals(listOf("news 4" to true, "news 3" to true, "news 2" to true, "news 1" to true), shown(centre))
        assertEquals(View.GONE, centre.findViewById<View>(R.id.msgCentreEmpty).visibility)
        // pulling up loads the next page
        centre.findViewById<SmartRefreshLayout>(R.id.msgCentreSrl).autoLoadMore()
        // The looper clock is advanced two seconds so load-more's delayed work finishes: 5
        // messages plus the service row make itemCount 6, and the read "welcome" comes last with
        // no unread mark.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertEquals("welcome" to false, shown(centre).last())
        assertEquals(6, list(centre).adapter!!.itemCount)

        // the customer-service row offers the number and dials it
        list(centre).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val dialog = ShadowDialog.getLatestDialog() as OnlineCustomerDialog
        assertTrue(dialog.isShowing)
        // The looper is advanced 600 ms before the click; clicking sendEmailView is what starts
        // the dial intent, whose data must be "tel:" followed by the ts_phone_number string.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        dialog.binding!!.sendEmailView.performClick()
        val dial = shadowOf(centre).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:" + centre.getString(R.string.ts_phone_number), dial.data.toString())
    }

    @Test
    fun aMessageOpensWithItsTextAndComesBackRead() {
        PayPush.deliver("first")
        val second = PayPush.deliver("your plan renews tomorrow")
        val centre = openCentre()
        // Both messages are unread, so the newer one comes first; adapter position 1 below is
        // therefore that newer message, because position 0 is the service row.
        assertEquals(listOf(second.msg!! to true, "first" to true), shown(centre))

        list(centre).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val intent = shadowOf(centre).nextStartedActivity
        assertEquals(MsgDetailActivity::class.java.name, intent.component!!.className)
        // The detail screen is built from the intent the list started.
        val detail = Robolectric.buildActivity(MsgDetailActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals("your plan renews tomorrow", detail.findViewById<TextView>(R.id.msgDetailTvMsg).text.toString())
        assertEquals(second.noticeTime, detail.findViewById<TextView>(R.id.msgDetailTvTime).text.toString())
        // marked read with the push service
        assertTrue(runBlocking { PayPush.getMessageList(1, 10) }!!.single { it.id == second.id }.isRead)

        detail.findViewById<View>(R.id.msgDetailBack).performClick()
        assertTrue(detail.isFinishing)
        // On the list that is still open, the row keeps its place and only loses its unread mark;
        // a freshly opened centre re-sorts and puts the unread "first" ahead of it.
        assertEquals(listOf(second.msg!! to false, "first" to true), shown(centre))
        // opened again, the list has it read, after the unread one
        assertFalse(runBlocking { PayPush.getMessageList(1, 10) }!!.first().isRead)
        assertEquals(listOf("first" to true, second.msg!! to false), shown(openCentre()))
    }
}
