/*
 * Keeps the app's public IP address and the list of lookup endpoints. refreshIp falls back to the
 * built-in endpoints when no list is set, then hands this manager and the listener to
 * IPManager$refreshIp$1 for the lookup.
 */
package com.ixvelia.welmevel.ip;

import android.content.Context;

import callback.ResultCallback;

import coil.network.f_2;

import app.device.DeviceInfoReporter;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.collections.p_2;

import kotlinx.coroutines.D_2;
import kotlinx.coroutines.L_2;

/**
 * app公网ip
 */
public final class IPManager {

    public static final DeviceInfoReporter cache = new DeviceInfoReporter(25);

    public String ipAddress;

    public List urls;

    public final List defaultUrls;

    public Context context;


    public final f_2 networkObserver;


    public final void refreshIp(ResultCallback listener) {
        // urls starts as an empty list, so the first call switches it to defaultUrls. A non-empty
        // list assigned beforehand is kept.
        if (urls.isEmpty()) {
            urls = defaultUrls;
        }

        D_2.s(D_2.b(L_2.c),
                null, null,
                new IPManager$refreshIp$1(this, listener, null),
                3);

    }


    public IPManager() {
        // Empty until something assigns a looked-up address.
        ipAddress = "";
        urls = EmptyList.INSTANCE;
        // Three entries, each beginning at "://" with no scheme, so a scheme has to be prepended
        // before one forms a full address.
        defaultUrls = p_2.u(new String[]{
                "://ipinfo.io/ip",
                "://ifconfig.me/ip",
                "://ifconfig.io/ip"
        });
        networkObserver = new f_2(this, 3);
    }

    /**
     * Marked volatile so that a reference written by one thread is seen by reads on other threads.
     */
    public static volatile IPManager instance;

}
