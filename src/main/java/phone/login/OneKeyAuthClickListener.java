/*
 * Handles click events reported by the gateway auth SDK's authorization page. onClick parses the
 * optional JSON payload, maps the SDK event code to a case index, then quits the page, stores the
 * privacy checkbox state in PhoneLoginHelper, opens a protocol page, or only logs. Any
 * unrecognised code reaches the default branch, which logs the code together with its payload.
 */
package phone.login;

import android.content.Context;
import android.text.TextUtils;


import com.callaren.phonelogin.PhoneLoginHelper;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;

import kotlin.Lazy;

import org.json.JSONException;
import org.json.JSONObject;

public final class OneKeyAuthClickListener implements AuthUIControlClickListener {
    public final OneKeyLoginPage layoutState;

    public OneKeyAuthClickListener(OneKeyLoginPage oneKeyLoginPage) {
        this.layoutState = oneKeyLoginPage;
    }

    @Override // com.mobile.auth.gatewayauth.AuthUIControlClickListener
    public final void onClick(String str, Context context, String str2) {
        JSONObject jSONObject;
        try {
            // A null or empty payload gives null, and the cases below skip any work that needs it.
            jSONObject = !TextUtils.isEmpty(str2) ? new JSONObject(str2) : null;
        } catch (JSONException unused) {
            // A malformed payload becomes an empty object, not null, so later optBoolean and
            // optString calls return their defaults instead of being skipped.
            jSONObject = new JSONObject();
        }
        // Two steps: the string switch maps the code to 0-7, with -1 for unknown; for example
        // "700009" gives 5. str must be non-null, since a String switch throws on null.
        int i = -1;
        switch (str) {
            // The log for this case says the default back button on the auth page was clicked.
            case "700000":
                i = 0;
                break;
            case "700001":
                i = 1;
                break;
            case "700002":
                i = 2;
                break;
            case "700003":
                i = 3;
                break;
            case "700004":
                i = 4;
                break;
            case "700009":
                i = 5;
                break;
            case "700010":
                i = 6;
                break;
            case "700011":
                i = 7;
                break;
            default:
                break;
        }
        OneKeyLoginPage oneKeyLoginPage = this.layoutState;
        switch (i) {
            case 0:
                LoginLogger.log("DialogBottomConfig", "点击了授权页默认返回按钮");
                oneKeyLoginPage.authHelper.quitLoginPage();
                break;
            case 1:
                // Switching to another login method is only logged; no navigation happens here.
                LoginLogger.log("DialogBottomConfig", "点击了授权页默认切换其他登录方式");
                break;
            case 2:
                if (jSONObject != null) {
                    jSONObject.optBoolean("isChecked");
                }
                break;
            case 3:
                // A missing payload counts as unchecked and clears the stored privacy state that
                // HuaweiLoginClickListener later reads.
                boolean optBoolean = jSONObject != null ? jSONObject.optBoolean("isChecked") : false;
                PhoneLoginHelper.INSTANCE.setOneKeyPrivacyState(optBoolean);
                Lazy lazy = LoginLogger.lazyLogger;
                LoginLogger.log("DialogBottomConfig", "checkbox状态变为" + optBoolean);
                break;
            case 4:
                if (jSONObject == null) {
                    break;
                }
                String optString = jSONObject.optString("name");
                String optString2 = jSONObject.optString("url");
                Lazy lazy2 = LoginLogger.lazyLogger;
                LoginLogger.log("DialogBottomConfig", "点击协议，name: " + optString + ", url: " + optString2);
                // Arguments go url first, then name, the reverse of the order they were read.
                oneKeyLoginPage.openProtocolPage(optString2, optString);
                break;
            // Same as case 4, but the log marks it as a protocol click from the secondary popup.
            case 5:
                if (jSONObject == null) {
                    break;
                }
                String optString3 = jSONObject.optString("name");
                String optString4 = jSONObject.optString("url");
                Lazy lazy3 = LoginLogger.lazyLogger;
                LoginLogger.log("DialogBottomConfig", "二次弹窗点击协议，name: " + optString3 + ", url: " + optString4);
                oneKeyLoginPage.openProtocolPage(optString4, optString3);
                break;
            case 6:
                // Cases 6 and 7 fire after userControlAuthPageCancel hands cancel handling to the
                // app, for the top-left back button and the hardware back key; the app closes the
                // page itself.
                LoginLogger.log("DialogBottomConfig", "用户调用userControlAuthPageCancel后使用左上角返回按钮返回交由sdk接入方控制");
                oneKeyLoginPage.authHelper.quitLoginPage();
                break;
            case 7:
                LoginLogger.log("DialogBottomConfig", "用户调用userControlAuthPageCancel后使用物理返回键返回交由sdk接入方控制");
                oneKeyLoginPage.authHelper.quitLoginPage();
                break;
            default:
                Lazy lazy4 = LoginLogger.lazyLogger;
                // Also reached for -1; a null payload is appended as the text "null".
                LoginLogger.log("DialogBottomConfig", new StringBuilder("code ").append(str).append("jsonObj = ").append(jSONObject).toString());
                break;
        }
    }
}
