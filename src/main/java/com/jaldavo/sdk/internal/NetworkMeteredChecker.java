package com.jaldavo.sdk.internal;

import android.net.ConnectivityManager;

import androidx.annotation.NonNull;

public final class NetworkMeteredChecker {

    /**
     * Indicates if the network is metered
     *
     * @param connectivityManager instance of {@link ConnectivityManager}
     * @return {@code true} if network is metered, {@code false} otherwise
     */
    @Deprecated
    public static boolean isMeteredNetwork(@NonNull ConnectivityManager connectivityManager) {
        return connectivityManager.isActiveNetworkMetered();
    }
}
