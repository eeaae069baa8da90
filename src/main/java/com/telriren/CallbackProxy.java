/*
 * Forwards matching reflective calls to a TDDeviceInfoCallback. invoke is the InvocationHandler
 * entry point. It only acts on calls with exactly eight arguments whose first argument equals a
 * string rebuilt from a hex constant, and it returns null in every case.
 */
package com.telriren;

import com.telriren.mobrisk.TDDeviceAPIStatus;
import com.telriren.mobrisk.TDDeviceInfoCallback;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class CallbackProxy
        implements InvocationHandler {
    /**
     * May be null, in which case invoke ignores even matching calls.
     */
    public final TDDeviceInfoCallback callback;

    public CallbackProxy(TDDeviceInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        if (args != null && args.length == 8) {
            String expected;
            try {
                // Each hex pair becomes one byte, high digit first. The first byte is then XORed
                // with 34, and each later byte with the already-decoded previous byte and 68, so
                // the order matters. This runs on every call.
                char[] hex = "4d45787352425d5c".toCharArray();
                byte[] bytes = new byte[8];
                for (int i = 0; i < 8; i++) {
                    int idx = i * 2;
                    bytes[i] = (byte) (("0123456789abcdef".indexOf(hex[idx]) << 4) | "0123456789abcdef".indexOf(hex[idx + 1]));
                }
                byte key = (byte) 68;
                bytes[0] = (byte) (bytes[0] ^ (char) 34);
                for (int i2 = 1; i2 < 8; i2++) {
                    bytes[i2] = (byte) (bytes[i2] ^ bytes[i2 - 1] ^ key);
                }
                expected = new String(bytes, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
                expected = "";
            }
            if (expected.equals(args[0]) && this.callback != null) {
                // Slots 1-3 and 5 go through String.valueOf, slot 4 must be an Integer or the cast
                // throws, and slots 6 and 7 form the status.
                this.callback.onResult(String.valueOf(args[1]), String.valueOf(args[2]), String.valueOf(args[3]), ((Integer) args[4]).intValue(), new TDDeviceAPIStatus(((Integer) args[6]).intValue(), String.valueOf(args[7])), String.valueOf(args[5]));
            }
        }
        return null;
    }

}
