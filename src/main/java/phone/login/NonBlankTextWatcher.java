/*
 * Text watcher that keeps the verify screen's confirm button enabled only while the field holds
 * non-whitespace text; the before and during change callbacks do nothing.
 */
package phone.login;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.Unit;
import kotlin.text.StringsKt;

public final class NonBlankTextWatcher implements TextWatcher {
    public final VerifyInputBinding binding;

    public NonBlankTextWatcher(VerifyInputBinding verifyInputBinding) {
        this.binding = verifyInputBinding;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        Unit unit;
        String text;
        VerifyInputBinding verifyInputBinding = this.binding;
        // A null Editable leaves unit null, which falls through to the disabling branch below.
        if (editable == null || (text = editable.toString()) == null) {
            unit = null;
        } else {
            // Whitespace-only text such as "   " counts as blank and disables the button.
            verifyInputBinding.confirmButton.setEnabled(!StringsKt.isBlank(text));
            unit = Unit.INSTANCE;
        }
        // unit acts as a flag: null means no text was read, so the button is forced off.
        if (unit == null) {
            verifyInputBinding.confirmButton.setEnabled(false);
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
