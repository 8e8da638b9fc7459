package com.callaren.phonelogin.page

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavAction
import androidx.navigation.fragment.NavHostFragment
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.R
import phone.login.FinishActivityAction
import phone.login.FinishAnimatorListener
import phone.login.NoteLoginBinding
import phone.login.NoteLoginLayoutFactory

/**
 * The SMS-code login (and the other login methods page): the pages of pl_login_navigation in
 * pl_nav_host_fragment. Open it with LoginNavigator.startLoginActivity.
 */
class PlNoteLoginActivity : AppCompatActivity() {

    val binding: NoteLoginBinding by lazy(NoteLoginLayoutFactory(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val host = if (savedInstanceState == null) NavHostFragment()
            else supportFragmentManager.findFragmentById(R.id.pl_nav_host_fragment) as NavHostFragment
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.pl_nav_host_fragment, host)
                .setPrimaryNavigationFragment(host)
                .commitNow()
        }
        val graph = host.navController.navInflater.inflate(R.xml.pl_login_navigation)
        // Without SMS login the page of the other login methods comes first.
        graph.findNode(R.id.plPhoneInputFrag)
            ?.putAction(R.id.pn_power_to_target_survey, NavAction(R.id.plVerifyInputFrag))
        graph.setStartDestination(
            if (PhoneLoginHelper.getShowNoSmsLogin()) R.id.plNoSmsFrag else R.id.plPhoneInputFrag
        )
        host.navController.graph = graph
    }

    /** Fades the page out before it closes. */
    override fun finish() {
        binding.root.animate().alpha(0f).setDuration(200L)
            .setListener(FinishAnimatorListener(FinishActivityAction(this)))
            .start()
    }

    private fun finishNow() {
        super.finish()
    }

    companion object {
        /** Closes the page without the fade (the end of finish()). */
        @JvmStatic
        fun superFinish(activity: PlNoteLoginActivity) {
            activity.finishNow()
        }
    }
}
