/*
 * Delivers an asynchronous string reply to a Flutter result that OpenNativePagePlugin keeps in its
 * pending-results map under an integer request id.
 */
package com.ixvelia.welmevel.flutter.plugin;

import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import listener.ResultCallback;

// 异步回执：按 requestId 取出暂存的 result，并把返回的字符串交给它
public final class PendingResultCallback extends ResultCallback {
    public PendingResultCallback(OpenNativePagePlugin owner, int requestId) {
        this.owner = owner;
        this.requestId = requestId;
    }

    @Override
    public final void onSuccess(Object response) {
        String str = (String) response;
        // Removing rather than reading means each request id is answered at most once; if the
        // entry is gone or its weak reference was cleared, the reply is dropped.
        Reference ref = (WeakReference) this.owner.getPendingResults().remove(Integer.valueOf(this.requestId));
        if (ref != null) {
            BasePlugin.SafeResult r = (BasePlugin.SafeResult) ref.get();
            if (r != null) {
                r.success(str);
            }
        }
    }
    public final OpenNativePagePlugin owner;
    public final int requestId;

}
