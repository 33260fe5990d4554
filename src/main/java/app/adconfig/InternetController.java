/*
 * Reports whether the device's active network can reach the internet: isInternetAvailable looks up
 * the active network and its capabilities, then hasInternetCapability makes the decision from
 * those capabilities.
 */
package app.adconfig;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.util.Log;

public final class InternetController {
    public final ConnectivityManager connectivityManager;

    public InternetController(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    public final boolean isInternetAvailable() {
        try {
            Network activeNetwork = connectivityManager.getActiveNetwork();
            // With no active network the capabilities stay null, and the check below turns that
            // into false.
            NetworkCapabilities networkCapabilities = activeNetwork != null ? connectivityManager.getNetworkCapabilities(activeNetwork) : null;
            return this.hasInternetCapability(networkCapabilities);
        } catch (Exception ex) {
            Log.e("InternetController", "Error checking internet connectivity", ex);
            return false;
        }
    }

    public final boolean hasInternetCapability(NetworkCapabilities networkCapabilities) {
        // True only when the capabilities exist, include capability 12, and list at least one of
        // the four transport types tested.
        return networkCapabilities != null && networkCapabilities.hasCapability(12) && (networkCapabilities.hasTransport(1) || networkCapabilities.hasTransport(4) || networkCapabilities.hasTransport(0) || networkCapabilities.hasTransport(3));
    }
}
