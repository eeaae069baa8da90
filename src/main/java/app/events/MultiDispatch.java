package app.events;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.hjq.permissions.OnPermissionCallback;
import com.ixvelia.welmevel.scan.activity.CaptureActivity;

import org.greenrobot.eventbus.EventBus;

import interceptor.InterceptorMeta;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Shared holder whose kind decides what it carries. Kind 18 is the route interceptor registry:
 * payload maps every interceptor name to its class, extra the global ones only.
 */
public final class MultiDispatch implements OnPermissionCallback {
    public final int kind;
    public Object payload;
    public Object extra;

    public MultiDispatch(int kind) {
        this.kind = kind;
        if (kind == 18) {
            loadInterceptors();
        }
    }

    /** Kind 2: the scan page's camera permission answer; payload is the Context, extra the ScanPageAction. */
    public MultiDispatch(int kind, Object payload, Object extra) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
    }

    // Kind 2: with the camera granted, the action waits for the ScanEvent and the scan screen opens.
    @Override
    public void onGranted(List<String> permissions, boolean allGranted) {
        if (kind == 2 && allGranted) {
            Context context = (Context) payload;
            if (!EventBus.getDefault().isRegistered(extra)) {
                EventBus.getDefault().register(extra);
            }
            Intent intent = new Intent(context, CaptureActivity.class);
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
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
