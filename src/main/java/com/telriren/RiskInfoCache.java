/*
 * Keeps a report and its validity window in two places: an in-memory CacheEntry under entryLock,
 * and a SharedPreferences string under prefsLock stored as a hex timestamp plus the reversed
 * value. An entry stays valid until ten minutes before timestamp + ttl. buildPayload and
 * fillPayload put config, cache, native and probe-level data into JSON, encode it with the config
 * secret and prepend it to the report. internString hands out native-generated strings and tracks
 * the ones already returned.
 */
package com.telriren;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.telriren.android.shell.common.HelperJNI;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public abstract class RiskInfoCache {
    /**
     * Guards only cachedEntry; clearEntry takes this lock and prefsLock one after the other, never
     * nested.
     */
    public static final Object entryLock = new Object();
    public static final Object prefsLock = new Object();
    public static CacheEntry cachedEntry = null;
    /**
     * Strings already returned by internString; emptied at 1000 entries, so uniqueness only holds
     * since the last clear.
     */
    public static final HashSet stringCache = new HashSet();
    /**
     * Counts duplicates across all internString calls since the last reset, not per call.
     */
    public static int collisionCount = 0;
    public static int probeLevel = 0;
    /**
     * Maps a thread id to that thread's last level; entries are never removed here.
     */
    public static final ConcurrentHashMap threadProbeLevels = new ConcurrentHashMap();

    static {
        decode("662e77713e71653c", 99);
        decode("66061614", 75);
    }

    /**
     * The global value is overwritten by any thread, while the map keeps each thread's own last
     * level.
     */
    public static void setProbeLevel(int level) {
        RiskInfoCache.probeLevel = level;
        RiskInfoCache.threadProbeLevels.put(Long.valueOf(Thread.currentThread().getId()), Integer.valueOf(level));
    }

    // Decodes a hex string whose bytes are XOR-chained with a mask derived from the key.
    public static String decode(String hex, int key) {
        // The first byte is XORed with 18 and each later byte with the decoded previous byte and
        // the mask. Empty input throws at bytes[0] and returns an empty string.
        try {
            int length = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] bytes = new byte[length];
            int i;
            for(i = 0; i < length; ++i) {
                bytes[i] = ((byte)((("0123456789abcdef".indexOf(chars[i * 2]) << 4) | "0123456789abcdef".indexOf(chars[i * 2 + 1]))));
            }

            byte mask = (byte) (0x5D ^ key);
            bytes[0] = ((byte)(bytes[0] ^ 18));
            for(i = 1; i < length; ++i) {
                bytes[i] = ((byte)(bytes[i] ^ bytes[i - 1] ^ mask));
            }

            return new String(bytes, "UTF-8");
        }
        catch(Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns the persisted entry only while it is inside its window, else null. syncConfig runs
     * before the key is built.
     */
    public static CacheEntry loadEntry(Context context, SdkConfig config) {
        synchronized(RiskInfoCache.prefsLock) {
            CacheSyncHelper.syncConfig(context, config);
            String key = RiskInfoCache.buildCacheKey(config);
            decode("6056454469624d434c797a454f4a666c0513564544050a4f5d025b4417", 28);
            String stored = context.getSharedPreferences(SharedPrefsWriter.prefsName, 0).getString(key, "");
            if("".equals(stored)) {
                stored = null;
            }

            if(!TextUtils.isEmpty(stored)) {
                if(stored.contains(decode("362a", 119))) {
                    // Stored as the hex timestamp followed by the reversed value
                    int separatorIndex = stored.indexOf(decode("3679", 36));
                    // Skips two characters from the separator index; the rest is the value
                    // reversed, e.g. tail "cba" gives "abc".
                    String tail = stored.substring(separatorIndex + 2);
                    int separator = StringUtils.SEPARATOR;
                    String value = !TextUtils.isEmpty(tail) ? new StringBuilder(tail).reverse().toString() : tail;
                    // The prefix is parsed in base 16, e.g. "ff" becomes 255. A malformed prefix
                    // throws NumberFormatException, which is not caught and leaves loadEntry.
                    long timestamp = Long.parseLong(stored.substring(0, separatorIndex), 16);
                    String ttlPrefix = decode("662b72743b746039", 102);
                    String hostToken = config.host + decode("3f", 98) + config.token;
                    // Hashes host and token into the ttl key, so changing either one looks up a
                    // different ttl.
                    String ttlKey = ttlPrefix + decode("3f", 21) + DigestUtil.digestHex(hostToken);
                    decode("750112352d0e010b2a2e14283114102d2d1f5a1e1e0655", 94);
                    // Defaults to 259200000 ms (72 hours) when no ttl is stored.
                    long ttl = context.getSharedPreferences(SharedPrefsWriter.prefsName, 0).getLong(ttlKey, 259200000L);
                    // The 600000 ms margin ends validity early. With timestamp 1000000 and ttl
                    // 259200000, the entry is returned only while now <= 259600000.
                    if(timestamp > 0 && ttl > 0 && timestamp + ttl - 600000 >= System.currentTimeMillis()) {
                        RiskInfoCache.decode("6037242508032c222d181b242e2b070d64743b242e2b070d7e3a2576", 125);
                        return new CacheEntry(value, timestamp, ttl, 0);
                    }
                }
            }

            decode("6016050429220d030c393a050f0a262c45551a050f0a262c45481b524f1a1801", 92);
            return null;
        }
    }

    /**
     * Gets a string from native helper 47 for input and type, preferring one not returned since
     * the last clear. Empty or null input is returned unchanged, and a null native result gives
     * null.
     */
    public static String internString(String input, int type) {
        if(TextUtils.isEmpty(input)) {
            return input;
        }

        HashSet cache = RiskInfoCache.stringCache;
        // Emptying the full set also resets the duplicate counter.
        if(cache.size() >= 1000) {
            cache.clear();
            RiskInfoCache.collisionCount = 0;
            RiskInfoCache.decode("756b785842647862606d5f47646b6160647e31244142647862606d5f47646b6160647e59407b72525f783d2a66606d7a3b3d75642c2b67646b6160647e2b73", 52);
        }

        Object result = HelperJNI.callNative(47, new Object[]{input, Integer.valueOf(type)});
        if(result != null) {
            String value = (String) result;
            if(cache.add(value)) {
                return value;
            }

            // Once 20 duplicates have been counted, the next duplicate is returned anyway and the
            // counter drops to 0; this bounds the retry recursion below.
            if(RiskInfoCache.collisionCount >= 20) {
                RiskInfoCache.collisionCount = 0;
                return value;
            }

            ++RiskInfoCache.collisionCount;
            RiskInfoCache.decode("751506263c1a061c1e1321391a151f1e1a004f450006111c4e55191a151f1e1a004f0a0a", 74);
            RiskInfoCache.decode("32703e333824130e283f327a", 100);
            // Ask the native helper again until it yields a value not handed out before
            return RiskInfoCache.internString(input, type);
        }

        return null;
    }

    /**
     * Joins the encoded summary to the report with a one-character separator. A null report counts
     * as length 0 and is appended as "null". Any Throwable returns the error's JSON form instead.
     */
    public static String buildPayload(Context context, String report, SdkConfig config) {
        try {
            JSONObject payload = new JSONObject();
            RiskInfoCache.fillPayload(context, config, payload, report == null ? 0 : report.length());
            byte[] encoded = JsonUtils.encode(payload, config.secret).getBytes(RiskInfoCache.decode("470a19601e", 86));
            // Flag 11 is URL_SAFE (8) | NO_WRAP (2) | NO_PADDING (1), giving URL-safe output
            // without padding or line breaks.
            return RiskInfoCache.decode("6679696b", 52) + Base64.encodeToString(encoded, 11) + RiskInfoCache.decode("3c", 53) + report;
        }
        catch(Throwable e) {
            return CacheUtils.errorToJson(e).toString();
        }
    }

    public static void fillPayload(Context context, SdkConfig config, JSONObject store, int length) {
        // The time is taken before any put. A Throwable stops filling silently and leaves store
        // holding only the keys already added.
        long time = System.currentTimeMillis();
        try {
            store.put(RiskInfoCache.decode("7d30", 113), 1);
            store.put(RiskInfoCache.decode("64", 32), RiskInfoCache.decode("277e7a7a7c7c7b", 56));
            String tokenKey = RiskInfoCache.decode("62", 58);
            String token = config.token;
            if(token == null) {
                token = "";
            }

            store.put(tokenKey, token);
            // The key set's list form, e.g. "[a, b]", is stored only when non-empty and not equal
            // to a decoded marker.
            String mapKeys = ((AbstractMap)CacheUtils.cache).keySet().toString();
            String status = CacheUtils.buildPayload();
            if(!TextUtils.isEmpty(mapKeys) && !RiskInfoCache.decode("4916", 77).equals(mapKeys)) {
                store.put(RiskInfoCache.decode("77", 12), mapKeys);
            }

            if(!TextUtils.isEmpty(status)) {
                store.put(RiskInfoCache.decode("7f6d67", 46), status);
            }

            if(!TextUtils.isEmpty(config.extra)) {
                store.put(RiskInfoCache.decode("730e", 89), config.extra);
            }

            store.put(RiskInfoCache.decode("6132", 104), time);
            // With no context an empty string is stored; otherwise the stored value is
            // loadEntry's, which is null when no valid entry exists.
            String cachedValue = context != null ? RiskInfoCache.getCachedValue(context, config) : "";
            store.put(RiskInfoCache.decode("7621", 108), cachedValue);
            String[] parts = new String[0];
            Object nativeInfo = HelperJNI.callNative(86, null);
            if(nativeInfo instanceof String) {
                // A non-String native result leaves parts empty, while splitting a String always
                // yields at least one part.
                parts = ((String) nativeInfo).split(RiskInfoCache.decode("4e36", 25));
            }

            String level = String.valueOf(RiskInfoCache.probeLevel);
            // For example, level 2 with parts [x, y, z] stores "2", the separator and "x".
            String levelInfo = parts.length > 0 ? level + RiskInfoCache.decode("3c", 90) + parts[0] : level;
            store.put(RiskInfoCache.decode("7f2e", 108), levelInfo);
            // Continuing the example, this stores the per-thread levels, e.g. "[2, 3]" in map
            // order, then the separator and "[y, z]".
            if(parts.length > 1) {
                StringBuilder levels = new StringBuilder();
                levels.append(RiskInfoCache.threadProbeLevels.values());
                levels.append(RiskInfoCache.decode("28", 16));
                levels.append(Arrays.asList(parts).subList(1, parts.length));
                store.put(RiskInfoCache.decode("7c120e", 76), levels.toString());
            }

            store.put(RiskInfoCache.decode("760003", 91), DeviceEnvUtils.isDebuggable(context));
            // The report length in lowercase hex, e.g. 300 becomes "12c".
            store.put(RiskInfoCache.decode("7e", 87), Integer.toHexString(length));
        }
        catch(Throwable e) {
        }
    }

    /**
     * Returns the shared object itself, using the same 600000 ms margin as loadEntry.
     */
    public static CacheEntry getValidEntry() {
        synchronized(RiskInfoCache.entryLock) {
            if(RiskInfoCache.cachedEntry != null && System.currentTimeMillis() <= RiskInfoCache.cachedEntry.timestamp + RiskInfoCache.cachedEntry.expiry - 600000) {
                return RiskInfoCache.cachedEntry;
            }

            return null;
        }
    }

    public static void setEntry(String report, long timestamp, long ttl) {
        synchronized(RiskInfoCache.entryLock) {
            RiskInfoCache.cachedEntry = new CacheEntry(report, timestamp, ttl);
        }
    }

    public static void setEntry(CacheEntry entry) {
        synchronized(RiskInfoCache.entryLock) {
            // Stores a new CacheEntry built from the argument, not the argument reference.
            RiskInfoCache.cachedEntry = new CacheEntry(entry);
        }
    }

    public static String getCachedValue(Context context, SdkConfig config) {
        String value;
        // loadEntry takes this lock again, which is fine because Java monitors are reentrant.
        synchronized(RiskInfoCache.prefsLock) {
            CacheEntry entry = RiskInfoCache.loadEntry(context, config);
            value = entry != null ? entry.key : null;
        }

        return value;
    }

    /**
     * Writes the form loadEntry parses. For example, timestamp 255 and "abc" yield "ff" and "cba"
     * around the decoded format's separator. Null or empty input is not reversed.
     */
    public static void saveEntry(Context context, SdkConfig config, String input, long timestamp) {
        synchronized(RiskInfoCache.prefsLock) {
            int separator = StringUtils.SEPARATOR;
            if(!TextUtils.isEmpty(input)) {
                StringBuilder reversed = new StringBuilder(input);
                input = reversed.reverse().toString();
            }

            String stored = String.format(Locale.US, decode("371c1d4a4b1c", 23), Long.toHexString(timestamp), input);
            decode("66170802073d3a01485b12090c405f1e1b1f491111095a", 81);
            String key = RiskInfoCache.buildCacheKey(config);
            RiskInfoCache.decode("615f5a5e7c764943466a60091e5f5a5e080643510e57481b", 16);
            SharedPrefsWriter.putString(context, key, stored);
        }
    }

    /**
     * The key scheme depends on whether DeviceEnvUtils.getUid() is null. Flipping it changes the
     * key, so entries saved under the other scheme are not found.
     */
    public static String buildCacheKey(SdkConfig config) {
        String key;
        // This branch picks the preferences key for both loadEntry and saveEntry, so a write and a
        // later read find each other only if getUid gives the same null or non-null result for
        // both.
        if(DeviceEnvUtils.getUid() != null) {
            key = CacheSyncHelper.buildKeyFromConfig(RiskInfoCache.decode("66623b2b6f7f", 47), config);
        }
        else {
            String prefix = RiskInfoCache.decode("666a33236777", 39);
            int mode = CacheSyncHelper.ZERO;
            String hostToken = config.host + CacheSyncHelper.decode("18", 85) + config.token;
            // Fallback key: the decoded prefix, a separator, then the hex digest of host, a
            // separator and token.
            key = TextBuilders.newBuilder(prefix).append(CacheSyncHelper.decode("18", 91)).append(DigestUtil.digestHex(hostToken)).toString();
            CacheSyncHelper.decode("521f0c3d261913163a3036200613131a203a06000e1b1f363211155853160f2133015e07184b4e100e034e1a06000e1b1f58531211154207184b", 87);
        }

        RiskInfoCache.decode("61603330757237377f6e263778676d68444e27307174704d4d7f3a7e7e6635", 62);
        return key;
    }

    public static void clearEntry(Context context, SdkConfig config) {
        synchronized(RiskInfoCache.entryLock) {
            RiskInfoCache.cachedEntry = null;
        }

        // Removes the persisted string only after the in-memory entry is cleared and entryLock is
        // released.
        synchronized(RiskInfoCache.prefsLock) {
            SharedPrefsWriter.remove(context, RiskInfoCache.buildCacheKey(config));
        }
    }

    /** Takes the entry as the current one; it is used once. */
    public static void consume(CacheEntry entry) {
        setEntry(entry);
    }

    /** The token for the config: the cached value, or "" when none is cached. */
    public static String fetch(Context context, Object options, SdkConfig config) {
        String value = getCachedValue(context, config);
        return value == null ? "" : value;
    }
}
