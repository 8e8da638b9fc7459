package ui.simultaneous.listener

import android.view.View
import com.raltevo.simple.module.simultaneous.SimultaneousTranslationFragment

class SimultaneousLongClickListener(
    val fragment: SimultaneousTranslationFragment
) : View.OnLongClickListener {

    override fun onLongClick(view: View?): Boolean {
        // Only mode 1 moves to 3, but the long press is consumed in every mode.
        if (fragment.mode == 1) {
            fragment.mode = 3
            fragment.updateViewState()
        }
        return true
    }
}
