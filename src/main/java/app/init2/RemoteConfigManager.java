/*
 * Fetches remote configuration for the DunCode component, parses it into keyed items, and saves
 * selected values to SharedPreferences. init collects app and device metadata into appInfo.
 * fetchConfig posts a caller-built JSON payload synchronously and hands a 200 response body to
 * parseConfig. parseConfig replaces config, then reads it back through isAllowed and
 * getConfigValue to write boolean switches and strings. parseConfig uses the context field, which
 * is not assigned here, so it must be set before a fetch succeeds.
 */
package app.init2;

import app.context.ApplicationHolder;
import app.events2.MiscUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.qualerel.secguard.DunCode;

import java.net.Proxy;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**  远程配置单例管理 */
public final class RemoteConfigManager {
	/**
	 * Created lazily on the first getInstance call.
	 */
	public static RemoteConfigManager instance;
	
	/** 获取单例实例 */
	public static RemoteConfigManager getInstance() {
		if (instance == null) {
			instance = new RemoteConfigManager();
		}
		return instance;
	}
	
	public final OkHttpClient client;
	
	/**
	 * callTimeout bounds the whole call, including connecting and reading the body, to 10 seconds.
	 */
	public RemoteConfigManager() {
		client = new OkHttpClient.Builder()
				.callTimeout(10, TimeUnit.SECONDS)
				.proxy(Proxy.NO_PROXY)
				.build();
	}
	
	public Context context;
	public AppInfo appInfo;
	
	public final void init(Context ctx) {
		appInfo = new AppInfo();
		
		// Debuggable builds report "stage"; all others report "product".
		appInfo.env = "product";
		if (ApplicationHolder.INSTANCE.isDebuggable()) {
			appInfo.env = "stage";
		}
		
		String appVersion = "";
		try {
			PackageManager packageManager = ctx.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(ctx.getPackageName(), 0);
			// If the lookup throws, appVersion stays "".
			appVersion = packageInfo.versionName;
		}
		catch (Exception ignored) {
		}
		appInfo.appVersion = appVersion;
		
		appInfo.apiVersion = "1";
		appInfo.sdkVersion = "1.0.4";
		
		appInfo.appKey = DunCode.appKey;
		
		appInfo.osType = "Android";
		appInfo.packageName = ctx.getPackageName();
		appInfo.deviceModel = Build.MODEL;
		appInfo.osVersion = Build.VERSION.RELEASE;
		appInfo.sdkInt = String.valueOf(Build.VERSION.SDK_INT);
		
		appInfo.brand = Build.BRAND;
		appInfo.deviceId = DunCode.getDeviceID();
		appInfo.clientId = DunCode.getClientId();
		
		// These are the keys parseConfig saves after each successful parse.
		appInfo.allowedKeys = new String[]{KEY_DUN_ALLOW, KEY_DUN_GUARD, KEY_DUN_SIGN, KEY_DUN_SIGN_LIST, KEY_DUN_UPLOAD_PERIOD};
	}
	
	private static final String KEY_DUN_ALLOW = "dunAllow";
	private static final String KEY_DUN_GUARD = "dunGuard";
	private static final String KEY_DUN_SIGN = "dunSign";
	private static final String KEY_DUN_SIGN_LIST = "dunSignList";
	private static final String KEY_DUN_UPLOAD_PERIOD = "dunUploadPeriod";
	
	public RemoteConfig config;
	
	/**
	 * Defaults to true. Only the first item with a matching key decides, and it yields false only
	 * when it is hit, of type switchType and has content "false"; an unhit first match leaves the
	 * result true.
	 */
	public final boolean isAllowed(String paramKey) {
		boolean result = true;
		RemoteConfig remoteConfig = this.config;
		if (remoteConfig != null) {
			ArrayList<ConfigItem> configItemList = (ArrayList<ConfigItem>) remoteConfig.state;
			for (ConfigItem configItem: configItemList) {
				String str = configItem.key;
				if ( (str != null && str.equals(paramKey)) ) {
					if (configItem.hit && "switchType".equals(configItem.configType)) {
						result = !"false".equals(configItem.content);
					}
					break;
				}
			}
		}
		return result;
	}
	
	/**
	 * Returns "" unless the first item with a matching key is hit, of type jsonType and has
	 * content other than the literal two-quote string.
	 */
	public final String getConfigValue(String paramKey) {
		String result = "";
		RemoteConfig remoteConfig = this.config;
		if (remoteConfig != null) {
			ArrayList<ConfigItem> configItemList = (ArrayList<ConfigItem>) remoteConfig.state;
			for (ConfigItem configItem: configItemList) {
				String str = configItem.key;
				if ( (str != null && str.equals(paramKey)) ) {
					if (configItem.hit && "jsonType".equals(configItem.configType) && !"\"\"".equals(configItem.content)) {
						result = configItem.content;
					}
					break;
				}
			}
		}
		return result;
	}
	
