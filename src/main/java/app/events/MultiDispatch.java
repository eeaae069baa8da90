package app.events;

import android.util.Log;

import interceptor.InterceptorMeta;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Shared holder whose kind decides what it carries. Kind 18 is the route interceptor registry:
 * payload maps every interceptor name to its class, extra the global ones only.
 */
public final class MultiDispatch {
    public final int kind;
    public Object payload;
    public Object extra;

    public MultiDispatch(int kind) {
        this.kind = kind;
        if (kind == 18) {
            loadInterceptors();
        }
    }

    // The generated InterceptorDefineInit is loaded by name; a class that cannot be loaded is
    // left out and its name stays unknown to the chain.
    private void loadInterceptors() {
        HashMap all = new HashMap();
        HashMap global = new HashMap();
        List<InterceptorMeta> metas = new ArrayList<>();
        try {
            Class.forName("com.qualerel.urlroute.generated.InterceptorDefineInit")
                    .getMethod("init", List.class).invoke(null, metas);
        } catch (Exception e) {
            Log.e("d", "exception->" + e.getCause());
        }
        for (InterceptorMeta meta : metas) {
            try {
                Class<?> cls = Class.forName(meta.className);
                all.put(meta.name, cls);
                if (meta.global) {
                    global.put(meta.name, cls);
                }
            } catch (ClassNotFoundException e) {
                Log.e("d", "interceptor not found->" + meta.className);
            }
        }
        this.payload = all;
        this.extra = global;
    }
}
