/*
 * Runnable that hands control back to a QueuedFrameListener by calling its drain method; onFrame
 * passes variant 0 and drain passes 1, but every case calls drain.
 */
package app.flutter.messaging;

public final class DrainTask implements Runnable {
    public final int variant;
    public final QueuedFrameListener listener;

    public DrainTask(QueuedFrameListener queuedFrameListener, int i) {
        this.variant = i;
        this.listener = queuedFrameListener;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                this.listener.drain();
                return;
            default:
                this.listener.drain();
                return;
        }
    }
}
