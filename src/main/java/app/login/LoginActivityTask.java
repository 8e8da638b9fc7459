/*
 * Runnable that calls one of two static methods on the phone login activity, passing the activity,
 * with the method chosen by the mode set at construction.
 */
package app.login;

import com.callaren.phonelogin.page.PlNoteLoginActivity;

/**
 * 按 mode 执行 PlNoteLoginActivity 的对应任务。
 */
public final class LoginActivityTask implements Runnable {
    public final int mode;
    public final PlNoteLoginActivity activity;

    public LoginActivityTask(PlNoteLoginActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                PlNoteLoginActivity.a(activity);
                break;
            // Every non-zero mode runs b.
            default:
                PlNoteLoginActivity.b(activity);
                break;
        }
    }
}
