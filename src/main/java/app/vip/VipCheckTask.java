/*
 * Runnable that tells an optional callback whether the given user has VIP status.
 */
package app.vip;

import com.tools.pay.entity.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 将付费状态回调给业务层。
 */
public final class VipCheckTask implements Runnable {
    public final int mode;
    public final Function1<? super Boolean, Unit> callback;
    public final User user;

    public VipCheckTask(Function1<? super Boolean, Unit> callback, User user, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.user = user;
    }

    @Override
    public void run() {
        // 两种 mode 的处理相同
        switch (mode) {
            case 0:
                if (callback != null) {
                    // Passes true only when the user is non-null and isVip() returns true. A null
                    // user gives false, and a null callback skips the call.
                    callback.invoke((user != null) && user.isVip());
                }
                break;
            default:
                if (callback != null) {
                    callback.invoke((user != null) && user.isVip());
                }
                break;
        }
    }
}
