/*
 * Extends WebView into a two-way JavaScript bridge. Native code registers objects per namespace
 * with addJavascriptObject. The page calls them through innerJavascriptInterface, exposed as
 * "_dsbridge": callImpl splits "namespace.method", finds a public annotated method by reflection
 * and either runs it synchronously, returning JSON, or asynchronously, answering later through a
 * named window callback. In the other direction, callHandler turns a call into a CallInfo, stores
 * its OnReturnValue by id, and either sends it through window._handleMessageFromNative or, after a
 * non-javascript: load or a reload, queues it until the page's dsinit flushes the queue. Every
 * script evaluation goes through runOnMainThread.
 */
package com.ixvelia.bridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.ixvelia.welmevel.bridgelogger.aspect.BridgeLogAspect;
import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DWebView extends WebView {

    /**
     * Log tags: TAG is for the numbered invoke step logs, and TAG_EXCEPTION is for calls whose
     * sync or async style does not match the way the page made the call.
     */
    private static final java.lang.String TAG = "DWebView";
    private static final java.lang.String TAG_EXCEPTION = "DWebView_Exception";

    /**
     * Name under which innerJavascriptInterface is added to the WebView, so the page reaches
     * native code through window._dsbridge.
     */
    private static final java.lang.String BRIDGE_NAME = "_dsbridge";
    /**
     * Tag for bridge errors, debug alerts and completion scripts, kept apart from TAG.
     */
    private static final java.lang.String LOG_TAG = "dsBridge";
    /**
     * Last id handed out. It is pre-incremented, so the first call gets id 1, and the id pairs
     * each CallInfo with its OnReturnValue in handlerMap.
     */
    private int callID = 0;
    /**
     * Startup queue. It is non-null from a non-javascript: load or a reload until
     * dispatchStartupQueue flushes it, so calls made before the new page's bridge is ready wait
     * here. Null means calls are sent at once, which is also the state before any load. It is
     * guarded by this instance's monitor.
     */
    ArrayList<CallInfo> callInfoList;


    /**
     * Lets the host decline a close requested by the page; DsbInternalInterface.closePageImpl asks
     * it on the main thread.
     */
    public interface JavascriptCloseWindowListener {
        /**
         * @return If true, close the current activity, otherwise, do nothing.
         */
        boolean onClose();
    }

    /**
     * Registered objects keyed by namespace. "" is the default namespace, and "_dsb" holds the
     * DsbInternalInterface added during init. Registering again under the same name replaces the
     * earlier object.
     */
    final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    /**
     * Null lets a close request from the page go ahead without asking.
     */
    JavascriptCloseWindowListener javascriptCloseWindowListener = null;
    private final InnerJavascriptInterface innerJavascriptInterface = new InnerJavascriptInterface();
    /**
     * Bound to the main looper; runOnMainThread posts through it when called from another thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Pending return handlers keyed by callbackId. DsbInternalInterface.returnValueImpl reads them
     * on the main thread and removes one once the page reports that its call is complete.
     */
    final Map<Integer, OnReturnValue> handlerMap = new HashMap<>();

    public DWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public DWebView(Context context) {
        super(context);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addInternalJavascriptObject();
        super.addJavascriptInterface(innerJavascriptInterface, BRIDGE_NAME);
    }

    /**
     * Used by the DWebViewJoinPoint classes to turn ASM types from a method descriptor into Class
     * objects; the work is done by BridgeUtil.
     */
    static Class<?> getTypeClass(org.objectweb.asm.Type type) {
        return BridgeUtil.getTypeClass(type);
    }

    /**
     * set debug mode
     */
    public static void setWebContentsDebuggingEnabled(boolean enabled) {
        WebView.setWebContentsDebuggingEnabled(enabled);
    }

    /**
     * Registers an object under a namespace so that JavaScript can call its methods. A callable method
     * carries the {@link JavascriptInterface} annotation and takes one Object argument, optionally
     * followed by a {@link CompletionHandler} for asynchronous calls.
     *
     * @param object    the object whose annotated methods are exposed; null is ignored.
     * @param namespace the namespace of the object; null stands for the default namespace "".
     *                  An object registered under the same namespace is replaced.
     */
    public void addJavascriptObject(Object object, String namespace) {
        if (namespace == null) {
            namespace = "";
        }
        // A null object leaves any existing registration under the namespace untouched rather than
        // removing it.
        if (object != null) {
            javaScriptNamespaceInterfaces.put(namespace, object);
        }
    }

    /**
     * Call the JavaScript registered function with no handler.
     * You can call a JavaScript registered function and don't care what it returns.
     *
     * @see #callHandler(String, Object[], OnReturnValue)
     */
    public void callHandler(String method, Object[] args) {
        // With no handler, the page's later return value finds no entry in handlerMap and
        // returnValueImpl drops it.
        callHandler(method, args, null);
    }

    /**
     * Call the JavaScript registered function with handler.
     *
     * @param method  the registered name of JavaScript function.
     * @param args    the arguments of the function, sent as a JSON array.
     * @param handler the handler that will receive the return value of the javaScript function or
     *                the situation that the JavaScript need to return more than one time.
     */
    public synchronized <T> void callHandler(String method, Object[] args, OnReturnValue<T> handler) {
        // Ids are taken under this method's lock, so concurrent callers get distinct ids. Example:
        // the third call, made with args {1, 2}, gets id 3 and data "[1,2]".
        CallInfo callInfo = new CallInfo(method, ++callID, args);
        if (handler != null) {
            // The handler is stored before the call is sent or queued, so a reply can never arrive
            // ahead of its entry.
            handlerMap.put(callInfo.callbackId, handler);
        }
        // While a load is pending, the call waits in the queue in arrival order; otherwise it is
        // sent to the page immediately.
        if (callInfoList != null) {
            callInfoList.add(callInfo);
        } else {
            dispatchJavascriptCall(callInfo);
        }
    }


    /**
     * Call the JavaScript registered function with handler.
     *
     * @param method   the registered name of JavaScript function.
     * @param handler: Callback the handler that will receive the return value of the javaScript function or
     *                 the situation that the JavaScript need to return more than one time.
     */
    public <T> void callHandler(String method, OnReturnValue<T> handler) {
        // Null args are turned into an empty array by CallInfo, so the page receives data "[]".
        callHandler(method, null, handler);
    }

    @Override
    public void loadUrl(final String url) {
        // This override does not load by itself. It hands IndicatorAspect.aroundLoadUrl a
        // DWebViewJoinPoint2, and only that join point's proceed calls loadUrlImpl with the url.
        IndicatorAspect aspectOf = new IndicatorAspect();
        DWebViewJoinPoint2 dWebViewJoinPoint2 = new DWebViewJoinPoint2(this, new Object[]{url}, DWebView.class, "loadUrl", "(Ljava/lang/String;)V");
        aspectOf.aroundLoadUrl(dWebViewJoinPoint2);
    }

    public void loadUrlImpl(final String url) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // A javascript: URL runs script in the current page, so the bridge stays ready and
                // no queue is started. Any other URL, null included, navigates away, so calls made
                // from now on wait for the new page's dsinit. A fresh list also discards calls
                // still queued for the previous page.
                if (url != null && url.startsWith("javascript:")) {
                    DWebView.super.loadUrl(url);
                } else {
                    // Taking the instance lock keeps the swap from interleaving with callHandler
                    // or dispatchStartupQueue.
                    synchronized (DWebView.this) {
                        callInfoList = new ArrayList<>();
                    }
                    DWebView.super.loadUrl(url);
                }
            }
        });
    }

    @Override
    public void loadUrl(final String url, final Map<String, String> additionalHttpHeaders) {
        // Same routing as the single-argument loadUrl, through DWebViewJoinPoint3, whose proceed
        // calls loadUrlImpl with both the url and the headers.
        IndicatorAspect aspectOf = new IndicatorAspect();
        DWebViewJoinPoint3 dWebViewJoinPoint3 = new DWebViewJoinPoint3(this, new Object[]{url, additionalHttpHeaders}, DWebView.class, "loadUrl", "(Ljava/lang/String;Ljava/util/Map;)V");
        aspectOf.aroundLoadUrl(dWebViewJoinPoint3);
    }

    public void loadUrlImpl(final String url, final Map<String, String> additionalHttpHeaders) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Same queue rule as the single-argument form. The headers reach WebView on both
                // branches.
                if (url != null && url.startsWith("javascript:")) {
                    DWebView.super.loadUrl(url, additionalHttpHeaders);
                } else {
                    synchronized (DWebView.this) {
                        callInfoList = new ArrayList<>();
                    }
                    DWebView.super.loadUrl(url, additionalHttpHeaders);
                }
            }
        });
    }

    /**
     * Unlike WebView's two-argument evaluateJavascript, this form may be called from any thread
     * and discards the script's result.
     */
    public void evaluateJavascript(final java.lang.String script) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                _evaluateJavascript(script);
            }
        });
    }


    /**
     * check the methodName is added into javaScript
     */
    public void hasJavascriptMethod(java.lang.String methodName, OnReturnValue<Boolean> handler) {
        // Asks the page's "_hasJavascriptMethod" handler. The Boolean answer arrives through
        // handler like any other callHandler result, and only after the page has run the call,
        // which may be delayed by the startup queue.
        callHandler("_hasJavascriptMethod", new Object[]{methodName}, handler);
    }

    /**
     * hand a call over to the page's native message handler
     */
    private void dispatchJavascriptCall(CallInfo info) {
        // Example: a CallInfo for method "add" with id 3 and args {1,2} evaluates
        // window._handleMessageFromNative({"method":"add","callbackId":3,"data":"[1,2]"}), with
        // data holding the array text as a string.
        evaluateJavascript("window._handleMessageFromNative(" + info.toString() + ")");
    }

    /**
     * Called from the page's dsinit. It sends the queued calls in the order they were queued, then
     * sets the list to null so later callHandler calls go out directly. A second call finds null
     * and does nothing.
     */
    final synchronized void dispatchStartupQueue() {
        if (callInfoList != null) {
            for (CallInfo info : callInfoList) {
                dispatchJavascriptCall(info);
            }
            callInfoList = null;
        }
    }

    @Keep
    private void addInternalJavascriptObject() {
        // The internal object lives in namespace "_dsb". callImpl and syncCallHandler treat that
        // namespace specially: getArgString injects no callId, and results are returned without
        // the callId/code/msg wrapper.
        addJavascriptObject(new DsbInternalInterface(this), "_dsb");
    }

    @Keep
    private void asyncBackToJs(String script, String nameSpaceAndMethodName, String argStr, Integer code, String msg) {
        // Sends the callback script first and then reports the outcome to the log aspect. The same
        // path serves both progress replies and final replies.
        evaluateJavascript(script);
        backBridgeLogFunc(nameSpaceAndMethodName, argStr, code, msg);
    }

    @Keep
    private void backBridgeLogFunc(String nameSpaceAndMethodName, String argStr, Integer code, String msg) {
        // Hands the call name, argument string and extracted code and msg to
        // BridgeLogAspect.afterAsyncCallHandler, for synchronous calls as well as asynchronous
        // ones. The join point's proceed runs nothing.
        BridgeLogAspect aspectOf = new BridgeLogAspect();
        DWebViewJoinPoint1 dWebViewJoinPoint1 = new DWebViewJoinPoint1(this, new Object[]{nameSpaceAndMethodName, argStr, code, msg}, DWebView.class, "backBridgeLogFunc", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/Integer;Ljava/lang/String;)V");
        aspectOf.afterAsyncCallHandler(dWebViewJoinPoint1);
    }

    @Keep
    private void bridgeCallHook(String methodName, String argStr) {
        // Gives BridgeLogAspect.aroundJsBridgeCall the page's raw method name and argument string;
        // callImpl calls it only after lookup and the annotation check pass.
        BridgeLogAspect aspectOf = new BridgeLogAspect();
        DWebViewJoinPoint0 dWebViewJoinPoint0 = new DWebViewJoinPoint0(this, new Object[]{methodName, argStr}, DWebView.class, "bridgeCallHook", "(Ljava/lang/String;Ljava/lang/String;)V");
        aspectOf.aroundJsBridgeCall(dWebViewJoinPoint0);
    }

    /**
     * split "namespace.method" into {namespace, method}; without a dot the namespace is ""
     */
    final String[] parseNamespace(String method) {
        // lastIndexOf keeps dots inside nested namespaces: "a.b.c" gives {"a.b", "c"}, "foo" gives
        // {"", "foo"}, and a trailing dot gives an empty method name.
        int pos = method.lastIndexOf('.');
        String namespace = "";
        if (pos != -1) {
            namespace = method.substring(0, pos);
            method = method.substring(pos + 1);
        }
        return new String[]{namespace, method};
    }

    public void removeJavascriptObject(String namespace) {
        if (namespace == null) {
            namespace = "";
        }
        // Removing an absent namespace does nothing. Removing "_dsb" takes away dsinit and
        // returnValue, which the startup queue and return handlers depend on.
        javaScriptNamespaceInterfaces.remove(namespace);
    }

    public void setJavascriptCloseWindowListener(JavascriptCloseWindowListener listener) {
        javascriptCloseWindowListener = listener;
    }

    @Override
    public void reload() {
        // Treated like a non-javascript: load: the queue restarts, so calls wait for the reloaded
        // page's dsinit.
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                synchronized (DWebView.this) {
                    callInfoList = new ArrayList<>();
                }
                DWebView.super.reload();
            }
        });
    }

    @Override
    public void clearCache(boolean includeDiskFiles) {
        super.clearCache(includeDiskFiles);
        // Beyond this view's cache, every cookie in the app-wide CookieManager is removed.
        CookieManager.getInstance().removeAllCookie();
        Context context = getContext();
        // Database deletion errors are only printed, so the cache directory below is still
        // cleared.
        try {
            context.deleteDatabase("webview.db");
            context.deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The webviewCache folder under the app's cache directory is removed recursively when it
        // exists.
        File appCacheDir = new File(context.getCacheDir().getAbsolutePath() + "/webviewCache");
        if (appCacheDir.exists()) {
            deleteFile(appCacheDir);
        }
    }

    public void deleteFile(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                // Children are deleted first, because File.delete removes only empty directories.
                File[] files = file.listFiles();
                for (File child : files) {
                    deleteFile(child);
                }
            }
            file.delete();
        } else {
            // A missing path is logged, not thrown.
            BridgeLog.e("Webview", "delete file no exists " + file.getAbsolutePath());
        }
    }

    private void _evaluateJavascript(String script) {
        super.evaluateJavascript(script, null);

    }

    final void runOnMainThread(final Runnable runnable) {
        // When already on the main looper the runnable runs inline, keeping order with the caller.
        // From any other thread it is posted and runs later, so callers must not expect it to have
        // run on return.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * Snapshot of one native-to-page call. The arguments are serialized once, at construction, so
     * later changes to the args array do not reach the page.
     */
    public static class CallInfo {
        public CallInfo(String methodName, int id, Object[] params) {
            // Null args become an empty array, so data is "[]".
            if (params == null) {
                params = new Object[0];
            }
            // data holds the array's JSON text, so toString embeds it as a string value and not as
            // a nested array.
            this.data = new JSONArray(Arrays.asList(params)).toString();
            this.callbackId = id;
            this.method = methodName;
        }

        private final String data;
        private final int callbackId;
        private final java.lang.String method;

        @NonNull
        @Override
        public String toString() {
            JSONObject jo = new JSONObject();
            try {
                jo.put("method", method);
                jo.put("callbackId", callbackId);
                jo.put("data", data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jo.toString();
        }
    }

    /**
     * Object exposed as window._dsbridge. Every page-to-native call enters through call, which
     * WebView runs on a background thread and not on the main thread.
     */
    public class InnerJavascriptInterface {
        private InnerJavascriptInterface() {
        }

        /**
         * Used by InnerJavascriptInterfaceJoinPoint0 to resolve descriptor types, with the same
         * delegation as the outer class.
         */
        static Class<?> getTypeClass(org.objectweb.asm.Type type) {
            return BridgeUtil.getTypeClass(type);
        }

        /**
         * Entry point for calls of registered java methods from javaScript
         */
        @Keep
        @JavascriptInterface
        public String call(String methodName, String argStr) {

            // The call is wrapped in IndicatorAspect.aroundJavascriptInterfaceCall. The join
            // point's proceed runs callImpl, and whatever the aspect returns goes to the page as a
            // String.
            IndicatorAspect aspectOf = new IndicatorAspect();
            InnerJavascriptInterfaceJoinPoint0 innerJavascriptInterfaceJoinPoint0 = new InnerJavascriptInterfaceJoinPoint0(this, new Object[]{methodName, argStr}, InnerJavascriptInterface.class, "call", "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
            return (String) aspectOf.aroundJavascriptInterfaceCall(innerJavascriptInterfaceJoinPoint0);
        }

        /**
         * Look up the registered java method and invoke it synchronously or asynchronously
         */
        @Keep
        @JavascriptInterface
        public String callImpl(String methodName, String argStr) {
            // The name is trimmed before splitting, so " ui.show " resolves as namespace "ui" and
            // method "show".
            String[] nameStr = parseNamespace(methodName.trim());

            String namespace = nameStr[0];
            String simpleMethodName = nameStr[1];
            // argStr is replaced by a copy whose data object carries a generated callId when it
            // had none. This copy is what gets parsed, logged and passed on.
            argStr = getArgString(namespace, argStr);
            Object javaScriptNamespaceInterface = javaScriptNamespaceInterfaces.get(namespace);
            // The default reply {"code":-1} is what the page receives on every failure path. An
            // asynchronous call also gets it at once, since its result comes later through the
            // callback.
            JSONObject ret = new JSONObject();
            try {
                ret.put("code", -1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (null != javaScriptNamespaceInterface) {

                String callback = null;
                Object arg = null;
                try {
                    // argStr must be a JSON object. "_dscbstub" names the page callback for
                    // asynchronous results, and "data" is the single argument, left null when
                    // absent.
                    JSONObject jsonObject = new JSONObject(argStr);
                    if (jsonObject.has("_dscbstub")) {
                        callback = jsonObject.getString("_dscbstub");
                    }
                    if (jsonObject.has("data")) {
                        arg = jsonObject.get("data");
                    }
                } catch (JSONException e) {
                    printDebuginfo("The argument of \"" + simpleMethodName + "\" must be a JSON object string!");
                    e.printStackTrace();
                    return ret.toString();
                }

                Class<?> cls = javaScriptNamespaceInterface.getClass();
                boolean asyn = false;
                Method method = null;
                try {
                    // getMethod sees only public methods, inherited ones included. The (Object,
                    // CompletionHandler) signature is tried first, so a class that declares both
                    // forms is always called asynchronously.
                    method = cls.getMethod(
                            simpleMethodName, new Class[]
                                    {Object.class, CompletionHandler.class});
                    asyn = true;
                } catch (Throwable t0) {
                    try {
                        method = cls.getMethod(
                                simpleMethodName, new Class[]
                                        {Object.class});
                    } catch (Throwable t1) {
                    }
                }

                // A failed lookup or a missing @JavascriptInterface annotation ends the call with
                // the -1 reply, plus a debug alert in debuggable apps.
                if (method == null) {
                    printDebuginfo(simpleMethodName + " 没有找到实现(同步或者异步)");
                    return ret.toString();
                } else {
                    JavascriptInterface annotation = method.getAnnotation(JavascriptInterface.class);
                    if (annotation == null) {
                        printDebuginfo(simpleMethodName + " 不能被执行,因为没有加@JavascriptInterface注解");
                        return ret.toString();
                    }
                }
                handleCall(methodName, argStr);
                // Needed so invoke can reach a public method declared in a class that is not
                // itself public.
                method.setAccessible(true);
                // This log name is the namespace, a dot and the method, e.g. ".add" for the
                // default namespace.
                String nameSpaceAndMethodName = namespace + "." + method.getName();
                if (asyn) {
                    String cb = callback;
                    Object arg1 = arg;
                    String methodName1 = simpleMethodName;
                    Method javaMethod = method;
                    Object obj = javaScriptNamespaceInterface;
                    String nameSpaceAndmethodNameTest = methodName;
                    try {
                        // The handlers receive this combined name as their second parameter and
                        // the page's raw methodName as their seventh, whatever their parameter
                        // names say.
                        asyncCallHandler(cb, nameSpaceAndMethodName, arg1, methodName1, javaMethod, obj, nameSpaceAndmethodNameTest, argStr);
                    } catch (Throwable tr) {
                        tr.printStackTrace();
                        String occurException;
                        // Handler failures arrive wrapped in RuntimeException, so the cause's
                        // text, the reflection or JSON error, goes into the message, or "" without
                        // a cause. The page still gets the -1 reply.
                        if (tr.getCause() != null) {
                            occurException = tr.getCause().toString();
                        } else {
                            occurException = "";
                        }
                        printDebuginfo(methodName1 + "执行失败,执行期间发生了异常:" + occurException);
                        BridgeLog.e(TAG, "3.invoke [异步] " + nameSpaceAndMethodName + " callback:" + cb + " occur exception:" + occurException);
                        return ret.toString();
                    }
                } else {
                    String cb = callback;
                    Object arg1 = arg;
                    String methodName1 = simpleMethodName;
                    Method javaMethod = method;
                    Object obj = javaScriptNamespaceInterface;
                    String nameSpaceAndmethodNameTest = methodName;
                    try {
                        return syncCallHandler(cb, nameSpaceAndMethodName, arg1, methodName1, javaMethod, obj, nameSpaceAndmethodNameTest, argStr);
                    } catch (Throwable tr) {
                        tr.printStackTrace();
                        String occurException;
                        if (tr.getCause() != null) {
                            occurException = tr.getCause().toString();
                        } else {
                            occurException = "";
                        }
                        printDebuginfo(methodName1 + "执行失败,执行期间发生了异常:" + occurException);
                        BridgeLog.e(TAG, "3.invoke " + nameSpaceAndMethodName + " [同步] occur exception:" + occurException);
                        return ret.toString();
                    }
                }
            } else {
                // An unknown namespace only logs and alerts; the -1 reply follows.
                printDebuginfo("方法:" + simpleMethodName + " 它所对应的命名空间:" + namespace + "不存在");
            }
            // An asynchronous call that started without throwing also ends here and returns -1 at
            // once.
            return ret.toString();
        }

        @Keep
        private void handleCall(String nameStr, String argStr) {
            bridgeCallHook(nameStr, argStr);
        }

        /**
         * Runs a one-argument method on the bridge thread and builds the reply the page receives
         * as the return value. Reflection and JSON errors are rethrown wrapped in RuntimeException
         * for callImpl to turn into the -1 reply.
         */
        @Keep
        private String syncCallHandler(String cb, String nameSpaceAndmethodNameTest, Object arg1, String methodName, Method javaMethod, Object javaScriptNamespaceInterface, String nameSpaceAndMethodName, String argStr) {
            JSONObject ret = new JSONObject();
            try {
                // A callback means the page called a synchronous method as if it were
                // asynchronous. This is only warned about, and the value is still returned
                // directly.
                if (cb != null) {
                    BridgeLog.w(TAG_EXCEPTION, "客户端[同步]方法:" + nameSpaceAndmethodNameTest + ", 被前端异步调用了,前端callback " + cb);
                }
                BridgeLog.d(TAG, " ");
                BridgeLog.d(TAG, "1.invoke " + nameSpaceAndmethodNameTest + " start: [同步]");
                BridgeLog.d(TAG, "2.invoke " + nameSpaceAndmethodNameTest + " params: " + arg1);
                String finalCallId = "";
                // callId comes from the argument's "callId" field, else a new UUID. It stays ""
                // when the argument is null, not a JSONObject, or the method is dsinit.
                if (arg1 != null && !methodName.equals("dsinit")) {
                    if (arg1 instanceof JSONObject) {
                        JSONObject argObject = (JSONObject) arg1;
                        finalCallId = argObject.optString("callId").isEmpty() ? BridgeUtil.getUUID() : argObject.optString("callId");
                    } else {
                        printDebuginfo(methodName + " sync params arg is not a JSONObject arg:" + arg1);
                    }
                }
                // The invoked method's own exceptions surface as InvocationTargetException.
                Object retData = javaMethod.invoke(javaScriptNamespaceInterface, arg1);
                BridgeLog.d(TAG, "3.invoke " + nameSpaceAndmethodNameTest + " end: [同步]");

                ret.put("code", 0);
                // The prefix comes from the page's raw method name, so only calls addressed as
                // "_dsb.x" get their value unwrapped.
                String[] nameStr = parseNamespace(nameSpaceAndMethodName.trim());

                String preFix = nameStr[0];
                Integer code = null;
                String msg = null;
                if (retData != null) {
                    ResultInfo resultInfo = extractResultInfoFromRetData(retData);
                    code = resultInfo.code;
                    msg = resultInfo.msg;
                }
                // Example: a "_dsb" method returning true gives {"code":0,"data":true}. A "ui"
                // method returning {"code":5,"msg":"x"} gives
                // {"code":0,"data":{"callId":..,"data":{..},"code":5,"msg":"x"}}. JSONObject.put
                // drops keys whose value is null, so a null result, code or msg leaves that key
                // out.
                if (preFix.equals("_dsb")) {
                    ret.put("data", retData);
                } else {
                    JSONObject resultInfo = new JSONObject();
                    resultInfo.put("callId", finalCallId);
                    resultInfo.put("data", retData);
                    resultInfo.put("code", code);
                    resultInfo.put("msg", msg);
                    ret.put("data", resultInfo);
                }
                DWebView.this.backBridgeLogFunc(nameSpaceAndMethodName, argStr, code, msg);

                BridgeLog.d(TAG, "4.invoke " + nameSpaceAndmethodNameTest + " return: value:" + ret + " [同步]");
                return ret.toString();
            } catch (IllegalAccessException | InvocationTargetException | JSONException e) {
                throw new RuntimeException(e);
            }
        }

        /**
         * Invokes the two-argument method with a CompletionHandler that may answer the page
         * several times, from any thread, before or after invoke returns. Reflection errors are
         * rethrown wrapped in RuntimeException.
         */
        @Keep
        private void asyncCallHandler(String cb, String nameSpaceAndmethodNameTest, Object arg1, String methodName, Method javaMethod, Object javaScriptNamespaceInterface, String nameSpaceAndMethodName, String argStr) {
            try {
                BridgeLog.i(TAG, " ");
                BridgeLog.i(TAG, "1.invoke [异步] " + nameSpaceAndmethodNameTest + " callback:" + cb + " start");
                BridgeLog.i(TAG, "2.invoke [异步] " + nameSpaceAndmethodNameTest + " callback:" + cb + " params: " + arg1);
                String finalCallId = "";
                // Unlike the synchronous path, dsinit gets no exception here; callId stays "" for
                // a null or non-JSONObject argument.
                if (arg1 != null) {
                    if (arg1 instanceof JSONObject) {
                        JSONObject argObject = (JSONObject) arg1;
                        finalCallId = argObject.optString("callId").isEmpty() ? BridgeUtil.getUUID() : argObject.optString("callId");
                    } else {
                        printDebuginfo(methodName + " async params  arg is not a JSONObject arg:" + arg1);
                    }
                }
                String finalCallId1 = finalCallId;
                Object javaScriptNamespaceInterface1 = javaScriptNamespaceInterface;
                javaMethod.invoke(javaScriptNamespaceInterface1, arg1, new CompletionHandler() {

                    @Override
                    public void complete(Object retValue) {
                        complete(retValue, true);
                    }

                    @Override
                    public void complete() {
                        complete(null, true);
                    }

                    // Shared by progress replies and final replies. complete=false, from
                    // setProgressData, keeps the window callback so more values can follow; true
                    // deletes it after the call.
                    private void complete(Object retValue, boolean complete) {
                        try {
                            JSONObject result = new JSONObject();
                            result.put("code", 0);
                            // A value whose text parses as a JSON object is used as it is.
                            // Anything else, a plain string included, is wrapped as {"data":
                            // value}, and null becomes {}. Example: "hello" with callId "c1" gives
                            // {"data":"hello","callId":"c1"}.
                            String dataStr = (retValue == null) ? "{}" : retValue.toString();
                            JSONObject data;
                            try {
                                data = new JSONObject(dataStr);
                            } catch (JSONException e) {
                                data = new JSONObject();
                                data.put("data", retValue);
                            }
                            // This replaces any callId the method put in its own result.
                            data.put("callId", finalCallId1);
                            ResultInfo resultInfo = extractResultInfo(data);
                            Integer code = resultInfo.code;
                            String msg = resultInfo.msg;
                            // The data object is stored as text, so the page callback receives a
                            // JSON string, not an object.
                            result.put("data", data.toString());
                            if (cb != null) {
                                // quote turns the callback name into a JavaScript string literal.
                                // Example: cb "f1" with complete true gives
                                // window["f1"]({"code":0,"data":"..."}.data);delete window["f1"].
                                String callbackRef = "window[" + JSONObject.quote(cb) + "]";
                                String script = callbackRef + "(" + result.toString() + ".data);";
                                if (complete) {
                                    script += "delete " + callbackRef;
                                }
                                BridgeLog.d(LOG_TAG, "complete " + script);
                                // evaluateJavascript posts to the main thread when needed, so
                                // completing from a worker thread is allowed.
                                asyncBackToJs(script, nameSpaceAndMethodName, argStr, code, msg);
                            } else {
                                // Without a callback name, nothing is sent to the page.
                                BridgeLog.e(TAG_EXCEPTION, "客户端[异步]方法:" + nameSpaceAndmethodNameTest + ", 被前端同步调用了,前端callback==null");
                            }
                            BridgeLog.i(TAG, "4.invoke [异步] " + nameSpaceAndmethodNameTest + " callback:" + cb + " result:" + retValue);

                        } catch (Throwable tr) {
                            // Errors while building the reply are only logged and alerted; they do
                            // not reach the Java code that called complete.
                            tr.printStackTrace();
                            printDebuginfo(tr.getMessage());
                        }
                    }

                    @Override
                    public void setProgressData(Object progressData) {
                        complete(progressData, false);
                    }

                });
                // Logged when invoke returns, which may be before or after the result was sent.
                BridgeLog.i(TAG, "3.invoke [异步] " + nameSpaceAndmethodNameTest + " callback:" + cb + " end");
            } catch (IllegalAccessException | InvocationTargetException e) {
                throw new RuntimeException(e);
            }
        }

        /**
         * Reads code and msg from a synchronous return value. A JSONObject is used directly, and
         * anything else counts only if its toString parses as a JSON object. A String "ok" or an
         * Integer 5 gives (null, null).
         */
        private ResultInfo extractResultInfoFromRetData(Object retData) {
            if (retData == null) {
                return new ResultInfo(null, null);
            }

            JSONObject retObject = null;
            if (retData instanceof JSONObject) {
                retObject = (JSONObject) retData;
            } else {
                String retStr = retData.toString();
                try {
                    retObject = new JSONObject(retStr);
                } catch (JSONException ignored) {
                }
            }
            if (retObject == null) {
                return new ResultInfo(null, null);
            }
            return extractResultInfo(retObject);
        }

        private ResultInfo extractResultInfo(JSONObject retObject) {
            Integer errorCode = null;
            // errorCode takes precedence over code. A number is truncated to int, a numeric string
            // is parsed, and an empty or non-numeric string is ignored.
            if (retObject.has("errorCode") && !retObject.isNull("errorCode")) {
                Object o = retObject.opt("errorCode");
                if (o instanceof Number) {
                    errorCode = ((Number) o).intValue();
                } else if (o instanceof String) {
                    String s = (String) o;
                    if (!s.isEmpty()) {
                        try {
                            errorCode = Integer.parseInt(s);
                        } catch (NumberFormatException ignored) {
                        }
                    }
                }
            }

            String errorMessage = null;
            if (retObject.has("errorMessage") && !retObject.isNull("errorMessage")) {
                errorMessage = retObject.optString("errorMessage", null);
                // An empty errorMessage counts as absent, so msg is used instead.
                if (errorMessage != null && errorMessage.isEmpty()) {
                    errorMessage = null;
                }
            }

            Integer code = errorCode;
            if (code == null) {
                // optInt gives 0 for a missing or non-numeric code, so the code returned here is
                // never null. Examples: {"errorCode":"12","code":5} gives 12, {"code":"7"} gives
                // 7, and {} gives 0 with msg null.
                code = retObject.optInt("code");
            }

            String msg = errorMessage;
            if (msg == null) {
                msg = retObject.optString("msg", null);
            }

            return new ResultInfo(code, msg);
        }

        /**
         * Adds a callId from BridgeUtil.getUUID to the data object when it lacks one, so each
         * non-"_dsb" call carries an id that the handlers echo back. Example: {"data":{"x":1}}
         * gains "callId" inside data. Text that is not a JSON object, data that is not an object,
         * or an existing callId leaves argStr unchanged.
         */
        private String getArgString(String namespace, String argStr) {
            try {
                JSONObject argObject = new JSONObject(argStr);
                if (!"_dsb".equals(namespace) && argObject.has("data")) {
                    Object dataObj = argObject.opt("data");
                    if (dataObj instanceof JSONObject) {
                        JSONObject dataJson = (JSONObject) dataObj;
                        String callId = dataJson.optString("callId");
                        if (callId.isEmpty()) {
                            dataJson.put("callId", BridgeUtil.getUUID());
                            argObject.put("data", dataJson);
                            return argObject.toString();
                        }
                    }
                }
            } catch (JSONException ignored) {
            }
            return argStr;
        }

        private void printDebuginfo(String errorMessage) {
            // Logs every message. Only a debuggable app also shows it in a page alert, with quote
            // passing the text as a single string literal.
            BridgeLog.e(LOG_TAG, errorMessage);
            if (BridgeKit.appIsDebuggable()) {
                evaluateJavascript("alert(" + JSONObject.quote("Debug Error Msg:\n" + errorMessage) + ")");
            }
        }
    }


}
