package com.telriren;

import android.content.Context;

/**
 * Collects a vendor's device id read through a vendor service binder. Which vendor class, service or provider it asks is one of
 * the SDK's hidden strings, so here it has nothing to ask: it is never available and records an
 * empty report.
 */
public final class ServiceBinderHelper extends CollectorBase {
    public ServiceBinderHelper(Context context, ResultRecorder recorder) {
        super(context, recorder);
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public String getTaskName() {
        return "ServiceBinderHelper";
    }
}
