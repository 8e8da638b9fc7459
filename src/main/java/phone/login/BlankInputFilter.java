/*
 * Input filter that replaces whitespace-only insertions with an empty string; null or non-blank
 * input returns null, which keeps the change as typed.
 */
package phone.login;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.text.StringsKt;

public final class BlankInputFilter implements InputFilter {
    @Override // android.text.InputFilter
    public final CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
        return (charSequence == null || !StringsKt.isBlank(charSequence)) ? null : "";
    }
}
