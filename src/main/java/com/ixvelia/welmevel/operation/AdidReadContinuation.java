/*
 * Bridges Adjust's adid callback to a suspended coroutine, which is resumed with the reported adid
 * once Adjust calls back.
 */
package com.ixvelia.welmevel.operation;

import com.adjust.sdk.OnAdidReadListener;

import kotlin.Result;

import kotlinx.coroutines.CancellableContinuation;

// Resumes the waiting coroutine with the adid reported by Adjust.
public final class AdidReadContinuation implements OnAdidReadListener {
    public final CancellableContinuation<String> continuation;

    public AdidReadContinuation(CancellableContinuation<String> continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onAdidRead(String s) {
        // The string is passed as the success value, so the suspended caller receives it.
        continuation.resumeWith(s);
    }
}
