/*
 * Drives preloading from the main thread. dispatch(Context) starts a self-reposting loop once, and
 * each pass calls preload and then waits maxTime before the next pass. preload runs a
 * PreloadCallback only when more than minTime has passed since the last run. Both intervals are
 * read from DispatcherManager.interval on every pass, so applying a new config changes the timing
 * of the next pass.
 */
package com.ixvelia.welmevel.preloaddispatcher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvelia.welmevel.preloaddispatcher.entity.DispatcherResponseBody;
import app.bridge2.AppHelper;

public abstract class PreloadDispatcher {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static AppCompatActivity activity;

    public static boolean enabled;
    public static boolean loopFlag;


    public static void preload(Context context) {
        kotlin.jvm.functions.Function0<kotlin.Unit> action = new PreloadCallback(context); // 创建动作

        long currentTime = System.currentTimeMillis();

        Long curTime = currentTime;
        // 距上次预加载未超过最小间隔则跳过
        if ((currentTime - lastPreloadTime) <= DispatcherManager.interval.minTime) {
            curTime = null;
        }

        if (curTime != null) {
            lastPreloadTime = curTime.longValue();
            action.invoke();
        }
    }
    
    public static long lastPreloadTime;

    /** start(): the preload loop begins (a pull now, then one every maxTime) unless it runs already. */
    public static void dispatch(Context context) {
        // The flag keeps a second call from starting a parallel loop.
        if (!loopFlag) {
            loopFlag = true;
            runLoop(context);
        }
    }

    /** A pulled route config: its preload list and intervals take effect. */
    public static void dispatch(DispatcherResponseBody body) {
        DispatcherManager.INSTANCE.applyConfig(body);
    }

    public static void runLoop(Context context) {
        AppHelper.logVerboseTagged("preloaddispatcher", "invoke -> loopFunc() , loopFlag :" + loopFlag);
        if (loopFlag) {
            PreloadDispatcher.preload(context);
            // The next pass is posted only while loopFlag is true, so clearing it stops the loop
            // after the current pass.
            handler.postDelayed(() -> runLoop(context), DispatcherManager.interval.maxTime);
        }
    }
}
