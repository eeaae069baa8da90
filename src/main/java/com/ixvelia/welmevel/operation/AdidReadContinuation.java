package com.ixvelia.welmevel.operation;

import com.adjust.sdk.OnAdidReadListener;

import kotlin.Result;

import kotlinx.coroutines.l_2;

// Resumes the waiting coroutine with the adid reported by Adjust.
public final class AdidReadContinuation implements OnAdidReadListener {
    public final l_2 continuation;

    public AdidReadContinuation(l_2 continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onAdidRead(String s) {
        // The adid always resumes as a successful result, unchanged; this listener has no failure
        // path.
        continuation.resumeWith(s);
    }
}
