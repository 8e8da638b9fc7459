/*
 * Checks that two screens apply window insets as expected: the phone-login page pads its root's
 * bottom by the soft keyboard's height, and the edit-result screen applies a top inset to its
 * status-bar view's height while its root stays MATCH_PARENT. showKeyboard fakes a keyboard by
 * copying the view root's insets state, adding a visible IME source and handing the copy back to
 * the controller. setUp must run before any activity is built, because the login page relies on
 * the SDKs that initSdks starts once the two flags are stored.
 */
package com.raltevo.simple

import android.app.Activity
import android.content.Intent
import android.view.InsetsSource
import android.view.InsetsState
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.callaren.phonelogin.R
import com.callaren.phonelogin.page.PlNoteLoginActivity
import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag
import com.raltevo.simple.bean.TranslateShowBean
import com.raltevo.simple.module.camera.result.direct.EditResultActivity
import com.raltevo.simple.sp.CAConfig
import com.raltevo.simple.testing.FreshUser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The window-inset dispatchers as the screens join them: a login page moves above the soft
 * keyboard, and the camera result's edit screen sizes only its status-bar view to the status bar.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp")
class InsetsDispatchTest {

    @Before
    fun setUp() {
        FreshUser.reset()
        // the consent given: the SDKs, the phone login among them, are set up
        CAConfig.instance.putBoolean("k_uapy", true)
        CAConfig.instance.putBoolean("k_iail", true)
        // initSdks comes after both flags are written, so the start-up sees them set; building
        // PlNoteLoginActivity depends on the phone-login SDK being set up here.
        ApplicationProvider.getApplicationContext<MyApplication>().initSdks()
    }

    @After
    fun tearDown() = FreshUser.reset()

    /** The system shows a soft keyboard [height] px high at the bottom of the window. */
    private fun showKeyboard(activity: Activity, height: Int) {
        val decor = activity.window.decorView
        val controller = decor.viewRootImpl.insetsController
        // The copy is made with its sources copied, so changing it leaves the controller's current
        // state as it was and onStateChanged sees a real change.
        val state = InsetsState(controller.state, true)
        // The IME frame covers the bottom height px of the decor: a 720 px tall decor and height
        // 300 give the frame (0, 420, width, 720).
        state.getOrCreateSource(InsetsSource.ID_IME, WindowInsets.Type.ime())
            .setFrame(0, decor.height - height, decor.width, decor.height).setVisible(true)
        controller.onStateChanged(state)
        // Runs the main looper 100 ms ahead so the work posted for the insets change runs before
        // the caller asserts.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
    }

    @Test
    fun theLoginPageMovesAboveTheKeyboard() {
        val login = Robolectric.buildActivity(PlNoteLoginActivity::class.java).setup().get()
        val host = login.supportFragmentManager.findFragmentById(R.id.pl_nav_host_fragment) as NavHostFragment
        // The shown page is the nav host's primary navigation fragment; the cast fails if another
        // destination is current.
        val page = host.childFragmentManager.primaryNavigationFragment as PlPhoneInputFrag
        val root = page.binding!!.root
        assertEquals(0, root.paddingBottom)
        showKeyboard(login, 300)
        // The padding equals the keyboard's 300 px exactly, so the page pads by the IME inset
        // alone and adds nothing of its own.
        assertEquals(300, root.paddingBottom)
    }

    @Test
    fun theEditScreenSizesItsStatusBarViewOnly() {
        val bean = TranslateShowBean(listOf("hello"), listOf("[fr] hello"), "en", "fr")
        val intent = Intent(ApplicationProvider.getApplicationContext(), EditResultActivity::class.java).putExtra("EXTRA_NAME", bean)
        val edit = Robolectric.buildActivity(EditResultActivity::class.java, intent).setup().get()
        val binding = edit.mBinding!!
        // Insets are dispatched straight to the binding's root with a 48 px top system-window
        // inset, not through the view root.
        binding.root.dispatchApplyWindowInsets(
            WindowInsetsCompat.Builder().setSystemWindowInsets(Insets.of(0, 48, 0, 0)).build().toWindowInsets()
        )
        assertEquals(48, binding.viewStatus.layoutParams.height)
        // The root keeps MATCH_PARENT, so the inset changes only the status view's height and not
        // the root's layout.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, binding.root.layoutParams.height)
    }
}
