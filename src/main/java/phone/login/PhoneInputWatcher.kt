/*
 * Watches the phone number field. Blank text hides the clear button and disables login. Other text
 * shows the clear button and enables login only when it matches the mobile-number pattern. An
 * error toast appears when the text reaches 11 characters without matching.
 */
package phone.login

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import com.callaren.phonelogin.R
import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag
import java.util.regex.Pattern

class PhoneInputWatcher(
    val binding: PhoneInputBinding,
    val fragment: PlPhoneInputFrag
) : TextWatcher {
    @Override
    override fun beforeTextChanged(charSequence: CharSequence?, n: Int, n2: Int, n3: Int) {
    }

    @Override
    override fun onTextChanged(charSequence: CharSequence?, n: Int, n2: Int, n3: Int) {
    }

    @Override
    override fun afterTextChanged(editable: Editable?) {
        val obj = editable?.toString()
        // Text made only of whitespace counts as empty here.
        if (obj != null && !obj.isBlank()) {
            binding.ivClearInput.visibility = View.VISIBLE
            // The pattern needs a three-digit prefix from the listed ranges plus eight more
            // digits, so only 11-digit values pass. For example, 13812345678 enables the button
            // and 12012345678 does not.
            binding.loginButton.isEnabled = obj.isNotEmpty() && Pattern.matches(
                "^((13[0-9])|(14[579])|(15[0-35-9])|(16[2567])|(17[0-35-8])|(18[0-9])|(19[0-35-9]))\\d{8}$",
                obj
            )
            // The toast appears on every edit that leaves exactly 11 non-matching characters, such
            // as 10012345678. Shorter partial input gets no warning.
            if (obj.length == 11 && (obj.isEmpty() || !Pattern.matches(
                    "^((13[0-9])|(14[579])|(15[0-35-9])|(16[2567])|(17[0-35-8])|(18[0-9])|(19[0-35-9]))\\d{8}$",
                    obj
                ))
            ) {
                Toast.makeText(fragment.requireContext(), R.string.str_pl_phone_err, Toast.LENGTH_SHORT).show()
            }
        } else {
            binding.ivClearInput.visibility = View.GONE
            binding.loginButton.isEnabled = false
        }
    }
}
