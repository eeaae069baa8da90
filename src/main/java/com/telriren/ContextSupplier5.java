/*
 * Defers calling `StringDecoder.create` with the held context until `get` runs, and returns
 * whatever that call produces each time.
 */
package com.telriren;

import android.content.Context;

public final class ContextSupplier5 implements ValueSupplier2 {
    public final Context context;

    public ContextSupplier5(Context context) {
        this.context = context;
    }

    public static ContextSupplier5 create(Context context) {
        return new ContextSupplier5(context);
    }

    @Override // com.telriren.ValueSupplier2
    public final Object get() {
        return StringDecoder.create(this.context);
    }
}
