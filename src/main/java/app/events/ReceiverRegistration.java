package app.events;

import android.content.Context;

// SignalListener that registers/unregisters a ConnectivityReceiver with
// the Context. Both methods lock on the receiver and check its `registered`
// flag, so repeated calls are no-ops.
public final class ReceiverRegistration implements SignalListener {

    public final Context context;
    public final ConnectivityReceiver receiver;

    public ReceiverRegistration(Context context, ConnectivityReceiver receiver) {
        this.context = context;
        this.receiver = receiver;
    }

    @Override
    public final void onStart() {
        // onStart takes the receiver off the Context, and onStop puts it back on.
        ConnectivityReceiver receiver = this.receiver;
        Context context = this.context;
        // Checking and flipping `registered` under the receiver's lock keeps overlapping onStart
        // and onStop calls from acting on stale state.
        synchronized (receiver) {
            if (receiver.registered) {
                receiver.registered = false;
                context.unregisterReceiver(receiver);
            }
        }
    }

    @Override
    public final void onStop() {
        ConnectivityReceiver receiver = this.receiver;
        Context context = this.context;
        synchronized (receiver) {
            if (!receiver.registered) {
                receiver.registered = true;
                context.registerReceiver(receiver, ConnectivityReceiver.CONNECTIVITY_FILTER);
            }
        }
    }
}
