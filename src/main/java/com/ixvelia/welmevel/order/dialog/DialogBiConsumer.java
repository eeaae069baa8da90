/*
 * Routes a two-argument callback by the integer kind fixed at construction. Kinds 0 and 1 pass
 * both arguments unchanged to a TwoArgFunction target. Any other kind treats the pair as a header
 * name and value and adds it to a BodyRequest target.
 */
package com.ixvelia.welmevel.order.dialog;

import functional.types.TwoArgFunction;

import com.ixvelia.network.request.BodyRequest;

import java.util.LinkedHashMap;
import java.util.function.BiConsumer;

public final class DialogBiConsumer implements BiConsumer {
    public final int kind;
    public final Object target;

    public DialogBiConsumer(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                LinkedHashMap linkedHashMap = OrderFilterDialog.filterParams;
                ((TwoArgFunction) this.target).invoke(obj, obj2);
                return;
            case 1:
                LinkedHashMap linkedHashMap2 = OrderFilterDialog.filterParams;
                ((TwoArgFunction) this.target).invoke(obj, obj2);
                return;
            default:
                // Both arguments are cast to String, so a non-String pair throws
                // ClassCastException before any header is added.
                String str = (String) obj;
                String str2 = (String) obj2;
                ((BodyRequest) this.target).addHeader(str, str2);
                return;
        }
    }
}
