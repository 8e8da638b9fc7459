/*
 * Tracks whether the device has internet access. The constructor reads the active network's
 * capabilities once to seed connected, then constructs a NetworkStateCallback with this instance;
 * lazyInstance is a synchronized Kotlin lazy built from DefaultModelFactory.INSTANCE.
 */
package phone.login;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.core.content.ContextCompat;

import com.callaren.phonelogin.PhoneLoginHelper;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class NetworkMonitor {
    public static final Lazy lazyInstance = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, DefaultModelFactory.INSTANCE);
    /**
     * Can be null when the service is unavailable, in which case the constructor reports not
     * connected.
     */
    public final ConnectivityManager connectivityManager = (ConnectivityManager) ContextCompat.getSystemService(PhoneLoginHelper.application, ConnectivityManager.class);
    public boolean connected;

    public NetworkMonitor() {
        boolean z = false;
        if (this.connectivityManager != null) {
            ConnectivityManager connectivityManager = this.connectivityManager;
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            // 12 is NetworkCapabilities.NET_CAPABILITY_INTERNET; with no active network the
            // capabilities come back null and connected stays false.
            if (networkCapabilities != null && networkCapabilities.hasCapability(12)) {
                z = true;
            }
        }
        this.connected = z;
        // Built last, so the callback receives a monitor whose connected flag is already set.
        new NetworkStateCallback(this);
    }
}
