/*
 * Wraps an Android Context as a ValueProvider whose get() passes it to StringDecoder.resolve and
 * returns the result.
 */
package com.telriren;

import android.content.Context;

public final class ContextProvider implements ValueProvider {
    public final Context context;

    public ContextProvider(Context context) {
        this.context = context;
    }

    public static ContextProvider of(Context context) {
        return new ContextProvider(context);
    }

    @Override
    public final Object get() {
        return StringDecoder.resolve(this.context);
    }
}
