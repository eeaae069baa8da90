/*
 * Exposes one static instance field, set when the class loads, and a public track dispatcher that
 * the constructor leaves null.
 */
package com.ixvelia.welmevel.nettrack;

import app.request.RequestDispatcher;

import kotlin.LazyThreadSafetyMode;
import kotlin.h;

public final class NetMonitorTrack {

    // 懒加载单例
    public static final Object instance = h.c(LazyThreadSafetyMode.SYNCHRONIZED, NetMonitorTrack$Companion$instance$2.INSTANCE);

    public RequestDispatcher track;

    public NetMonitorTrack() {

    }
}
