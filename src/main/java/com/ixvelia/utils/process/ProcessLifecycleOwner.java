package com.ixvelia.utils.process;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import task.TaskPool;

public final class ProcessLifecycleOwner implements LifecycleOwner, ViewModelStoreOwner {
    private ProcessLifecycleOwner() {}

    /**
     * The one shared instance; the constructor is private, so no other instance can be made.
     */
    public static final ProcessLifecycleOwner instance = new ProcessLifecycleOwner();
    public static final ActivityStack activityStack = ActivityStack.INSTANCE;

    // region lifecycle and viewModel
    public static int startedCount;
    public static int resumedCount;

    public static boolean firstStart = true;
    public static boolean firstResume = true;

    /**
     * Both stay null until Application setup assigns them, and the getters below throw until then.
     */
    public static @Nullable LifecycleRegistry registry;
    public static @Nullable ViewModelStore viewModelStore;

    @Override
    public Lifecycle getLifecycle() {
        // The static is read once into a local, so the null check and the return see the same
        // value.
        final LifecycleRegistry registry = ProcessLifecycleOwner.registry;
        if (registry != null) {
            return registry;
        } else {
            throw new NullPointerException("you should init ProcessLifecycleOwner on Application");
        }
    }

    @Override
    public ViewModelStore getViewModelStore() {
        final ViewModelStore viewModelStore = ProcessLifecycleOwner.viewModelStore;
        if (viewModelStore != null) {
            return viewModelStore;
        } else {
            throw new NullPointerException("you should init ProcessLifecycleOwner on Application");
        }
    }
    // endregion

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final TaskPool executor = new TaskPool(4);
}