	public final void parseConfig(String json) throws JSONException {
		JSONObject jsonObject = new JSONObject(json);
		RemoteConfig remoteConfig = new RemoteConfig();
		remoteConfig.state = new ArrayList<>();
		// The response code is kept in size; any nonzero code sets config to null and drops the
		// previous config.
		remoteConfig.size = jsonObject.optInt("code");
		jsonObject.optString("msg");
		String data = jsonObject.optString("data");
		if (remoteConfig.size == 0 /* 0 是正确 */) {
			// With code 0, data must parse as a JSON array; otherwise the JSONException propagates
			// before config is assigned, so the old config stays.
			JSONArray jsonArray = new JSONArray(data);
			for (int i=0; i<jsonArray.length(); i++) {
				JSONObject jsonConfigItem = jsonArray.getJSONObject(i);
				ConfigItem configItem = new ConfigItem();
				configItem.key = jsonConfigItem.optString("key");
				jsonConfigItem.optString("clientId");
				configItem.hit = jsonConfigItem.optBoolean("hit");
				configItem.configType = jsonConfigItem.optString("configType");
				configItem.content = jsonConfigItem.optString("content");
				jsonConfigItem.optString("desc");
				((ArrayList<ConfigItem>) remoteConfig.state).add(configItem);
			}
		}
		else {
			remoteConfig = null;
		}
		this.config = remoteConfig;
		if (remoteConfig != null) {
			Context ctx = this.context;
			// Reads through the singleton, not this, so the values saved come from the singleton's
			// config.
			RemoteConfigManager configManager = RemoteConfigManager.getInstance();

			boolean allowed = configManager.isAllowed(KEY_DUN_ALLOW);
			// Boolean switches go directly into "DunCodeConfig"; string values go through
			// MiscUtils.putBase64Preference.
			SharedPreferences.Editor ed = ctx.getSharedPreferences("DunCodeConfig", Context.MODE_PRIVATE).edit();
			try {
				ed.putBoolean(KEY_DUN_ALLOW, allowed);
				ed.apply();
			} catch (Exception ignored) {}
			
			String configValue = configManager.getConfigValue(KEY_DUN_GUARD);
			MiscUtils.putBase64Preference(ctx, KEY_DUN_GUARD, configValue);

			allowed = configManager.isAllowed(KEY_DUN_SIGN);
			ed = ctx.getSharedPreferences("DunCodeConfig", Context.MODE_PRIVATE).edit();
			try {
				ed.putBoolean(KEY_DUN_SIGN, allowed);
				ed.apply();
			} catch (Exception ignored) {}

			configValue = configManager.getConfigValue(KEY_DUN_SIGN_LIST);
			MiscUtils.putBase64Preference(ctx, KEY_DUN_SIGN_LIST, configValue);
			
			configValue = configManager.getConfigValue(KEY_DUN_UPLOAD_PERIOD);
			MiscUtils.putBase64Preference(ctx, KEY_DUN_UPLOAD_PERIOD, configValue);
		}
	}
	
	public final void fetchConfig(String payload) {
		try {
			if (TextUtils.isEmpty(payload)) {return;}

			byte[] bodyPayload = payload.getBytes();
			String bodyUrl = "https://rcdatarec.example/spirit-eyes/config";
			HttpUrl httpUrl = HttpUrl
					.get(bodyUrl)
					.newBuilder()
					.build();
			String user_dun = DunCode.sign(bodyUrl, bodyPayload);
			String sec_token = DunCode.getSecurityToken();

			RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), bodyPayload);
			Request request = new Request.Builder()
					.post(requestBody)
					.url(httpUrl)
					.addHeader("user-dun", user_dun)
					.addHeader("sec-token", sec_token)
					.build();
			Call call = client.newCall(request);
			// Blocks the calling thread until the response arrives or the 10-second timeout
			// expires.
			Response response = FirebasePerfOkHttpClient.execute(call);
			try {
				if (response.code() == 200) {
					ResponseBody responseBody = response.body();
					if (responseBody != null) {
						String respParam2 = responseBody.string();
						// A parse exception reaches the outer catch only after the finally block
						// has closed the response.
						parseConfig(respParam2);
					}
				}
			} finally {
				response.close();
			}
		} catch (Exception e) {
			// Every failure is swallowed, and config keeps whatever the last successful parse set.
			String unused = e.toString();
		}
	}
}
