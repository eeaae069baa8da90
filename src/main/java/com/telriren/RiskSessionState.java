/*
 * Holds process-wide session state in static fields: a started flag, the chosen option and a start
 * time. invokeCallback maps a code string to one of four string pairs. It then calls a method on
 * the given object by reflection, through a class loaded by name, passing the pair and the int 1.
 * Every failure in that reflective call is ignored.
 */
package com.telriren;

import com.telriren.mobrisk.TDRiskOption;

public abstract class RiskSessionState {
    public static boolean started = false;
    public static TDRiskOption riskOption;
    public static long startTime;

    // Decodes a hex string with a rolling XOR key.
    public static String decode(int i, String str) {
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bArr = new byte[length];
            for (int i2 = 0; i2 < length; i2++) {
                bArr[i2] = (byte) (("0123456789abcdef".indexOf(charArray[i2 * 2]) << 4) | "0123456789abcdef".indexOf(charArray[(i2 * 2) + 1]));
            }
            // The key byte is 10 XOR i. The first byte is XORed with 31 instead of the 82 used by
            // the other decoders.
            byte b = (byte) (10 ^ i);
            bArr[0] = (byte) (bArr[0] ^ 31);
            for (int i3 = 1; i3 < length; i3++) {
                bArr[i3] = (byte) (b ^ (bArr[i3 - 1] ^ bArr[i3]));
            }
            return new String(bArr, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void invokeCallback(Object obj, String str) {
        String str2;
        String str3;
        // str must not be null, because these comparisons run before the try and a null would
        // throw.
        if (str.equals(decode(10, "4c14"))) {
            str2 = decode(75, "6c55554259404657171b5a404842505a01014a50");
            str3 = decode(87, "6c5a484840571007465c545e4c461d1d564c06014915115f4c594a5654");
        } else if (str.equals(decode(43, "4a27"))) {
            str2 = decode(119, "696a6f7e657c7a6b2b27667c747e6c663d3d766c");
            str3 = decode(61, "6c3022222a3d7a6d2c363e34262c77773c266c6d316b7b352633203c3e");
        } else if (str.equals(decode(25, "590700"))) {
            str2 = decode(41, "7937302331203b222435757938222a20323863632832");
            str3 = decode(111, "6c627070786f283f7e646c66747e25256e743e2c71762b29677461726e6c");
        } else {
            str2 = decode(35, "6c2a31282e3f7f733228202a383269692238");
            str3 = decode(116, "6c796b6b63743324657f777d6f653e3e756f25327c6f7a697577");
        }
        try {
            String decode = decode(122, "7c7c72332a767776776071767a6a6a7671303d726174677b797d757b3c0a60765b777a57526174677b79");
            String decode2 = decode(53, "6c292e0e1427");
            // The second string of the pair goes first and the first string second, followed by
            // the int 1.
            ReflectionUtils.invokeMethod(Class.forName(decode), obj, decode2, new Class[]{String.class, String.class, Integer.TYPE}, new Object[]{str3, str2, 1});
        } catch (Throwable unused) {
        }
    }
}
