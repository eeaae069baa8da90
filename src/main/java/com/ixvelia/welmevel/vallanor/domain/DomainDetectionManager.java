package com.ixvelia.welmevel.vallanor.domain;

import com.ixvelia.welmevel.base.TEOApplication;

import app.bridge2.AppHelper;

import kotlinx.coroutines.D_2;
import kotlinx.coroutines.M_2;
import kotlinx.coroutines.m0_2;
import kotlinx.coroutines.v0_2;

public abstract class DomainDetectionManager {
    public static String baseUrl = "https://app.example/";
    /**
     * Volatile, so a change made on one thread is seen by others.
     */
    public static volatile boolean enabled = true;
    
    
    public static boolean started;
    public static v0_2 timerJob;
    public static final kotlinx.coroutines.internal.d scope;

    static {
        // Reading the dispatcher holder makes sure it is initialized before the scope is built
        m6.e_2 dispatcherType = M_2.a;
        scope = D_2.a(m6.d.a.plus(D_2.b()));
    }

    public static void startTimer(TEOApplication app) {
        // Later calls return here, so the timer starts at most once per process.
        if (started) return;
        started = true;
        AppHelper.logDebug("DomainDetectionManager", "DomainDetectionManager 初始化");

        // Any earlier job is passed on and the field cleared before a new one is stored.
        m0_2 job = timerJob;
        if (job != null) {
            job.a(null);
        }
        timerJob = null;

        DomainDetectionManager$startTimer$1 block = new DomainDetectionManager$startTimer$1(app, null);
        timerJob = D_2.v(scope, null, null, block, 3);
    }

}
