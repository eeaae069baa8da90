/*
 * Copies cached data to storage names derived from the device id, as a file, a preference value or
 * a config-derived preference value. `buildKey` and `buildKeyFromConfig` form the names from the
 * first 32 hex characters, or the whole, of a `DigestUtil.digestHex` digest of
 * `DeviceEnvUtils.getUid()` plus other parts. For two specific inputs, `syncFile` and `syncPref`
 * read marker values from the preferences file `SharedPrefsWriter.prefsName` and skip work already
 * done, and they write those markers after a successful copy. `syncConfig` instead moves a value
 * between two config-derived keys and removes the source key.
 */
package com.telriren;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class CacheSyncHelper {
    /**
     * Assigned in the static block, always 0.
     */
    public static final int ZERO;

    static {
        ZERO = 0;
        decode("477677495b4977715b47566062", 17);
        decode("47747648594b757e5948546260", 19);
        decode("4722231d0f1d23280f1e023423", 69);
        decode("470a083627350b0027362a1c0b", 109);
        decode("471c1d2331231d1631203c0a08", 123);
        decode("475e5c6273615f59736f7e484a", 57);
        decode("4755546a786a54527864754354", 50);
        decode("4703013f2e3c02042e32231502", 100);
    }

    // Decodes a hex string whose bytes are chained with XOR.
    public static String decode(String s, int i) {
        try {
            // Each pair of hex characters becomes one byte, high nibble first; an odd trailing
            // character is ignored because `l` rounds down, and a character outside lowercase hex
            // gives `indexOf` -1, which turns the whole byte into 0xFF.
            int l = s.length() / 2;
            char[] strChars = s.toCharArray();
            byte[] bytearr = new byte[l];
            for (int i2 = 0; i2 < l; i2++) {
                bytearr[i2] = (byte) ("0123456789abcdef".indexOf(strChars[i2 * 2 + 1]) | ("0123456789abcdef".indexOf(strChars[i2 * 2]) << 4));
            }
            // The first byte is XORed only with 53, and each later byte with the previous decoded
            // byte and the key, so output byte n depends on every earlier one; for input bytes x0,
            // x1 the result is o0 = x0^53, then o1 = o0^x1^key.
            byte key = (byte) (i ^ 74);
            byte b = (byte) (bytearr[0] ^ 53);
            bytearr[0] = b;
            for (int i3 = 1; i3 < l; i3++) {
                b = (byte) (b ^ bytearr[i3] ^ key);
                bytearr[i3] = b;
            }
            return new String(bytearr, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Copies the file at `toPath` to a sibling named by `buildKey`, or to one found under the
     * uid-digest-suffixed path. For two specific values of `k`, it first checks a marker in the
     * shared preferences and afterwards sets it. `isCodeId` selects which pair of marker keys is
     * used and is passed through to `buildKey`.
     */
    public static void syncFile(Context c, String toPath, String k, boolean isCodeId) {
        File tmpFile = new File(toPath);
        String SDK_FIRST_ACTIVE_KEY = "";
        String SDK_FIRST_ACTIVE_TIME = "";
        if (isCodeId) {
            SDK_FIRST_ACTIVE_KEY = decode("472a2b1507152b2007160a3c3e", 77);
            SDK_FIRST_ACTIVE_TIME = decode("4735340a180a34321804152321", 82);
        } else {
            SDK_FIRST_ACTIVE_KEY = decode("474a487667754b4067766a5c5e", 45);
            SDK_FIRST_ACTIVE_TIME = decode("4722201e0f1d23250f13023436", 69);
        }
        // A missing file is retried at `toPath` plus a separator plus the first 32 digest
        // characters; if the uid is null no retry happens and the method falls through to the
        // missing-file branch near the end.
        if (!tmpFile.exists()) {
            decode("580b011a1c1a1e4a410e4041040f0e47035c0e1e4c49000a064a410e145b4a121e1508085d", 69);
            String udid = DeviceEnvUtils.getUid();
            if (udid != null) {
                StringBuilder builder = TextBuilders.newBuilder(toPath).append(decode("18", 35));
                String digest = DigestUtil.digestHex(udid);
                toPath = builder.append(!TextUtils.isEmpty(digest) ? digest.substring(0, 32) : digest).toString();
                tmpFile = new File(toPath);
                if (!tmpFile.exists()) {
                    decode("58505a41474145111a551b1a5f54551c0d48591007554517125b515d111a554f001149454e535306", 30);
                    return;
                }
            }
        }
        String toToPath = buildKey(tmpFile.getName(), isCodeId);
        // Equal names happen when `buildKey` added nothing, for example a null uid with `isCodeId`
        // false, so there is nothing to copy.
        if (tmpFile.getName().equals(toToPath)) {
            decode("58424853555357030049434f0300414e43064a04414044524050030049434f0308494a4e03035242524b5914", 12);
        } else {
            // When the marker already holds the expected value, an earlier call finished this
            // copy, so the method stops before touching the file system.
            if (decode("6132393e2e2226202e2e2f", 104).equals(k)) {
                SharedPreferences sharedPrefs = c.getSharedPreferences(SharedPrefsWriter.prefsName, 0);
                String code = sharedPrefs.getString(SDK_FIRST_ACTIVE_KEY, "");
                if (decode("04", 20).equals(code)) {
                    decode("1517564c585104085b12505c4d0f400e0f4a4140050c454f54525450", 11);
                    return;
                }
            }
            if (decode("41421b1c5d575e59480b165f1b4c", 24).equals(k)) {
                SharedPreferences sharedPrefs = c.getSharedPreferences(SharedPrefsWriter.prefsName, 0);
                String time = sharedPrefs.getString(SDK_FIRST_ACTIVE_TIME, "");
                if (decode("04", 7).equals(time)) {
                    decode("152d6c76626b3e3261286a6677357a3435707b7a3f367f756e686e6a", 49);
                    return;
                }
            }
            // The target sits in the same directory as the source, with only the name changed.
            File tmpFile2 = new File(tmpFile.getParent(), toToPath);
            if (tmpFile.exists()) {
                // An existing target is never overwritten, and in that case the method returns
                // without setting any marker.
                if (!tmpFile2.exists()) {
                    CopyOnWriteArrayList list = FileHelper.cachedLines;
                    String fromPath = tmpFile.getAbsolutePath();
                    String destPath = tmpFile2.getAbsolutePath();
                    FileOutputStream out = null;
                    FileInputStream in = null;
                    // Copies in 1024-byte chunks until `read` returns -1 at end of stream; the `<=
                    // 0` test also stops on a zero-length read.
                    try {
                        in = new FileInputStream(fromPath);
                        out = new FileOutputStream(destPath);
                        byte[] buffer = new byte[1024];
                        while (true) {
                            int read = in.read(buffer);
                            if (read <= 0) {
                                break;
                            }
                            out.write(buffer, 0, read);
                        }
                    } catch (Throwable e) {
                        StreamUtils.closeQuietly(in);
                        StreamUtils.closeQuietly(out);
                        decode("586e647f797f7b2f2c656f632f2c6d626f27", 32);
                        return;
                    }
                    StreamUtils.closeQuietly(in);
                    StreamUtils.closeQuietly(out);
                    if (decode("61070c0b1b1713151b1b1a", 93).equals(k)) {
                        SharedPrefsWriter.putString(c, SDK_FIRST_ACTIVE_KEY, decode("04", 83));
                        decode("1560322c2a267261203a2e277226", 125);
                    }
                    if (decode("4110494e0f050c0b1a59440d491e", 74).equals(k)) {
                        SharedPrefsWriter.putString(c, SDK_FIRST_ACTIVE_TIME, decode("04", 15));
                        decode("153b6977717d293a7b61757c297d", 38);
                        return;
                    }
                }
                return;
            }
            decode("58464c57515753070c430d0c4942430a4e11435301044d474b070c435916075f5358454510", 8);
        }
    }

    /**
     * Copies the value stored under `str` in a separate source preferences file into the main
     * preferences under `buildKey(str, z)`. `z` selects the marker key pair, as `isCodeId` does in
     * `syncFile`.
     */
    public static void syncPref(Context context, String str, boolean z) {
        String activeKey;
        String activeTime;
        if (z) {
            activeKey = decode("47595866746658537465794f58", 62);
            activeTime = decode("4741407e6c7e40466c70615740", 38);
        } else {
            activeKey = decode("47343608190b353e1908142235", 83);
            activeTime = decode("47090b352436080e2438291f08", 110);
        }
        String sourcePrefsName = decode("534b726c5b49535741", 10);
        String prefsName = SharedPrefsWriter.prefsName;
        SharedPreferences sp = context.getSharedPreferences(sourcePrefsName, 0);
        String pref = sp.getString(str, "");
        // An empty value is retried under the key `str` plus a separator plus 32 digest
        // characters, in another preferences file; if both are empty, nothing is copied.
        if (TextUtils.isEmpty(pref)) {
            decode("46633036776d797025297a3325687d646d356c2e612f2e6b6061242d646e75737571", 42);
            String udid = DeviceEnvUtils.getUid();
            if (udid != null) {
                StringBuilder builder = TextBuilders.newBuilder(str).append(decode("18", 3));
                String digest = DigestUtil.digestHex(udid);
                String udidKey = builder.append(!TextUtils.isEmpty(digest) ? digest.substring(0, 32) : digest).toString();
                pref = context.getSharedPreferences(decode("535c657b4c5e444056", 29), 0).getString(udidKey, "");
            }
            if (TextUtils.isEmpty(pref)) {
                decode("46491a1f56470e1c5d47535a0f0350190f42574e471f46044b0504414a4b0e074e445f595f5b", 0);
                return;
            }
        }
        if (decode("616f6463737f7b7d737372", 53).equals(str)) {
            if (decode("04", 61).equals(context.getSharedPreferences(SharedPrefsWriter.prefsName, 0).getString(activeKey, ""))) {
                decode("1555064f0d0110521d5352171c1d58511812090f090d", 86);
                return;
            }
        }
        if (decode("4141181f5e545d5a4b08155c184f", 27).equals(str)) {
            if (decode("04", 114).equals(context.getSharedPreferences(SharedPrefsWriter.prefsName, 0).getString(activeTime, ""))) {
                decode("1575266f2d2130723d7372373c3d78713832292f292d", 118);
                return;
            }
        }
        String newKey = buildKey(str, z);
        // With a null uid and `z` false, `buildKey` returns `str` unchanged, and copying a key
        // onto itself would do nothing.
        if (str.equals(newKey)) {
            decode("58474d5650565206104013084d5f1a05444b46034f0144454157455506104013084d5f1a065747574e5c11", 9);
            return;
        }
        // The copy happens only when the destination key is empty, so a value already stored there
        // is kept and no marker is set.
        if (TextUtils.isEmpty(context.getSharedPreferences(SharedPrefsWriter.prefsName, 0).getString(newKey, ""))) {
            SharedPrefsWriter.putString(context, newKey, pref);
            decode("58111b00060004504616455e1b094c541a1f5142100e0804504613031513031547", 95);
            if (decode("615e5552424e4a4c424243", 4).equals(str)) {
                SharedPrefsWriter.putString(context, activeKey, decode("04", 20));
                decode("155f0d1315194d5e1f0511184d19", 66);
            }
            if (decode("41055c5b1a10191e0f4c51185c0b", 95).equals(str)) {
                SharedPrefsWriter.putString(context, activeTime, decode("04", 97));
                decode("1570223c3a366271302a3e376236", 109);
            }
        }
    }

    /**
     * Appends a fixed tag when `isCodeId` is true, then a separator and the first 32 digest
     * characters when the uid is known. For example, key "a" with `isCodeId` false and digest d
     * gives "a" + separator + d[0..32]; with a null uid the key comes back unchanged.
     */
    public static String buildKey(String key, boolean isCodeId) {
        String udid = DeviceEnvUtils.getUid();
        if (isCodeId) {
            key = TextBuilders.newBuilder(key).append(decode("45405143", 27)).toString();
        }
        if (udid != null) {
            StringBuilder builder = TextBuilders.newBuilder(key).append(decode("18", 40));
            String digest = DigestUtil.digestHex(udid);
            key = builder.append(!TextUtils.isEmpty(digest) ? digest.substring(0, 32) : digest).toString();
            decode("52071422221e181603072e2a090d40501908414b0a10181a165a1f00535a0956021e18160307404b0a090d5a1f0053", 79);
        }
        return key;
    }

    /**
     * Unlike `buildKey`, this appends the full digest of prefix, suffix and uid joined by
     * separators. A null uid is concatenated as the text "null", so the result is never left
     * unchanged.
     */
    public static String buildKeyFromConfig(String key, SdkConfig config) {
        String mapKey = config.prefix + decode("18", 30) + config.suffix + decode("18", 39) + DeviceEnvUtils.getUid();
        String toEncrypt = TextBuilders.newBuilder(key).append(decode("18", 119))
                .append(DigestUtil.digestHex(mapKey)).toString();
        decode("526e7d4c576862674b4146477e484b77717f6a6e474360642922677e5042702f76693a3f617f723f6b77717f6a6e29226360643376693a", 38);
        return toEncrypt;
    }

    public static void syncConfig(Context ctx, SdkConfig newConfig) {
        String keyPrefix = decode("416039296d7d", 58);
        String toEncrypt = newConfig.prefix + decode("18", 85) + newConfig.suffix;
        // `key` depends only on the config's prefix and suffix, while `oldKey` also depends on the
        // uid, so the two differ per device.
        String key = TextBuilders.newBuilder(keyPrefix).append(decode("18", 91))
                .append(DigestUtil.digestHex(toEncrypt)).toString();
        decode("521f0c3d261913163a3036200613131a203a06000e1b1f363211155853160f2133015e07184b4e100e034e1a06000e1b1f58531211154207184b", 87);
        String oldKey = buildKeyFromConfig(decode("416d34246070", 55), newConfig);
        if (key.equals(oldKey)) {
            decode("587872696f696d3928677872775b51383a7b74793c703e7b7a7e687a6a3928677872775b5138377260253968786871632e", 54);
            return;
        }
        String newVal = ctx.getSharedPreferences(SharedPrefsWriter.prefsName, 0).getString(key, "");
        String oldVal = ctx.getSharedPreferences(SharedPrefsWriter.prefsName, 0).getString(oldKey, "");
        // Nothing is moved when `key` holds no value.
        if (TextUtils.isEmpty(newVal)) {
            decode("41213e34311d177e7320697f32273e376f36743b7574313a3b7e773e342f292f2b", 112);
            return;
        }
        // The value moves to `oldKey` only when that key is empty; otherwise the value already at
        // `oldKey` wins, and in both cases `key` is removed.
        if (TextUtils.isEmpty(oldVal)) {
            SharedPrefsWriter.putString(ctx, oldKey, newVal);
            SharedPrefsWriter.remove(ctx, key);
            decode("5802081315131743521d02080d212b4247090c4254110e041f15435500100600100654", 76);
        } else {
            SharedPrefsWriter.remove(ctx, key);
            decode("586d677c7a7c782c2768262762696821653d7c7a7c6b783d3d726d67624e442d2c7478736e6e36653b7e616b707a2c3d726d67624e442d2267752a736c3f", 35);
        }
    }
}
