/*
 * Holds shared static toast state: the current Toast, a Context, and a replaceable delegate that
 * starts as DefaultToastDelegate.INSTANCE.
 */
package com.ixvelia.welmevel.widget;

import android.content.Context;
import android.widget.Toast;

import toast.DefaultToastDelegate;
import toast.ToastDelegate;

public abstract class ToastManager {
    public static Toast toast;
    public static Context context;
    public static ToastDelegate delegate = DefaultToastDelegate.INSTANCE;
}
