/*
 * Locates the process's Application object once in a static initializer by trying three framework
 * reflection routes in order and keeping the first non-null result. get returns that cached value,
 * which stays null if all three routes fail. The debuggable check reads its flags through
 * DataReporterKit, not through the cached Application.
 */
package com.ixvelia.welmevel.web.kit;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.ixvelia.datareporter.DataReporterKit;

import java.lang.reflect.Method;

public class AppWebKit {
    /**
     * Assigned once during class initialization; because it is static final, a failed lookup is
     * never retried.
     */
    private static final Application INSTANCE;

    static {
        // Each later route runs only when every earlier route returned null.
        Application application = getApplicationWithReflection();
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

    /**
     * 获取当前应用是否可调试
     */
    public static boolean appIsDebuggable() {
        boolean flag = false;
        try {
            // Tests the FLAG_DEBUGGABLE bit of ApplicationInfo.flags; any exception leaves the
            // result false.
            flag = (DataReporterKit.get().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Throwable e) {
            //ignore
        }
        return flag;
    }

    /**
     * ActivityThread 中获取 application
     */
    @SuppressLint("PrivateApi")
    private static Application getApplicationWithReflection() {
        Application context = null;
        try {
            // Calls the static ActivityThread.currentApplication(); a null or non-Application
            // result leaves the return value null.
            Class clazz = Class.forName("android.app.ActivityThread");
            Method method = clazz.getMethod("currentApplication");
            method.setAccessible(true);
            Object obj = method.invoke(null);
            if (obj instanceof Application) {
                context = (Application) obj;
            }
        } catch (Throwable e) {
            //ignore
        }
        return context;
    }

    @SuppressLint("PrivateApi")
    private static Application getApplicationWithReflection2() {
        Application context = null;
        try {
            Class clazz = Class.forName("android.app.ActivityThread");
            // Gets the current ActivityThread instance first, because getApplication is an
            // instance method that must be invoked on it.
            Method method1 = clazz.getDeclaredMethod("currentActivityThread");
            method1.setAccessible(true);
            Object objectActivityThread = method1.invoke(null);

            Method method2 = clazz.getMethod("getApplication");
            method2.setAccessible(true);
            Object obj = method2.invoke(objectActivityThread);
            if (obj instanceof Application) {
                context = (Application) obj;
            }
        } catch (Throwable e) {
            //ignore
        }
        return context;
    }

    /**
     * AppGlobals 中获取 getInitialApplication
     */
    private static Application getApplicationWithAppGlobals() {
        Application context = null;
        try {
            Class clazz = Class.forName("android.app.AppGlobals");
            Method method = clazz.getDeclaredMethod("getInitialApplication");
            method.setAccessible(true);
            // The cast is unchecked; a non-Application result throws ClassCastException, which the
            // catch turns into null.
            context = (Application) method.invoke(null);
        } catch (Throwable e) {
            //ignore
        }
        return context;
    }
}
