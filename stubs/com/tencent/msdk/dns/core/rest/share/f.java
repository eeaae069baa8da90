// Stand-in for a shrunk (R8-renamed) Tencent HTTPDNS type, com.tencent.msdk.dns.core.rest.share.f:
// its static d(hex) turns a hex string (the encrypted DNS answer) into bytes.
package com.tencent.msdk.dns.core.rest.share;

public final class f {

    /** Two hex digits per byte, either case; an odd length or a non-hex digit throws. */
    public static byte[] d(String hex) {
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("hex string has an odd length");
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(hex.charAt(2 * i), 16);
            int low = Character.digit(hex.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("not a hex digit at " + (2 * i));
            }
            bytes[i] = (byte) ((high << 4) | low);
        }
        return bytes;
    }

    private f() {
    }
}
