/*
 * Bridges an asynchronous request callback to a thread waiting on a latch, handing it a flag and
 * the result.
 */
package app.events;

import app.tls.RequestCallback;
import app.tls.RequestResult;

import network.BaseRequest2;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class LatchCallback implements RequestCallback {
    public final AtomicBoolean flag;
    public final CountDownLatch latch;
    public final AtomicReference result;

    public LatchCallback(AtomicBoolean atomicBoolean, AtomicReference atomicReference, CountDownLatch countDownLatch) {
        this.flag = atomicBoolean;
        this.result = atomicReference;
        this.latch = countDownLatch;
    }

    @Override // app.tls.RequestCallback
    public final void onResult(BaseRequest2 baseRequest2, RequestResult requestResult) {
        // The flag is true only when the request's step index is above zero. Both values are set
        // before countDown, so a thread returning from await sees them.
        this.flag.set(baseRequest2.stepIndex.get() > 0);
        this.result.set(requestResult);
        this.latch.countDown();
    }
}
