/*
 * Adapts ConnectivityManager.NetworkCallback so subclasses get link-property changes and network
 * losses through Compat methods whose parameters are marked nullable.
 */
package com.ixvelia.ip;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 将系统回调转发到参数可为空的兼容方法。
 */
public abstract class NullSafeNetworkCallback extends ConnectivityManager.NetworkCallback {

    /**
     * Final, so subclasses override onLinkPropertiesChangedCompat instead; the arguments pass
     * through unchanged.
     */
    @Override
    public final void onLinkPropertiesChanged(@NonNull Network network, @NonNull LinkProperties linkProperties) {
        onLinkPropertiesChangedCompat(network, linkProperties);
    }

    public abstract void onLinkPropertiesChangedCompat(@Nullable Network network, @Nullable LinkProperties linkProperties);

    @Override
    public final void onLost(Network network) {
        onLostCompat(network);
    }

    /**
     * Empty unless overridden, so handling a lost network is optional.
     */
    public void onLostCompat(@Nullable Network network) {

    }
}
