/*
 * Builds a JSON tracking event from app and device metadata plus caller-supplied fields, gzips it,
 * signs it with DunCode and posts it asynchronously to a fixed receive URL. The static initializer
 * resolves most JSON key names through ViewUtils2 when the class loads. report uses those keys,
 * caches the app version name in a static field on first use, and sends every event through one
 * shared OkHttp client. Failures while building the request are rethrown unchecked. The response
 * goes to a ConstantFactory callback.
 */
package app.init2;

import app.callbacks.ConstantFactory;
import app.events2.ViewUtils2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.qualerel.secguard.DunCode;

import java.io.ByteArrayOutputStream;
import java.net.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPOutputStream;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 埋点上报
 */
public abstract class EventReporter {

	/**
	 * Set in the static block; stays null if decoding throws, and report's put calls would then
	 * fail with a JSONException that becomes a RuntimeException.
	 */
	public final static String platformKey;
	public final static String osTypeKey = "osType";
	public final static String timeKey;
	public final static String sdkVersionKey;
	public final static String appVersionKey;
	public final static String packageKey;
	
	public final static String scopeKey;
	
	/**
	 * Filled by the first report call that reaches the package lookup and shared by all later
	 * calls; never reset.
	 */
	public static String cachedAppVersion = null;
	
	static {
		String platform = null;
		String platformResult = "908c";
		try {
			platform = new String(ViewUtils2.k(ViewUtils2.l(platformResult)));
		}
		catch (Exception ignored) {
		}
		platformKey = platform;
		
		String time = null;
		String timeResult = "8b";
		try {
			time = new String(ViewUtils2.k(ViewUtils2.l(timeResult)));
		}
		catch (Exception ignored) {
		}
		timeKey = time;
		
		// The result is discarded, but the decode still runs and any exception is swallowed like
		// the others.
		try {
			new String(ViewUtils2.k(ViewUtils2.l("908c899a8d")));
		}
		catch (Exception ignored) {
		}
		
		String sdkVersion = null;
		String sdkVersionResult = "8c9b94899a8d";
		try {
			sdkVersion = new String(ViewUtils2.k(ViewUtils2.l(sdkVersionResult)));
		}
		catch (Exception ignored) {
		}
		sdkVersionKey = sdkVersion;
		
		String appVersion = null;
		String appVersionResult = "9e8f8f899a8d";
		try {
			appVersion = new String(ViewUtils2.k(ViewUtils2.l(appVersionResult)));
		}
		catch (Exception ignored) {
		}
		appVersionKey = appVersion;
		
		String pkg = null;
		String pkgResult = "9e8f8f919e929a";
		try {
			pkg = new String(ViewUtils2.k(ViewUtils2.l(pkgResult)));
		}
		catch (Exception ignored) {
		}
		packageKey = pkg;
		
		try {
			new String(ViewUtils2.k(ViewUtils2.l("9d8d9e919b")));
		}
		catch (Exception ignored) {
		}
		
		try {
			new String(ViewUtils2.k(ViewUtils2.l("92909b9a93")));
		}
		catch (Exception ignored) {
		}
		
		try {
			new String(ViewUtils2.k(ViewUtils2.l("9e8f8f8c")));
		}
		catch (Exception ignored) {
		}
		
		try {
			new String(ViewUtils2.k(ViewUtils2.l("8f8d96899e9c86")));
		}
		catch (Exception ignored) {
		}
		
		String scope = null;
		String scopeResult = "8d8b868f9a";
		try {
			scope = new String(ViewUtils2.k(ViewUtils2.l(scopeResult)));
		}
		catch (Exception ignored) {
		}
		scopeKey = scope;
		
		try {
			new String(ViewUtils2.k(ViewUtils2.l("8f969b")));
		}
		catch (Exception ignored) {
		}
		
	}
	
	/**
	 * Its path is also the first default entry in PathWhitelist.
	 */
	public final static String receiveUrl = "https://rcdatarec.example/spirit-eyes/data/receive";
	
	/**
	 * NO_PROXY makes every report connection ignore system proxy settings.
	 */
	public final static OkHttpClient httpClient = new OkHttpClient.Builder()
			.proxy(Proxy.NO_PROXY)
			.build();
	
	public static void report(Context context, String eventCode, HashMap hashMapCache) {
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put(scopeKey, "all");
			jsonObject.put(osTypeKey, "2");
			jsonObject.put(platformKey, "android");
			jsonObject.put(timeKey, System.currentTimeMillis());
			jsonObject.put(packageKey, context.getPackageName());
			jsonObject.put(sdkVersionKey, "1.0.4");
			// If getPackageInfo throws, nothing is cached and the outer catch turns the failure
			// into a RuntimeException, so the next call retries the lookup.
			if (cachedAppVersion == null) {
				PackageManager packageManager = context.getPackageManager();
				PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
				cachedAppVersion = packageInfo.versionName;
			}
			jsonObject.put(appVersionKey, cachedAppVersion);
			jsonObject.put("appKey", DunCode.appKey);

			// Caller entries are added after "dc" and "ci", so a map key equal to either one
			// replaces that value.
			JSONObject pri = new JSONObject();
			pri.put("dc", eventCode);
			pri.put("ci", DunCode.getClientId());

			if (hashMapCache != null) {
				Set<Map.Entry> entrySet = hashMapCache.entrySet();
				for (Map.Entry entry: entrySet) {
					Object key = entry.getKey();
					Object value = entry.getValue();
					// A non-String key throws ClassCastException, which surfaces as a
					// RuntimeException and sends nothing.
					pri.put((String) key, value);
				}
			}

			jsonObject.put("tcel_private", pri);
			
			String payloadStr = jsonObject.toString();
			if (TextUtils.isEmpty(payloadStr)) {return;}
			
			byte[] bodyPayload = payloadStr.getBytes();
			{
				byte[] bArr = bodyPayload;
				// On a compression error bArr becomes null, so the check below returns without
				// sending.
				if (bArr != null && bArr.length != 0) {
					try {
						ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
						GZIPOutputStream gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
						gzipOutputStream.write(bArr);
						// Closing writes the gzip trailer before toByteArray; reading the buffer
						// earlier would give a truncated stream.
						gzipOutputStream.close();
						bArr = byteArrayOutputStream.toByteArray();
					}
					catch (Exception e) {
						e.printStackTrace();
						bArr = null;
					}
					bodyPayload = bArr;
				}
			}
			
			if (bodyPayload == null || bodyPayload.length == 0) {return;}
			
			String bodyUrl = receiveUrl;
			
			HttpUrl httpUrl = HttpUrl
					.get(bodyUrl)
					.newBuilder()
					.build();
			// The signature covers the compressed bytes that are actually posted, not the JSON
			// text.
			String user_dun = DunCode.sign(bodyUrl, bodyPayload);
			String sec_token = DunCode.getSecurityToken();
			RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), bodyPayload);
			Request request = new Request.Builder()
					.post(requestBody)
					.url(httpUrl)
					.addHeader("user-dun", user_dun)
					.addHeader("sec-token", sec_token)
					.build();
			Call call = httpClient.newCall(request);
			// Asynchronous: report returns before any response arrives.
			FirebasePerfOkHttpClient.enqueue(call, new ConstantFactory(14));
		}
		catch (Exception e) {
			// Wraps checked failures such as the package lookup and JSON errors, so callers
			// receive an unchecked exception.
			throw new RuntimeException(e);
		}
	}
	
}
