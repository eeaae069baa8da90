package com.ixvelia.welmevel.web.base;

import kotlin.jvm.functions.Function1;

/**
 * Forwards a path string together with the given callback to one of the image actions,
 * chosen by {@code kind}: 0 upload, 1 choose, 2 save, anything else the save-image step.
 */
public final class ImageActionRouter implements Function1 {

    public final int kind;
    public final Function1 callback;

    public ImageActionRouter(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object arg) {
        Function1 cb = callback;
        switch (kind) {
            case 0:
                // The uploaded url, or the upload failure (102004) when there is none.
                return cb.invoke(arg != null
                        ? kotlin.text.r_2.s(6, new org.json.JSONObject(java.util.Collections.singletonMap("url", arg)))
                        : kotlin.text.r_2.r(null, "upload image failed", 102004));
            case 1:
            case 2:
            default:
                return cb.invoke(String.valueOf(arg));
        }
    }
}
