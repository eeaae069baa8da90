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
                return UploadImageImpl$uploadImage$1.reportUploadResult((String) arg, cb);
            case 1:
                return ChooseImageImpl.notifyCallback((String) arg, cb);
            case 2:
                return SaveImageImpl.notifyResult((String) arg, cb);
            default:
                return SaveImageImpl$saveImage$1$2.reportSaved((String) arg, cb);
        }
    }
}
