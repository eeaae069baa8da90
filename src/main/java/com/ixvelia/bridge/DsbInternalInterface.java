/*
 * Provides the built-in "_dsb" namespace that DWebView registers during construction. The page
 * uses it to ask whether a native method exists, to close the page, to signal that its bridge is
 * ready, and to deliver return values for calls made with callHandler. Each public entry passes
 * through IndicatorAspect.aroundJavascriptInterfaceCall with a join point whose proceed calls the
 * matching Impl method. Every method takes one Object, the parsed "data" value passed by callImpl,
 * and all state lives in the DWebView held here.
 */
package com.ixvelia.bridge;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

class DsbInternalInterface {
    /**
     * The view whose namespace map, handler map, close listener and startup queue these methods
     * read and change.
     */
    final DWebView webView;

    /**
     * Used by the DsbInternalJoinPoint classes to resolve descriptor types through BridgeUtil.
     */
    static Class<?> getTypeClass(org.objectweb.asm.Type type) {
        return BridgeUtil.getTypeClass(type);
    }

    public DsbInternalInterface(DWebView webView) {
        this.webView = webView;

    }

    /**
     * Tells whether a registered java method of the given name can be called with the given type
     * ("all", "asyn" or "syn").
     */
    @SuppressWarnings("all")
    @Keep
    @JavascriptInterface
    public boolean hasNativeMethod(Object args) {
        // The aspect's result is cast and unboxed to boolean.
        IndicatorAspect aspectOf = new IndicatorAspect();
        DsbInternalJoinPoint0 dsbInternalJoinPoint0 = new DsbInternalJoinPoint0(this, new Object[]{args}, DsbInternalInterface.class, "hasNativeMethod", "(Ljava/lang/Object;)Z");
        return (boolean) aspectOf.aroundJavascriptInterfaceCall(dsbInternalJoinPoint0);
    }

