/*
 * Reads properties and metrics of a DRM scheme through MediaDrm and records them in a JSONObject,
 * following a JSON config. The config's 'props' and 'metrics' arrays hold objects with 'name' and
 * 'type' fields, and 'securityLevels' holds strings. collectDrmInfo checks that the scheme is
 * usable, opens one MediaDrm per security level for uuidConstant2 or a single instance otherwise,
 * and releases each instance it opens in a finally block. collectDrmProperties splits the work
 * between plain properties and metrics, and collectPropertyValues reads each spec entry through
 * getDrmProperty or a PersistableBundle. Failures are swallowed, with at most one message stored
 * under 'error'.
 */
package app.events;

import android.media.MediaDrm;
import android.os.Build;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Base64;

import app.net.SdkUtils;

import java.util.Iterator;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Safe helpers around android.media.MediaDrm queries.
public abstract class DrmInfoCollector {

    // DRM scheme UUIDs queried via MediaDrm.isCryptoSchemeSupported.
    public static final UUID uuidConstant1 = new UUID(-2129748144642739255L, 8654423357094679310L);
    public static final UUID uuidConstant2 = new UUID(-1301668207276963122L, -6645017420763422227L);
    public static final UUID uuidConstant3 = new UUID(-7348484286925749626L, -6083546864340672619L);

    /**
     * Returns the property as text: a string as read, a byte array as Base64 with no line breaks,
     * and an empty string when either read gives null. It returns null when the type is neither
     * 'str' nor 'bArr' or when the MediaDrm call throws, and collectPropertyValues then stores
     * nothing for that name.
     */
    public static String getDrmProperty(MediaDrm drm, String key, String type) {
        try {
            if ("str".equals(type)) {
                String value = drm.getPropertyString(key);
                return (value != null) ? value : "";
            }
            if ("bArr".equals(type)) {
                byte[] value = drm.getPropertyByteArray(key);
                // For example, the bytes 1, 2, 3 become "AQID".
                return (value != null)
                        ? Base64.encodeToString(value, Base64.NO_WRAP)
                        : "";
            }
        } catch (Throwable t) {
            // The caller treats a null return as "property unavailable".
        }
        return null;
    }

    // Collects the configured properties and metrics of the DRM scheme into a
    // JSONObject. For uuidConstant2 with configured security levels, each level
    // that the device applies is collected in turn; otherwise a single
    // MediaDrm instance is queried. Failures are reported under "error".
    public static JSONObject collectDrmInfo(JSONObject config, UUID uuid, int minSdk) {
        // The result can come back empty with no 'error' key: when both 'props' and 'metrics' are
        // empty, no querying happens at all.
        JSONObject result = new JSONObject();
        MediaDrm drm = null;
        try {
            String errMsg = null;
            // minSdk keeps the query off older releases; a device that is too old and a scheme
            // that is not supported both give {"error":"not supported"}.
            if (Build.VERSION.SDK_INT >= minSdk
                    && MediaDrm.isCryptoSchemeSupported(uuid)) {
                JSONArray propsArr = config.optJSONArray("props");
                JSONArray metricsArr = config.optJSONArray("metrics");
                JSONArray securityLevels = config.optJSONArray("securityLevels");
                boolean skipPropsAndMetrics = SdkUtils.isEmptyJsonArray(propsArr)
                        && SdkUtils.isEmptyJsonArray(metricsArr);

                if (!skipPropsAndMetrics) {
                    // Try each declared security level; a level is skipped when the
                    // current level is unknown or the device refuses to switch to it.
                    if (uuidConstant2.equals(uuid)
                            && !SdkUtils.isEmptyJsonArray(securityLevels)) {
                        // Each level gets a fresh MediaDrm, so a level switch made in one attempt
                        // cannot carry into the next; the finally block releases it on continue
                        // and break as well.
                        for (int i = 0; i < securityLevels.length(); i++) {
                            MediaDrm attemptDrm = null;
                            try {
                                String level = securityLevels.optString(i);
                                if (SdkUtils.isNullOrEmpty(level)) continue;

                                attemptDrm = new MediaDrm(uuid);
                                String currentLevel = null;
                                try {
                                    currentLevel = attemptDrm.getPropertyString("securityLevel");
                                } catch (Throwable ignored) {}
                                // A level whose current value cannot be read is skipped, not
                                // assumed.
                                if (currentLevel == null) {
                                    continue;
                                }
                                if (!level.equals(currentLevel)) {
                                    // Skip this level if setting it throws or does not stick.
                                    try {
                                        attemptDrm.setPropertyString("securityLevel", level);
                                        String newLevel = null;
                                        try {
                                            newLevel = attemptDrm.getPropertyString("securityLevel");
                                        } catch (Throwable ignored) {}
                                        if (!level.equals(newLevel)) {
                                            continue;
                                        }
                                    } catch (Throwable ignored) {
                                        continue;
                                    }
                                }
                                collectDrmProperties(attemptDrm, propsArr, metricsArr, result, level);
                            } catch (Throwable th) {
                                // An unexpected failure stops the remaining levels, and because
                                // errMsg is now set, the single-instance query further down is
                                // also skipped.
                                errMsg = th.toString();
                                break;
                            } finally {
                                releaseDrm(attemptDrm);
                            }
                        }
                        // When at least one level produced data, the method returns here, and an
                        // errMsg from a failed later level is not recorded. When nothing was
                        // produced, control falls through to the single-instance query.
                        if (result.length() != 0) {
                            // With cleanProps, an entry whose nested values are all
                            // equal is replaced by that single value.
                            if (config.optBoolean("cleanProps")) {
                                // Example: {"p":{"a":"x","b":"x"}} becomes {"p":"x"}, while
                                // {"p":{"a":"x","b":"y"}} stays unchanged; an empty nested object
                                // and the 'metrics' entry are also left unchanged.
                                Iterator<String> it = result.keys();
                                while (it.hasNext()) {
                                    String name = it.next();
                                    if ("metrics".equals(name)) continue;
                                    JSONObject sub = result.optJSONObject(name);
                                    Object common = null;
                                    if (sub != null) {
                                        Iterator<String> inner = sub.keys();
                                        while (inner.hasNext()) {
                                            Object value = sub.opt(inner.next());
                                            if (common == null) common = value;
                                            else if (!common.equals(value)) { common = null; break; }
                                        }
                                    }
                                    if (common != null) {
                                        try { result.put(name, common); } catch (JSONException ignored) {}
                                    }
                                }
                            }
                            return result;
                        }
                    }
                    if (errMsg == null) {
                        try {
                            // Reached when no security level is configured, when the scheme is not
                            // uuidConstant2, or when no level gave data, and always with errMsg
                            // still null.
                            drm = new MediaDrm(uuid);
                            collectDrmProperties(drm, propsArr, metricsArr, result, null);
                        } catch (Throwable th) {
                            errMsg = th.toString();
                        } finally {
                            releaseDrm(drm);
                        }
                    }
                }
            } else {
                errMsg = "not supported";
            }

            if (errMsg != null) {
                try { result.put("error", errMsg); } catch (JSONException ignored) {}
            }
        } catch (Throwable ignored) {
        }
        // A null config or any other unexpected throwable ends up here, and whatever was gathered
        // so far is returned.
        return result;
    }

