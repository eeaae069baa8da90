package app.state;

import android.content.Context;

import okhttp3.EventListener;

/**
 * 应用全局变量
 */
public abstract class AppGlobals {

    /**
     * Static fields are false or null until assigned.
     */
    public static boolean initialized;

    /**
     * Listens to the image loader's HTTP calls (a TracingEventListenerFactory when tracing is on).
     */
    public static EventListener.Factory appConfig;

    public static Context appContext;

    public static boolean isDebug;

    public static feature.FeatureFlag featureFlag;

}