    @SuppressWarnings("all")
    @Keep
    @JavascriptInterface
    public boolean hasNativeMethodImpl(Object args) {
        try {
            boolean ret = false;
            // args is the parsed data object, e.g. {"name":"ui.show","type":"asyn"}. A non-object
            // or a missing name or type throws, and sneakyThrow passes that throwable on
            // unchanged.
            JSONObject arg = (JSONObject) args;
            String methodName = arg.getString("name").trim();
            String type = arg.getString("type").trim();
            String[] nameStr = webView.parseNamespace(methodName);
            Object jsb = webView.javaScriptNamespaceInterfaces.get(nameStr[0]);
            if (jsb != null) {
                boolean asyn = false;
                Method method = null;
                Class<?> cls = jsb.getClass();
                try {
                    // Same lookup order as callImpl, so the answer matches what a call would do:
                    // the asynchronous signature is tried first.
                    method = cls.getMethod(
                            nameStr[1], new Class[]
                                    {Object.class, CompletionHandler.class});
                    asyn = true;
                } catch (Throwable t) {
                    try {
                        method = cls.getMethod(
                                nameStr[1], new Class[]
                                        {Object.class});
                    } catch (Throwable tt) {
                        tt.printStackTrace();
                        BridgeLog.e("dsBridge", "sync null not find");
                    }
                }
                if (method != null) {
                    JavascriptInterface annotation = method.getAnnotation(JavascriptInterface.class);
                    if (annotation == null) {
                        BridgeLog.e("dsBridge", method + " @android.webkit.JavascriptInterface not add");
                        return ret;
                    }
                    // Example: a method with only the (Object) signature gives true for "all" and
                    // "syn" and false for "asyn". A class with both signatures counts as
                    // asynchronous only, and an unknown type string gives false.
                    ret = "all".equals(type) || (asyn && "asyn".equals(type)) || (!asyn && "syn".equals(type));
                }
            }
            return ret;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Closes the current activity on the main thread, unless the close listener declines.
     */
    @SuppressWarnings("all")
    @Keep
    @JavascriptInterface
    public String closePage(Object state) {
        IndicatorAspect aspectOf = new IndicatorAspect();
        DsbInternalJoinPoint1 dsbInternalJoinPoint1 = new DsbInternalJoinPoint1(this, new Object[]{state}, DsbInternalInterface.class, "closePage", "(Ljava/lang/Object;)Ljava/lang/String;");
        return (String) aspectOf.aroundJavascriptInterfaceCall(dsbInternalJoinPoint1);

    }

    @SuppressWarnings("all")
    @Keep
    @JavascriptInterface
    public String closePageImpl(Object state) {
        // The page gets the null reply at once; the close itself runs later on the main thread.
        webView.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // A listener returning false cancels the close, and with no listener the page
                // always closes. onBackPressed lets the activity's own back handling run. Nothing
                // happens when the view's context is not an Activity, e.g. a wrapped context.
                if (webView.javascriptCloseWindowListener == null || webView.javascriptCloseWindowListener.onClose()) {
                    Context context = webView.getContext();
                    if ((context instanceof Activity)) {
                        Activity activity = (Activity) context;
                        if (activity != null && !activity.isFinishing()) {
                            activity.onBackPressed();
                        }
                    }
                }
            }
        });
        return null;
    }

    /**
     * Callable from javaScript; does nothing on this side.
     */
    @SuppressWarnings("all")
    @Keep
    @JavascriptInterface
    public void disableJavascriptDialogBlock(Object disable) {
        // The aspect still sees the call even though the Impl does nothing.
        IndicatorAspect aspectOf = new IndicatorAspect();
        DsbInternalJoinPoint2 dsbInternalJoinPoint2 = new DsbInternalJoinPoint2(this, new Object[]{disable}, DsbInternalInterface.class, "disableJavascriptDialogBlock", "(Ljava/lang/Object;)V");
        aspectOf.aroundJavascriptInterfaceCall(dsbInternalJoinPoint2);
    }

    @SuppressWarnings("all")
    @Keep
    @JavascriptInterface
    public void disableJavascriptDialogBlockImpl(Object disable) {
    }

    /**
     * Called by the page once the bridge is ready; sends the calls queued until then.
     */
    @Keep
    @JavascriptInterface
    @SuppressWarnings("all")
    public void dsinit(Object arg) {
        IndicatorAspect aspectOf = new IndicatorAspect();
        DsbInternalJoinPoint3 dsbInternalJoinPoint3 = new DsbInternalJoinPoint3(this, new Object[]{arg}, DsbInternalInterface.class, "dsinit", "(Ljava/lang/Object;)V");
        aspectOf.aroundJavascriptInterfaceCall(dsbInternalJoinPoint3);
    }

    @Keep
    @JavascriptInterface
    @SuppressWarnings("all")
    public void dsinitImpl(Object arg) {
        // Sends the calls queued since the last load or reload, in order, after which callHandler
        // sends directly.
        webView.dispatchStartupQueue();
    }

    /**
     * return the js value
     */
    @SuppressWarnings("all")
    @Keep
    @JavascriptInterface
    public void returnValue(Object value) {
        IndicatorAspect aspectOf = new IndicatorAspect();
        DsbInternalJoinPoint4 dsbInternalJoinPoint4 = new DsbInternalJoinPoint4(this, new Object[]{value}, DsbInternalInterface.class, "returnValue", "(Ljava/lang/Object;)V");
        aspectOf.aroundJavascriptInterfaceCall(dsbInternalJoinPoint4);
    }


    /**
     * hand the js value to the waiting handler on the main thread
     */
    @SuppressWarnings("all")
    @Keep
    @JavascriptInterface
    public void returnValueImpl(final Object arg) {
        // Handler lookup and onValue run on the main thread, so handlers may touch views.
        webView.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // arg is {"id":n,"complete":bool,"data":...}, and data may be absent. Example:
                // {"id":3,"complete":false,"data":1} delivers 1 and keeps handler 3 for further
                // values; a later reply with complete true delivers and removes it.
                JSONObject jsonObject = (JSONObject) arg;
                try {
                    int id = jsonObject.getInt("id");
                    boolean isCompleted = jsonObject.getBoolean("complete");
                    OnReturnValue handler = webView.handlerMap.get(id);
                    Object data = null;
                    if (jsonObject.has("data")) {
                        data = jsonObject.get("data");
                    }
                    // A value for an unknown or already completed id is dropped.
                    if (handler != null) {
                        handler.onValue(data);
                        if (isCompleted) {
                            webView.handlerMap.remove(id);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so nothing needs declaring. The cast
        // is erased, so the original throwable, checked or not, propagates unchanged. The return
        // type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