    /**
     * Accepts null, so callers can release in a finally block whether or not construction
     * succeeded.
     */
    public static void releaseDrm(MediaDrm drm) {
        if (drm != null) {
            if (Build.VERSION.SDK_INT >= 28) {
                drm.release();
            } else {
                drm.release();
            }
        }
    }

    /**
     * Properties are written straight into out. Metrics are read only on API 28 and later, where
     * MediaDrm.getMetrics exists, and go into a 'metrics' sub-object that is reused, so calls for
     * several security levels add to one object.
     */
    public static void collectDrmProperties(
            MediaDrm drm, JSONArray propsArr, JSONArray metricsArr, JSONObject out, String securityLevel) {
        if (!SdkUtils.isEmptyJsonArray(propsArr)) {
            collectPropertyValues(drm, propsArr, out, securityLevel);
        }
        if (!SdkUtils.isEmptyJsonArray(metricsArr) && Build.VERSION.SDK_INT >= 28) {
            try {
                PersistableBundle metrics = drm.getMetrics();
                if (metrics != null) {
                    // Metrics go into a "metrics" sub-object.
                    JSONObject sub = out.optJSONObject("metrics");
                    if (sub == null) sub = new JSONObject();
                    collectPropertyValues(metrics, metricsArr, sub, securityLevel);
                    out.put("metrics", sub);
                }
            } catch (Throwable ignored) {
            }
        }
    }

    // Walks the spec array and, for each entry whose type fits the source
    // (MediaDrm: str/bArr; PersistableBundle: long/lArr), reads the value
    // and stores it in `out`.
    public static void collectPropertyValues(
            Object source, JSONArray propsArr, JSONObject out, String securityLevel) {
        for (int i = 0; i < propsArr.length(); i++) {
            JSONObject spec = propsArr.optJSONObject(i);
            if (spec == null) continue;
            String name = spec.optString("name");
            String type = spec.optString("type");
            if (TextUtils.isEmpty(name)) continue;

            // Example: a spec {"name":"x","type":"long"} is ignored for a MediaDrm source and is
            // read only from a PersistableBundle on API 28 or later.
            boolean supportedType = (source instanceof MediaDrm)
                    ? ("str".equals(type) || "bArr".equals(type))
                    : (Build.VERSION.SDK_INT >= 28 && source instanceof PersistableBundle
                            && ("long".equals(type) || "lArr".equals(type)));
            if (!supportedType) continue;

            // A spec that DeviceInfoUtils.matchesDevice rejects is skipped before anything is
            // read.
            if (!DeviceInfoUtils.matchesDevice(spec)) continue;

            Object value = null;
            if (source instanceof MediaDrm) {
                value = getDrmProperty((MediaDrm) source, name, type);
            } else if (Build.VERSION.SDK_INT >= 28
                    && source instanceof PersistableBundle) {
                PersistableBundle pb = (PersistableBundle) source;
                try {
                    if ("long".equals(type)) {
                        // A missing long metric is stored as -1 rather than skipped, because the
                        // value is then not null.
                        value = pb.getLong(name, -1L);
                    } else if ("lArr".equals(type)) {
                        long[] arr = pb.getLongArray(name);
                        // A missing array becomes an empty JSON array, so the name is still
                        // stored.
                        value = (arr != null) ? new JSONArray(arr) : new JSONArray();
                    }
                } catch (Throwable ignored) {
                    value = null;
                }
            }
            // null here means the read failed or the type had no branch, and nothing is stored for
            // that name.
            if (value != null) {
                DeviceInfoUtils.putValue(name, value, type, securityLevel, spec, out);
            }
        }
    }
}
