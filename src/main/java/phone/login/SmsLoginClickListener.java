/*
 * Click handler for the one-key page's SMS login row: it starts the login activity through
 * LoginNavigator with the page's activity and the constant 6.
 */
package phone.login;

import android.app.Activity;
import android.view.View;

import com.callaren.phonelogin.page.PlNoteLoginActivity;

public final class SmsLoginClickListener implements View.OnClickListener {
    public final OneKeyViewDelegate delegate;

    public SmsLoginClickListener(OneKeyViewDelegate oneKeyViewDelegate) {
        this.delegate = oneKeyViewDelegate;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
                Activity activity = this.delegate.layoutState.activity;
        LoginNavigator.Companion.startLoginActivity(activity, 6);
    }
}
