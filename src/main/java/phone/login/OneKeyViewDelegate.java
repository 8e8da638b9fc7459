/*
 * Wires the custom views of the one-key authorization page once the SDK creates them: each
 * login-option row gets its visibility from the OneKeyLoginPage config or PhoneLoginHelper and its
 * own click listener, and the close icon gets CloseClickListener. Listeners that need the page
 * state receive this delegate and reach the page through layoutState.
 */
package phone.login;

import android.view.View;

import com.callaren.phonelogin.PhoneLoginHelper;
import com.callaren.phonelogin.R;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

public final class OneKeyViewDelegate extends AbstractPnsViewDelegate {
    public final OneKeyLoginPage layoutState;

    public OneKeyViewDelegate(OneKeyLoginPage oneKeyLoginPage) {
        this.layoutState = oneKeyLoginPage;
    }

    @Override // com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate
    public final void onViewCreated(View view) {
        findViewById(R.id.ivPlClose).setOnClickListener(new CloseClickListener(this));
        View findViewById = findViewById(R.id.llPlHonorLogin);
        // OneKeyLoginPage is used through its OneKeyLoginConfig type, which carries the per-button
        // show flags.
        OneKeyLoginConfig oneKeyLoginConfig = this.layoutState;
        // 0 is View.VISIBLE and 8 is View.GONE, so hidden rows take no space in the layout.
        findViewById.setVisibility(oneKeyLoginConfig.honorBtnShow ? 0 : 8);
        findViewById.setOnClickListener(new HonorLoginClickListener());
        View findViewById2 = findViewById(R.id.llPlHuaWeiLogin);
        findViewById2.setVisibility(oneKeyLoginConfig.huaweiBtnShow ? 0 : 8);
        findViewById2.setOnClickListener(new HuaweiLoginClickListener(this));
        View findViewById3 = findViewById(R.id.llPlSmsLogin);
        // Inverted compared with the others: the SMS row is hidden when getShowNoSmsLogin is true.
        findViewById3.setVisibility(PhoneLoginHelper.INSTANCE.getShowNoSmsLogin() ? 8 : 0);
        findViewById3.setOnClickListener(new SmsLoginClickListener(this));
        View findViewById4 = findViewById(R.id.llPLAliPayLogin);
        findViewById4.setVisibility(oneKeyLoginConfig.aliBtnShow ? 0 : 8);
        findViewById4.setOnClickListener(new AliPayLoginClickListener());
        View findViewById5 = findViewById(R.id.llPlWX);
        findViewById5.setVisibility(oneKeyLoginConfig.weixinBtnShow ? 0 : 8);
        findViewById5.setOnClickListener(new OneKeyClickListener());
    }
}
