/*
 * Finds the running Application through framework entry points reached by reflection, trying three
 * lookups once when the class loads and keeping the first non-null result. The other reporter
 * classes call get() for a Context, and appIsDebuggable() reads its flags. Every lookup swallows
 * any Throwable, so failure shows up only as a null Application, never as an exception.
 */
package com.ixvelia.datareporter;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.pm.ApplicationInfo;

import java.lang.reflect.Method;

public class DataReporterKit {

    private static final Application INSTANCE;

    static {
        // 依次尝试多种反射方式获取 Application
        Application application = getApplicationWithReflection();
        // Each later lookup runs only when the one before returned null; if all three fail,
        // INSTANCE stays null for the life of the process because a static final is assigned once.
        if (application == null) {
            application = getApplicationWithReflection2();
            if (application == null) {
                application = getApplicationWithAppGlobals();
            }
        }
        INSTANCE = application;
    }

    public static Application get() {
        return INSTANCE;
    }

    public static boolean appIsDebuggable() {
        boolean isDebug = false;
        try {
            // A null Application makes this throw NullPointerException, caught below, so the
            // result is then false. Example: flags 3 has the FLAG_DEBUGGABLE bit (2) set, 3 & 2 =
            // 2, giving true.
            isDebug = (DataReporterKit.get().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Throwable throwable) {
            // ignore
        }
        return isDebug;
    }

    private static Application getApplicationWithAppGlobals() {


        Application application = null;
        try {
            //去除限制调用类和类成员的权限
            Method method = Class.forName("android.app.AppGlobals").getDeclaredMethod("getInitialApplication");
            method.setAccessible(true);
            Object o = method.invoke(null);
            // The cast is unchecked, so a non-Application result throws ClassCastException and
            // falls to the catch, leaving null.
            application = (Application) o;
        } catch (Throwable t) {
            // ignore
        }
        return application;
    }


    @SuppressLint("PrivateApi")
    private static Application getApplicationWithReflection() {
        Application application = null;
        try {
            //去除限制调用类和类成员的权限
            Method method = Class.forName("android.app.ActivityThread").getMethod("currentApplication");
            method.setAccessible(true);
            Object o = method.invoke(null);
            if (o instanceof Application) {
                application = (Application) o;
            }
        } catch (Throwable t) {
            // ignore
        }
        return application;
    }

    @SuppressLint("PrivateApi")
    private static Application getApplicationWithReflection2() {
        Application application = null;
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Method currentActivityThreadMethod = activityThreadClass.getDeclaredMethod("currentActivityThread");
            //去除限制调用类和类成员的权限
            currentActivityThreadMethod.setAccessible(true);
            Object activityThread = currentActivityThreadMethod.invoke(null);
            Method getApplicationMethod = activityThreadClass.getMethod("getApplication");
            //去除限制调用类和类成员的权限
            getApplicationMethod.setAccessible(true);
            Object o = getApplicationMethod.invoke(activityThread);
            if (o instanceof Application) {
                application = (Application) o;
            }
        } catch (Throwable ignore) {
            // ignore
        }
        return application;
    }
}
