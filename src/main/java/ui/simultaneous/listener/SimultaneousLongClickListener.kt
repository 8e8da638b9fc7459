package ui.simultaneous.listener

import android.view.View
import com.raltevo.simple.module.simultaneous.SimultaneousTranslationFragment

class SimultaneousLongClickListener(
    val fragment: SimultaneousTranslationFragment
) : View.OnLongClickListener {

    override fun onLongClick(view: View?): Boolean {
        // Only state 1 moves to 3, but the long press is consumed in every state.
        if (fragment.state == 1) {
            fragment.state = 3
            fragment.updateStateUi()
        }
        return true
    }
}
