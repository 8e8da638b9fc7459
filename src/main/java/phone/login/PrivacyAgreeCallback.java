/*
 * Action run when the user agrees in LoginPrivacyDialog: it reports onTokenGot with
 * "one_key_login" and returns null.
 */
package phone.login;

import com.callaren.phonelogin.PhoneLoginHelper;

import kotlin.jvm.functions.Function0;

public final class PrivacyAgreeCallback implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        PhoneLoginHelper.INSTANCE.getPlCallback().onTokenGot("one_key_login");
        return null;
    }
}
