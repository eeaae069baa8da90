/*
 * Gives access to the foremost Activity. getTopActivity peeks at the first entry of the shared
 * stack's activities without removing it, and throws NullPointerException when that peek gives
 * null.
 */
package com.ixvelia.utils.process;

import android.app.Activity;

import lifecycle.AnimUpdateListener;

/**
 * Activity 堆栈
 */
public final class ActivityStack {
    public static final ActivityStack INSTANCE = new ActivityStack();
    public static final AnimUpdateListener stack = new AnimUpdateListener();

    public static Activity getTopActivity() {
        Activity peek = (Activity) stack.activities.peekFirst();
        if (peek == null) {
            throw new NullPointerException("activity stack is null");
        } else {
            return peek;
        }
    }
}
