/*
 * Handles calls on a dynamic proxy and forwards results to a liveness callback. Three method names
 * are answered locally: the proxy's class as a string, that class's hash code, and an identity
 * comparison with the first argument. Two other names are forwarded to onSuccess with one argument
 * or onError with three, each converted by String.valueOf. Every other call, and every call when
 * the callback is null, returns null.
 */
package com.telriren;

import com.telriren.mobrisk.TDRiskLivenessCallback;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class LivenessCallbackHandler implements InvocationHandler {
    public final TDRiskLivenessCallback callback;

    public LivenessCallbackHandler(TDRiskLivenessCallback callback) {
        this.callback = callback;
    }

    // Decodes a hex string with a rolling XOR key.
    public static String decode(int i, String str) {
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bArr = new byte[length];
            for (int i2 = 0; i2 < length; i2++) {
                bArr[i2] = (byte) (("0123456789abcdef".indexOf(charArray[i2 * 2]) << 4) | "0123456789abcdef".indexOf(charArray[(i2 * 2) + 1]));
            }
            // Same scheme as the other decoders, with key byte 62 XOR i and first-byte mask 82.
            byte b = (byte) (62 ^ i);
            bArr[0] = (byte) (bArr[0] ^ 82);
            for (int i3 = 1; i3 < length; i3++) {
                bArr[i3] = (byte) (b ^ (bArr[i3 - 1] ^ bArr[i3]));
            }
            return new String(bArr, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final Object invoke(Object obj, Method method, Object[] objArr) {
        if (method.getName().equals(decode(105, "264c6b70514c505e"))) {
            return obj.getClass().toString();
        }
        if (method.getName().equals(decode(96, "3a574c457572555f"))) {
            return Integer.valueOf(obj.getClass().hashCode());
        }
        if (method.getName().equals(decode(77, "376777677e6c"))) {
            boolean z = false;
            // True only when an argument array exists and its first element is the same object as
            // the proxy. Equal but distinct objects give false.
            if (!(objArr == null || obj != objArr[0])) {
                z = true;
            }
            return Boolean.valueOf(z);
        } else if (this.callback == null) {
            return null;
        } else {
            // The argument count must also match, so an overload with a different arity falls
            // through and returns null.
            if (method.getName().equals(decode(45, "3d122e350513150513")) && objArr.length == 1) {
                this.callback.onSuccess(String.valueOf(objArr[0]));
            } else if (method.getName().equals(decode(79, "3d705a46716c6c")) && objArr.length == 3) {
                this.callback.onError(String.valueOf(objArr[0]), String.valueOf(objArr[1]), String.valueOf(objArr[2]));
            }
            return null;
        }
    }
}
