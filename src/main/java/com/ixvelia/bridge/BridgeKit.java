/*
 * Finds the process's Application once, at class initialization, by trying three reflective
 * framework lookups in turn and keeping the first non-null result. get() returns that shared
 * instance, and appIsDebuggable reads its debuggable flag. Every lookup swallows any Throwable and
 * returns null, so INSTANCE itself may be null.
 */
package com.ixvelia.bridge;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.pm.ApplicationInfo;

import java.lang.reflect.Method;

public class BridgeKit {

    private static final Application INSTANCE;

    static {
        // Each fallback runs only when every earlier lookup returned null.
        Application application = getApplicationWithReflection();
        if (application == null) {
            application = getApplicationWithReflection2();
            if (application == null) {
                application = getApplicationWithAppGlobals();
            }
        }
        INSTANCE = application;
    }

    public static boolean appIsDebuggable() {
        try {
            // A null get() throws NullPointerException here, and the catch turns it, like any
            // other failure, into false.
            return (BridgeKit.get().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Throwable ignored) {
        }
        return false;
    }

    public static Application get() {
        return INSTANCE;
    }

    private static Application getApplicationWithAppGlobals() {
        Application application = null;

        try {
            Method method = Class.forName("android.app.AppGlobals")
                    .getDeclaredMethod("getInitialApplication");
            method.setAccessible(true);
            // A null result stays null, while a non-Application one throws ClassCastException,
            // which the catch absorbs.
            application = (Application) method.invoke(null);
        } catch (Throwable ignored) {
        }

        return application;
    }

    @SuppressLint("PrivateApi")
    private static Application getApplicationWithReflection() {
        Application application = null;

        try {
            // getMethod sees only public methods, and the instanceof test leaves null for a null
            // or non-Application return.
            Method currentApplicationMethod = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication");
            currentApplicationMethod.setAccessible(true);
            Object app = currentApplicationMethod.invoke(null);
            if (app instanceof Application) {
                application = (Application) app;
            }
        } catch (Throwable ignored) {
        }

        return application;
    }

    @SuppressLint("PrivateApi")
    private static Application getApplicationWithReflection2() {
        Application application = null;

        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");

            Method currentActivityThreadMethod = activityThreadClass.getDeclaredMethod("currentActivityThread");
            currentActivityThreadMethod.setAccessible(true);
            // The static call yields the thread object, which then serves as the receiver for
            // getApplication.
            Object activityThread = currentActivityThreadMethod.invoke(null);

            Method getApplicationMethod = activityThreadClass.getMethod("getApplication");
            getApplicationMethod.setAccessible(true);
            Object app = getApplicationMethod.invoke(activityThread);

            if (app instanceof Application) {
                application = (Application) app;
            }
        } catch (Throwable ignored) {
        }

        return application;
    }

}
