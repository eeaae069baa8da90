package com.ixvelia.banner.utils;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public interface BannerLifecycleObserver extends LifecycleObserver {

    /**
     * onStart
     *
     * @param owner LifecycleOwner
     */
    void onStart(LifecycleOwner owner);

    /**
     * onStop
     *
     * @param owner LifecycleOwner
     */
    void onStop(LifecycleOwner owner);

    /**
     * onDestroy
     *
     * @param owner LifecycleOwner
     */
    void onDestroy(LifecycleOwner owner);
}
