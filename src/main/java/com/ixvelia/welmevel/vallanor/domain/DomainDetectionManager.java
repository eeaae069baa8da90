package com.ixvelia.welmevel.vallanor.domain;

import com.ixvelia.welmevel.base.TEOApplication;

import app.bridge2.AppHelper;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

public abstract class DomainDetectionManager {
    public static String baseUrl = "https://app.example/";
    /**
     * Volatile, so a change made on one thread is seen by others.
     */
    public static volatile boolean enabled = true;
    
    
    public static boolean started;
    public static Job timerJob;
    public static final CoroutineScope scope;

    static {
        // Timer work runs on the IO dispatcher; a failing child does not cancel the scope.
        scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null)));
    }

    public static void startTimer(TEOApplication app) {
        // Later calls return here, so the timer starts at most once per process.
        if (started) return;
        started = true;
        AppHelper.logDebug("DomainDetectionManager", "DomainDetectionManager 初始化");

        // Any earlier job is passed on and the field cleared before a new one is stored.
        Job job = timerJob;
        if (job != null) {
            job.cancel(null);
        }
        timerJob = null;

        timerJob = StartTimerLoopKt.launchTimerLoop(scope, app);
    }

}
