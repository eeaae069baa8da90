/*
 * Builds a text key for a reflected Method from its declaring class, its name and its generic
 * parameter types, with separators produced by a local hex-and-XOR decode routine.
 */
package com.telriren;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

public abstract class MethodDescriptors {
    /**
     * Works like ConfigResponseHandler.decode, except that the chaining key is key ^ 0x6b and the
     * first byte is XORed with 0x67. Exceptions are printed and give an empty string.
     */
    public static String decode(String input, int key){
        try {
            int len = input.length() / 2;
            char[] buf = input.toCharArray();
            byte[] src = new byte[len];
            for (int i = 0; i < len; i++) {
                char high = buf[i * 2];
                char low = buf[i * 2 + 1];
                byte hi = (byte) ("0123456789abcdef".indexOf(high) << 4);
                byte lo = (byte) ("0123456789abcdef".indexOf(low));
                byte b = (byte) (hi | lo);
                src[i] = b;
            }

            byte k = (byte) (key ^ 0x6b);
            byte a = (byte) (src[0] ^ 0x67);
            src[0] = a;
            for (int next = 1; next < len; ++next) {
                a ^= src[next];
                a ^= k;
                src[next] = a;
            }

            return new String(src, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     *
     * @param method 要描述的java.lang.reflect.Method
     * @return 与传入java.lang.reflect.Method唯一对应的字符串标记
     */
    public static String describe(final Method method) {
        final StringBuilder builder = new StringBuilder();
        // Generic types are used, so a List<String> parameter appears with its type argument
        // rather than as the raw class.
        final Type[] types = method.getGenericParameterTypes();
        final Class<?> declaringClass = method.getDeclaringClass();

        builder.append(declaringClass.getName());
        builder.append(decode("49", 0x9));
        builder.append(method.getName());
        builder.append(decode("4f", 0x2c));
        for (Type type : types) {
            builder.append(type.toString());
            builder.append(decode("4b", 0x7a));
        }
        // Drops the delimiter written after the last parameter; with no parameters, none was
        // written and nothing is removed.
        if (types.length > 0 && builder.toString().length() >= 0x1) {
            builder.delete(builder.length() - 0x1, builder.length());
        }
        builder.append(decode("4e", 0x41));
        return builder.toString();
    }

}
