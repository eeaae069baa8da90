/*
 * Exposes test entry points to a WebView's JavaScript. Each one exercises a bridge behaviour:
 * throwing synchronously, throwing before or after completing the callback, never completing it,
 * or posting UI work. Each annotated method with a $aop_woven twin packs its arguments into a
 * matching join point and hands it to a new IndicatorAspect. The twin holds the body and is
 * reached through the join point's proceed. Bodies act only when params is a JSONObject; any other
 * value takes the else branch and only logs. notAddJavascriptInterface lacks @JavascriptInterface,
 * so on API 17 and later WebView does not expose it.
 */
package com.ixvelia.welmevel.web.jsapi;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.ixvelia.bridge.CompletionHandler;
import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect;
import com.ixvelia.welmevel.web.WebLog;
import com.ixvelia.welmevel.web.kit.AppWebKit;

import org.json.JSONObject;

public class TestApi extends BaseJavaApi{
    private static final String TAG = "TestApi";

    /**
     * Bound to the main looper so that posted Runnables run on the UI thread. JavaScript interface
     * methods run on a WebView background thread, so UI work such as the Toast in
     * syncMethod$aop_woven is posted here.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public void notAddJavascriptInterface(Object params) {
        if (params instanceof JSONObject) {
            WebLog.e(TAG, "notAddJavascriptInterface 1");
        } else {
            WebLog.e(TAG, "notAddJavascriptInterface 2");
        }
    }

    @JavascriptInterface
    public void syncThrowException(Object params) {
        // The descriptor string must match the real signature, because the join point decodes
        // parameter and return classes from it.
        new IndicatorAspect()
                .aroundJavascriptInterfaceCall(new SyncThrowExceptionJoinPoint(this, new Object[]{params}, TestApi.class,
                "syncThrowException", "(Ljava/lang/Object;)V"));
    }

    @JavascriptInterface
    public void syncThrowException$aop_woven(Object params) {
        if (params instanceof JSONObject) {
            WebLog.e(TAG, "syncThrowException 1");
            // Integer division by zero throws ArithmeticException at once. The result log never
            // runs, and the exception leaves through the join point's proceed.
            int result = 10 / 0;
            WebLog.e(TAG, "syncThrowException result" + result);
        } else {
            WebLog.e(TAG, "syncThrowException 2");
        }
    }

    @JavascriptInterface
    public void asyncThrowException(Object json, CompletionHandler completionHandler) {
        new IndicatorAspect()
                .aroundJavascriptInterfaceCall(new AsyncThrowExceptionJoinPoint(this, new Object[]{json, completionHandler},
                TestApi.class, "asyncThrowException", "(Ljava/lang/Object;Lcom/ixvelia/bridge/CompletionHandler;)V"));
    }

    @JavascriptInterface
    public void asyncThrowException$aop_woven(Object json, CompletionHandler completionHandler) {
        if (json instanceof JSONObject) {
            WebLog.e(TAG, "asyncThrowException 1");
            int result = 10 / 0;
            WebLog.e(TAG, "asyncThrowException result" + result);
            // This is never reached for JSONObject input, because the division above throws first,
            // so that path never completes the callback.
            completionHandler.complete(getSuccessMapWithEmptyDataJson());
        } else {
            WebLog.e(TAG, "asyncThrowException 2");
        }
    }

    @JavascriptInterface
    public void asyncNotInvokeCallback(Object json, CompletionHandler completionHandler) {
        new IndicatorAspect()
                .aroundJavascriptInterfaceCall(new AsyncNotInvokeCallbackJoinPoint(this, new Object[]{json, completionHandler},
                TestApi.class, "asyncNotInvokeCallback", "(Ljava/lang/Object;Lcom/ixvelia/bridge/CompletionHandler;)V"));
    }

    @JavascriptInterface
    public void asyncNotInvokeCallback$aop_woven(Object json, CompletionHandler completionHandler) {
        // Neither branch uses completionHandler, so the JavaScript side gets no response from this
        // method.
        if (json instanceof JSONObject) {
            WebLog.e(TAG, "asyncNotInvokeCallback 1");
        } else {
            WebLog.e(TAG, "asyncNotInvokeCallback 2");
        }
    }

    @JavascriptInterface
    public void asyncCallManyTimes(Object json, CompletionHandler completionHandler) {
        new IndicatorAspect()
                .aroundJavascriptInterfaceCall(new AsyncCallManyTimesJoinPoint(this, new Object[]{json, completionHandler},
                TestApi.class, "asyncCallManyTimes", "(Ljava/lang/Object;Lcom/ixvelia/bridge/CompletionHandler;)V"));
    }

    @JavascriptInterface
    public void asyncCallManyTimes$aop_woven(Object json, CompletionHandler completionHandler) {
        // Both branches only log, and completionHandler is left unused.
        if (json instanceof JSONObject) {
            WebLog.e(TAG, "asyncCallManyTimes 1");
        } else {
            WebLog.e(TAG, "asyncCallManyTimes 2");
        }
    }

    @JavascriptInterface
    public void asyncThrowException2(Object json, CompletionHandler completionHandler) {
        new IndicatorAspect()
                .aroundJavascriptInterfaceCall(new AsyncThrowException2JoinPoint(this, new Object[]{json, completionHandler},
                TestApi.class, "asyncThrowException2", "(Ljava/lang/Object;Lcom/ixvelia/bridge/CompletionHandler;)V"));
    }

    @JavascriptInterface
    public void asyncThrowException2$aop_woven(Object json, CompletionHandler completionHandler) {
        if (json instanceof JSONObject) {
            // Completes the callback before the division throws. JavaScript receives the success
            // result even though the method then fails with ArithmeticException.
            completionHandler.complete(getSuccessMapWithEmptyDataJson());
            WebLog.e(TAG, "asyncThrowException2 1");
            int result = 10 / 0;
            WebLog.e(TAG, "asyncThrowException2 result" + result);
        } else {
            WebLog.e(TAG, "asyncThrowException2 2");
        }
    }

    @JavascriptInterface
    public void syncCallManyTimes(Object json) {
        new IndicatorAspect()
                .aroundJavascriptInterfaceCall(new SyncCallManyTimesJoinPoint(this, new Object[]{json}, TestApi.class,
                "syncCallManyTimes", "(Ljava/lang/Object;)V"));
    }

    @JavascriptInterface
    public void syncCallManyTimes$aop_woven(Object json) {
        if (json instanceof JSONObject) {
            WebLog.e(TAG, "syncCallManyTimes 1");
        } else {
            WebLog.e(TAG, "syncCallManyTimes 2");
        }
    }

    @JavascriptInterface
    public void syncMethod(Object json) {
        new IndicatorAspect()
                .aroundJavascriptInterfaceCall(new SyncMethodJoinPoint(this, new Object[]{json}, TestApi.class,
                "syncMethod", "(Ljava/lang/Object;)V"));
    }

    @JavascriptInterface
    public void syncMethod$aop_woven(Object json) {
        // The Toast is posted to the main thread, so this method returns before it shows.
        // AppWebKit.get() is passed as the Context for makeText.
        if (json instanceof JSONObject) {
            WebLog.e(TAG, "syncMethod 1");
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(AppWebKit.get(), "syncMethod", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            WebLog.e(TAG, "syncMethod 2");
        }
    }
}
