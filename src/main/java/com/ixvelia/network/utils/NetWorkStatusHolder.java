package com.ixvelia.network.utils;

import app.report2.ServiceFactory;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * 网络状态 持有器
 */
public final class NetWorkStatusHolder {

    /**
     * Starts as NONE until setStatus or a direct write changes it.
     */
    public static NetWorkStatus status = NetWorkStatus.NONE;

    // Two synchronized lazy values are set up when the class loads.
    static {
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        LazyKt.lazy(mode, new ServiceFactory(18));
        LazyKt.lazy(mode, new ServiceFactory(19));
    }

    /**
     * Assigns only when the new status differs, so repeating the current status changes nothing.
     */
    public static final void setStatus(final NetWorkStatus status) {
        if (NetWorkStatusHolder.status != status) {
            NetWorkStatusHolder.status = status;
        }
    }

}
