package app.events;

import app.callback.Callback;

import com.aldabex.mobile.common.W_2;
import com.aldabex.mobile.fortersdk.s0_2;

import kotlinx.coroutines.channels.SendChannel;

// Callback that routes its value by kind: kind 0 hands it with the
// RequestProcessor target on as an EventFailure, any other kind passes it
// on with the channel target.
public final class ForwardingCallback implements Callback {
    public final int kind;
    public final Object target;

    public ForwardingCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onResult(Object value) {
        // target must match kind: kind 0 needs a RequestProcessor target and an EventFailure
        // value, any other kind a SendChannel target. A mismatch throws ClassCastException.
        if (kind != 0) {
            W_2.a((SendChannel) target, value);
        } else {
            s0_2.a((RequestProcessor) target, (EventFailure) value);
        }
    }
}
