/*
 * Client-side IRemoteService that wraps a raw IBinder and hands it back unchanged from asBinder.
 * It also carries its own copy of the hex string decoder.
 */
package com.telriren;

import android.os.IBinder;

public final class IdentifierProxy implements IRemoteService2 {
    public final IBinder remote;

    public IdentifierProxy(IBinder remote) {
        this.remote = remote;
    }

    /**
     * Each hex pair becomes a byte. The first byte is XORed with 3, and every later byte i becomes
     * byte[i] ^ decoded[i-1] ^ (c ^ 0x30). An odd trailing character is ignored. A character that
     * is not lowercase hex yields -1 from indexOf, which corrupts that byte.
     */
    public static String decode(String s, int c) {
        try {
            int len = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] data = new byte[len];
            for (int i = 0; i < len; ++i) {
                data[i] = (byte) (("0123456789abcdef".indexOf(chars[i * 2]) << 4) | ("0123456789abcdef".indexOf(chars[i * 2 + 1])));
            }
            byte key = (byte) (c ^ 0x30);
            data[0] ^= 3;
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

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
