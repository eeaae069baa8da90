package app.state;

import android.content.Context;

import app.request2.TracingEventListenerFactory;

/**
 * 应用全局变量
 */
public abstract class AppGlobals {

    /**
     * Static fields are false or null until assigned.
     */
    public static boolean initialized;

    public static TracingEventListenerFactory appConfig;

    public static Context appContext;

    public static boolean isDebug;

    public static feature.FeatureFlag featureFlag;

}
