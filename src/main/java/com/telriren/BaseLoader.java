package com.telriren;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The shared part of the risk SDK's config loaders: the config and params a load works with, the
 * loading flag, and a refresh when the network comes back (registered through ReceiverRegistrar).
 */
public abstract class BaseLoader implements ConfigLoader, Callback2 {
    public final SdkConfig config = SdkConfig.create();
    public final Map params = new HashMap();
    public final AtomicBoolean loading = new AtomicBoolean(false);
    public int category;

    /**
     * Takes the caller's params (the config's appId, appKey and token among them) and validates
     * the config: true when validate finds nothing wrong.
     */
    public boolean load(Map params, int category) {
        loading.set(true);
        this.category = category;
        if (params != null) {
            this.params.putAll(params);
            config.appId = valueOf(params, "appId", config.appId);
            config.appKey = valueOf(params, "appKey", config.appKey);
            config.token = valueOf(params, "token", config.token);
        }
        return validate() == null;
    }

    private static String valueOf(Map params, String key, String fallback) {
        Object value = params.get(key);
        return value == null || TextUtils.isEmpty(value.toString()) ? fallback : value.toString();
    }

    /** The network is back: load again. */
    @Override
    public void call() {
        refresh();
    }
}
