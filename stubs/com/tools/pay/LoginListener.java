// Stand-in for the pay/login SDK's sign-in listener (com.tools.pay.LoginListener).
package com.tools.pay;

import com.tools.pay.entity.User;

public interface LoginListener {
    void onStart();

    void onSuccess(User user);

    void onError(int code, String messageInfo, String message);
}
