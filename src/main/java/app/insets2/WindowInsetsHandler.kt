/*
 * Holds one untyped binding object and plays two roles with it. As an OkHttp EventListener.Factory
 * it casts the object to EventListener. As an insets listener it casts it to the fragment binding
 * and pushes the back view below the system bars. Either cast throws ClassCastException if the
 * object has another type.
 */
package app.insets2

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.zenletia.ycfy.databinding.FragmentWebpageTransHomeBinding
import com.raltevo.simple.utils.UiUtils
import okhttp3.Call
import okhttp3.EventListener

class WindowInsetsHandler(
    val binding: Any
) : OnApplyWindowInsetsListener, EventListener.Factory {

    override fun create(call: Call): EventListener {
        // Every call gets the same listener.
        return binding as EventListener
    }

    override fun onApplyWindowInsets(
        view: View,
        windowInsets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val binding = binding as FragmentWebpageTransHomeBinding

        val marginLayoutParams =
            binding.back.layoutParams as ViewGroup.MarginLayoutParams

        val systemBars = windowInsets.getInsets(
            WindowInsetsCompat.Type.systemBars()
        )

        // Only the top margin changes, for example a 24 px status bar plus dpToPx(10f). The other
        // margins keep their current values.
        marginLayoutParams.setMargins(
            marginLayoutParams.leftMargin,
            systemBars.top +
                    UiUtils.dpToPx(10f),
            marginLayoutParams.rightMargin,
            marginLayoutParams.bottomMargin
        )

        // Returns the same insets object it received, not a consumed copy.
        return windowInsets
    }
}
