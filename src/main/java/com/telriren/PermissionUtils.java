/*
 * Static helpers for runtime checks: whether the calling process holds a given permission, and
 * whether the device's API level reaches a minimum. The class also carries a string decoder that
 * its static initializer calls on several literals. It is abstract only to prevent instances; all
 * of its members are static.
 */
package com.telriren;

import android.content.Context;
import android.os.Build;

public abstract class PermissionUtils {
    public static final int FLAG;

    static {
        FLAG = 0;
        decode("225a5f434853581f0b40424a514f554f5354153a57555343555949595b4654434f4656595740485354", 117);
        decode("222b2e323922296e7a31333b203e243e22256443233e3533382f35", 4);
        decode("20444a0b014048404341030747425e554e450201425615165d5f574c5248524e4908274d535e45", 104);
        decode("206866272d6c646c6f6d2f2b6b6e727962692e3a66797d7b69657365392d70712c3a71737b607e647e626524187360617f7c707273607b6e6272", 68);
        decode("224a4f535843480f1b50525a415f455f4344052a4745435345495c4a424e5f5646494750584344", 101);
        decode("2233362a213a317662292b2338263c263a3d7c533e3c3a2a3c30342233332a303b29292d", 28);
    }

    /**
     * Checks the permission for the current process id and uid. 0 is
     * PackageManager.PERMISSION_GRANTED, so denial (-1) gives false. So does any exception, such
     * as one caused by a null context.
     */
    public static boolean hasPermission(Context context, String str) {
        try {
            if (context.checkPermission(str, android.os.Process.myPid(), android.os.Process.myUid()) == 0) {
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Inclusive: a device at API 29 passes isSdkAtLeast(29) but fails isSdkAtLeast(30).
     */
    public static boolean isSdkAtLeast(int i) {
        return Build.VERSION.SDK_INT >= i;
    }

    /**
     * Same chained decoding as the other decoders, but here the first byte is XORed with 'C' and
     * the key is c ^ 32 (' '). Encoding or index errors print a stack trace and yield "".
     */
    public static String decode(String s, int c) {
        try {
            int len = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] data = new byte[len];
            for (int i = 0; i < len; ++i) {
                data[i] = (byte) (("0123456789abcdef".indexOf(chars[i * 2]) << 4) | ("0123456789abcdef".indexOf(chars[i * 2 + 1])));
            }
            byte key = (byte) (c ^ ' ');
            data[0] ^= 'C';
            for (int i = 1; i < len; ++i) {
                data[i] ^= data[i - 1] ^ key;
            }
            return new String(data, "UTF-8");
        }
        catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
