/*
 * Creates and installs the process-wide image loader. The constructor reads
 * ExtensionsKt.appContext and makes an f_2 object from it. It then sets fields d, f and c on that
 * object: a c_2 made from five lists, an optional ImageLogger and a lazy value. Finally it calls
 * a() and stores the result in coil.a_2.b. Each new instance repeats the whole build and replaces
 * whatever was stored before, and appContext must be set before construction.
 */
package com.ixvelia.imageloader.engine;

import android.content.Context;
import android.os.Build;

import coil.c_2;
import coil.decode.B_2;
import coil.decode.D_2;
import coil.decode.q_2;
import coil.decode.s_2;
import coil.f_2;
import coil.i_2;

import com.ixvelia.imageloader.ExtensionsKt;

import java.util.ArrayList;

import kotlin.LazyKt;

import logging.ImageLogger;

import app.util.AppUtils;

public final class CoilEngine2 {

    // Builds the shared Coil image loader from the application context.
    public CoilEngine2() {
        // A null appContext takes the else branch and throws, so nothing is stored in that case.
        Context context = ExtensionsKt.appContext;
        if (context != null) {
            f_2 builder = new f_2(context);
            ArrayList interceptors = new ArrayList();
            ArrayList mappers = new ArrayList();
            ArrayList keyers = new ArrayList();
            ArrayList fetchers = new ArrayList();
            ArrayList decoders = new ArrayList();
            // API level 28 and above gets s_2, older levels get q_2; B_2 and D_2 follow in both
            // cases, so the decoder list always holds three entries in that order.
            if (Build.VERSION.SDK_INT >= 28) {
                decoders.add(new s_2());
            } else {
                decoders.add(new q_2());
            }
            decoders.add(new B_2());
            decoders.add(new D_2());
            // Interceptors, mappers, keyers and fetchers stay empty; all five lists are wrapped by
            // AppUtils.unmodifiableListOf before going to c_2 in this argument order.
            builder.d = new c_2(AppUtils.unmodifiableListOf(interceptors), AppUtils.unmodifiableListOf(mappers), AppUtils.unmodifiableListOf(keyers), AppUtils.unmodifiableListOf(fetchers), AppUtils.unmodifiableListOf(decoders));
            ImageLogger logger;
            // A logger at level 3 is attached only when ExtensionsKt.initialized is true;
            // otherwise field f is set to null.
            if (ExtensionsKt.initialized) {
                logger = new ImageLogger(0, 0);
                logger.level = 3;
            } else {
                logger = null;
            }
            builder.f = logger;
            builder.c = LazyKt.lazy(CoilEngine$imageBuilder$2.INSTANCE);
            i_2 imageLoader = builder.a();
            // The write happens under a lock on coil.a_2.class, so code that synchronizes on that
            // class sees the stored object.
            synchronized (coil.a_2.class) {
                coil.a_2.b = imageLoader;
            }
        } else {
            throw new IllegalStateException("ImageLoader must be initialized with a context");
        }
    }
}
