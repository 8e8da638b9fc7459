/*
 * Holds one ProgressBar, an animating flag that ProgressHideListener clears, and two untyped
 * lists, pendingStart and pendingEnd.
 */
package phone.login;

import android.widget.ProgressBar;

import java.util.ArrayList;

public final class ProgressBarHolder {
    public boolean animating;
    public final ProgressBar progressBar;
    public ArrayList pendingStart = new ArrayList();
    public ArrayList pendingEnd = new ArrayList();

    public ProgressBarHolder(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }
}
