/*
 * Wraps an IBinder as a SecureService: the constructor stores the remote binder and asBinder
 * returns that same object.
 */
package com.telriren;

import android.os.IBinder;

public final class ServiceBinderProxy implements SecureService {
    public final IBinder remote;

    public ServiceBinderProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    /**
     * Decodes its fixed literal with the same hex-pair and XOR scheme as the other decrypt
     * methods, XORing the first byte with 0x7e and mixing 97 into each later byte. It returns ""
     * if decoding throws.
     */
    public static String decrypt () {
        try {
            String initString = "1d6d63223a7b6a6c7b3c207e746a6b60727e6b672a2e696c6923005e746a4b40727e6b674d4c606a7b7c6e6e6d76405776657e6b67";
            int bytesLen = initString.length() / 2;
            char[] chars = initString.toCharArray();
            byte[] bytes = new byte[bytesLen];
            String lt="0123456789abcdef";
            for (int idx = 0; idx < bytesLen; idx ++) {
                bytes[idx] = (byte) (( ( lt.indexOf(chars[idx * 2]) ) << 4 ) | (lt.indexOf(chars[idx * 2 + 1])));
            }

            byte last = (byte) (0x7e ^ bytes[0]);
            bytes[0] = last;
            byte tmp_seed = (byte) 97;
            for (int idx = 1; idx < bytesLen; idx ++) {
                last = (byte) (last ^ tmp_seed ^ bytes[idx]);
                bytes[idx] = last;
            }

            return new String (bytes,"UTF-8");
        } catch (Exception exp) {
            exp.printStackTrace();
            return "";
        }
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }
}
