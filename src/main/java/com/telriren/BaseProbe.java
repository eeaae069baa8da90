package com.telriren;

import android.content.Context;

/** A collector that probes for one thing and records what it found. */
public abstract class BaseProbe extends CollectorBase {
    public BaseProbe(Context context, ResultRecorder recorder) {
        super(context, recorder);
    }

    /** An encoded string of the SDK, still hidden: the text comes back as it was given. */
    public static String decode(String encoded, int seed) {
        return encoded;
    }
}
