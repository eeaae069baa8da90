/*
 * Keeps one process-wide network status in a static field, starting at NONE; setStatus replaces it
 * only when the new value differs.
 */
package com.ixvelia.network.utils;

/**
 * 网络状态 持有器
 */
public final class NetWorkStatusHolder {

    public static NetWorkStatus status = NetWorkStatus.NONE;

    public static final void setStatus(final NetWorkStatus status) {
        if (NetWorkStatusHolder.status != status) {
            NetWorkStatusHolder.status = status;
        }
    }

}
