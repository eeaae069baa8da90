/*
 * Exposes a translation request to JavaScript. request wraps its arguments in a RequestJoinPoint
 * for IndicatorAspect, and request$aop_woven, reached through proceed, does the work. It collects
 * the strings of the "text" array and hands them to NativeAccount.translate. It then completes the
 * bridge handler with the response that translate passes to its callback. Of the two constructors,
 * only the first keeps an Activity; isBackGroundUse is false when one is given and true when it is
 * not.
 */
package com.ixvelia.welmevel.web.jsapi;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.ixvelia.bridge.CompletionHandler;
import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect;
import com.ixvelia.welmevel.nativeability.NativeAccount;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.r_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TranslationApi extends BaseJavaApi {
	private static final String methodNameSpace = "translation";

	private final Activity activity;
	private final String url;
	private final boolean isBackGroundUse;

	public TranslationApi(Activity activity, String url) {
		this.activity = activity;
		this.url = url;
		this.isBackGroundUse = false;
	}

	public TranslationApi(String url) {
		this.url = url;
		this.activity = null;
		this.isBackGroundUse = true;
	}

	@JavascriptInterface
	public void request(Object params, final CompletionHandler handler) {
		new IndicatorAspect()
				.aroundJavascriptInterfaceCall(new RequestJoinPoint(this, new Object[]{params, handler},
				TranslationApi.class, "request", "(Ljava/lang/Object;Lcom/ixvelia/bridge/CompletionHandler;)V"));
	}

	@JavascriptInterface
	public void request$aop_woven(Object params, final CompletionHandler handler) {
		if (params instanceof JSONObject) {
			JSONObject jsonObject = (JSONObject) params;
			JSONArray jsonArray = jsonObject.optJSONArray("text");
			ArrayList<String> inputList = new ArrayList<>();
			// A missing or non-array "text" gives null, so the loop is skipped and translate gets
			// an empty list. An element that getString rejects is logged and dropped, so the list
			// can be shorter than the array.
			for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
				try {
					String item = jsonArray.getString(i);
					inputList.add(item);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			NativeAccount.translate(inputList, new Function1<String, Unit>() {
				@Override
				public Unit invoke(String response) {
					// Hands the response string to JavaScript as it is and returns null, which
					// satisfies Function1's Unit result.
					handler.complete(response);
					return null;
				}
			});

		} else {
			handler.complete(r_2.r(null, "invalid params", 1));
		}
		// Runs on both branches. It runs once translate has returned or the invalid-params result
		// has been sent, which is not necessarily when the translate callback fires.
		Reporter.report(this.url, methodNameSpace, "request");
	}
}
