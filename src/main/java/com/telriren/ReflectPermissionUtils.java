/*
 * Checks a permission without a direct call. It looks up a bridge object in ProviderRegistry under
 * a decoded key, then has that bridge invoke a decoded method name with a Context and a String.
 * Any failure along this path, from a missing entry to a non-Boolean result, gives false.
 */
package com.telriren;

import android.content.Context;

public abstract class ReflectPermissionUtils {

    /**
     * 通过反射调用, 传入 Context 和字符串.
     *
     * @param context Context
     * @param str 字符串参数
     *
     * @return 反射调用返回的Boolean值. 反射失败返回false
     */
    public static boolean checkPermission(Context context, String str) {
        try {
            // The key is decoded on every call. An empty result from a failed decode just makes
            // the lookup miss.
            String registryKey = decode("051c12534a161716170011161a0a0a1611505f1f1a060d161d5a4e0112181a161219150a17174d594e1058584e10065810580606584e0658583e1f0c", 26);
            // The cast to ApiClientImpl throws ClassCastException for any other registered type,
            // and the catch below turns that into false.
            ReflectiveBridge bridge = (ApiClientImpl) ProviderRegistry.lookup(registryKey);
            if (bridge != null) {
                // The method name uses ApiClientImpl's own decoder, not the one in this class, so
                // its key scheme differs.
                String methodName = ApiClientImpl.decode("4015", 25);
                // The parameter types must match the target method's signature exactly, in this
                // order, or the invoke fails.
                Class[] parameterTypes = {Context.class, String.class};
                Object[] arguments = {context, str};
                Object result = bridge.invoke(methodName, parameterTypes, arguments);
                // A null or non-Boolean result falls through to false.
                if (result instanceof Boolean) {
                    return (Boolean) result;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * The first byte is XORed with 'f' and the chain key is c ^ 10. Each decoded byte feeds the
     * next, so a single wrong hex pair corrupts every later character.
     */
    public static String decode(String s, int c) {
        try {
            int len = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] data = new byte[len];
            for (int i = 0; i < len; ++i) {
                data[i] = (byte) (("0123456789abcdef".indexOf(chars[i * 2]) << 4) | ("0123456789abcdef".indexOf(chars[i * 2 + 1])));
            }
            byte key = (byte) (c ^ '\n');
            data[0] ^= 'f';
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
