/*
 * Builds a request for a base request type. It supplies a name, type 2, one header that carries
 * the app key, a path, the configured URL and a JSON body. buildInfoMap gathers the channel, a
 * registry value, the package name and version name (nested as a JSON string), the app key, and
 * two optional shared-preference values. getBody serialises that map. Every key and most constants
 * are produced by decode each time they are needed, so nothing is cached between calls.
 */
package com.telriren;

import android.content.Context;
import android.text.TextUtils;


import java.util.AbstractMap;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceInfoProvider extends BaseRequest {

    // Decodes a hex string with a rolling XOR key.
    public static String decode(String str, int i) {
        try {
            // Two hex characters make one byte, so the last character of an odd-length input is
            // ignored. An empty input fails at bArr[0], and the catch then returns "".
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bArr = new byte[length];
            for (int i2 = 0; i2 < length; i2++) {
                bArr[i2] = (byte) (("0123456789abcdef".indexOf(charArray[i2 * 2]) << 4) | "0123456789abcdef".indexOf(charArray[(i2 * 2) + 1]));
            }
            // The key byte is 56 XOR i, so i = 56 gives key 0. The first byte is only XORed with
            // 82. Each later byte is XORed with the already decoded byte before it and with the
            // key.
            byte b = (byte) (56 ^ i);
            bArr[0] = (byte) (bArr[0] ^ 82);
            for (int i3 = 1; i3 < length; i3++) {
                bArr[i3] = (byte) (b ^ (bArr[i3 - 1] ^ bArr[i3]));
            }
            return new String(bArr, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public DeviceInfoProvider(SdkConfig config) {
        super(config);
    }

    public final HashMap buildInfoMap() {
        HashMap hashMap = new HashMap();
        Context context = ContextHolder.getContext();
        hashMap.put(decode("3305", 55), config.channel);
        CallbackRegistry registry = RegistryStore.load(context, config);
        // This default is kept when the registry cannot be loaded or its value is null.
        String decode = decode("62", 60);
        if (registry != null) {
            String str = registry.value;
            if (str != null) {
                decode = str;
            }
        }
        JSONObject jSONObject = new JSONObject();
        try {
            String packageKey = decode("62", 100);
            String packageName = "";
            // If the package lookup fails, an empty string is used so that the JSON is still
            // built.
            try {
                packageName = context.getPackageName();
            } catch (Exception unused) {
            }
            jSONObject.put(packageKey, packageName);
            String versionKey = decode("63", 5);
            String versionName = "";
            // A failed version lookup, for example a missing package, also falls back to an empty
            // string.
            try {
                versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (Exception unused2) {
            }
            jSONObject.put(versionKey, versionName);
            jSONObject.put(decode("60", 26), decode("67626666606067", 65));
            jSONObject.put(decode("61", 99), decode);
            hashMap.put(decode("333b", 11), jSONObject.toString());
        } catch (JSONException e) {
            e.printStackTrace(System.out);
        }
        hashMap.put(decode("3d", 78), decode("63", 110));
        String str3 = config.appKey;
        hashMap.put(decode("22", 12), str3);
        String decode1 = decode("265d04014e0214584b", 117);
        // The preferences are read on every call. A missing or empty value leaves its key out of
        // the map.
        String string1 = context.getSharedPreferences(SharedPrefsWriter.prefsName, 0).getString(decode1, "");
        if (!TextUtils.isEmpty(string1)) {
            hashMap.put(decode("3333", 30), string1);
        }
        String decode2 = decode("26451c1a4f4458", 109);
        String string = context.getSharedPreferences(SharedPrefsWriter.prefsName, 0).getString(decode2, "");
        if (!TextUtils.isEmpty(string)) {
            hashMap.put(decode("36", 108), string);
        }
        return hashMap;
    }

    @Override
    public final String getName() {
        return decode("027e7d66", 89);
    }

    @Override
    public final int getType() {
        return 2;
    }

    // Single-entry map built with null and duplicate-key checks.
    @Override
    public final Map getHeaders() {
        // A null app key makes requireNonNull throw a NullPointerException. The returned map is
        // read-only.
        String key = decode("22", 82);
        String value = config.appKey;
        Map.Entry[] entries = {new AbstractMap.SimpleEntry<>(key, value)};
        HashMap map = new HashMap(1);
        Map.Entry entry = entries[0];
        Object entryKey = entry.getKey();
        Objects.requireNonNull(entryKey);
        Object entryValue = entry.getValue();
        Objects.requireNonNull(entryValue);
        if (map.put(entryKey, entryValue) != null) {
            throw new IllegalArgumentException("duplicate key: " + entryKey);
        }
        return Collections.unmodifiableMap(map);
    }

    @Override
    public final String getPath() {
        return decode("332938243d323a2d253e39797d212439", 0);
    }

    @Override
    public final byte[] getBody() {
        try {
            // Any failure here, such as an unsupported charset name, produces a null body rather
            // than an exception.
            return new JSONObject(buildInfoMap()).toString().getBytes(decode("0754473e40", 109));
        } catch (Exception unused) {
            return null;
        }
    }

    @Override
    public final String getUrl() {
        // The URL comes straight from the config, with no change.
        return config.url;
    }
}
