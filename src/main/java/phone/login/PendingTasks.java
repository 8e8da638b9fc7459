package phone.login;

import java.util.ArrayList;

public abstract class PendingTasks {
    /**
     * One process-wide list. ArrayList is not synchronized, so access from several threads needs
     * outside locking.
     */
    public static final ArrayList<Listener> tasks = new ArrayList<>();

    /** Told when the one-key login page is closed (PhoneLoginHelper.closeLoginPage). */
    public interface Listener {
        void onListener();
    }
}
