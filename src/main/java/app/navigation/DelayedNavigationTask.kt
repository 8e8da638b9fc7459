/*
 * Runs one step of a two-step navigation from MainActivity. A step opens a translation screen and,
 * through UiRunner, posts its partner step 500 ms later; the partner passes false to one of
 * MainActivity's tab-selection setters. The pairs are: 0 and 1 open simultaneous translation, then
 * the history tab. 2 and 3 open voice, then the mine tab. 4 and 5 open the camera, then the
 * translate tab. 6 and 7 open documents, then the camera tab.
 */
package app.navigation

import android.content.Intent
import com.raltevo.simple.MainActivity
import com.raltevo.simple.module.camera.preview.CameraTranslationActivity
import com.raltevo.simple.module.doc.DocTransActivity
import com.raltevo.simple.module.simultaneous.SimultaneousTranslationActivity
import com.raltevo.simple.module.voice.VoiceTranslationActivity
import com.raltevo.simple.utils.UiRunner
import java.io.Serializable

// Even indices open a screen and schedule the following odd index, which resets the tab state.
class DelayedNavigationTask(
    val activity: MainActivity,
    val index: Int
) : Runnable {
    override fun run() {
        when (index) {
            0 -> {
                val intent = Intent(activity, SimultaneousTranslationActivity::class.java)
                // The cast picks the Serializable overload of putExtra, so the extra is present
                // with a null value instead of being absent.
                intent.putExtra("key_history_id", null as Serializable?)
                activity.startActivity(intent)
                UiRunner.postDelayed(500L, DelayedNavigationTask(activity, 1))
            }
            1 -> {
                activity.setHistoryTabSelected(false)
            }
            2 -> {
                val intent = Intent(activity, VoiceTranslationActivity::class.java)
                intent.putExtra("key_history_id", null as Serializable?)
                activity.startActivity(intent)
                UiRunner.postDelayed(500L, DelayedNavigationTask(activity, 3))
            }
            3 -> {
                activity.setMineTabSelected(false)
            }
            4 -> {
                activity.startActivity(Intent(activity, CameraTranslationActivity::class.java))
                UiRunner.postDelayed(500L, DelayedNavigationTask(activity, 5))
            }
            5 -> {
                activity.setTranslateTabSelected(false)
            }
            6 -> {
                activity.startActivity(Intent(activity, DocTransActivity::class.java))
                UiRunner.postDelayed(500L, DelayedNavigationTask(activity, 7))
            }
            else -> {
                activity.setCameraTabSelected(false)
            }
        }
    }
}
