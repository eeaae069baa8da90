/*
 * Decodes hex strings with the same scheme as `CacheSyncHelper.decode`, but with constants 78 and
 * 100 in place of 74 and 53, so a string encoded for one decoder will not decode correctly with
 * the other.
 */
package com.telriren;

public abstract class StringDecoder2 {
    public static String decode(String s, int i) {
        try {
            int l = s.length() / 2;
            char[] strChars = s.toCharArray();
            byte[] bytearr = new byte[l];
            for (int i2 = 0; i2 < l; i2++) {
                bytearr[i2] = (byte) ("0123456789abcdef".indexOf(strChars[i2 * 2 + 1]) | ("0123456789abcdef".indexOf(strChars[i2 * 2]) << 4));
            }
            byte key = (byte) (i ^ 78);
            byte b = (byte) (bytearr[0] ^ 100);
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

}
