package com.telriren;

import android.content.Context;

/** A collector named by a key and the service it checks; it probes whether that is available. */
public abstract class BaseCollector extends CollectorBase {
    public BaseCollector(Context context, ResultRecorder recorder) {
        super(context, recorder);
    }

    @Override
    public abstract boolean isAvailable();

    public abstract String getKey();

    public abstract String getServiceName();

    @Override
    public String getAction() {
        return getKey();
    }

    @Override
    public String getSource() {
        return getServiceName();
    }
}
