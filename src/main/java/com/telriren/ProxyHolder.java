/*
 * Holds a shared class reference and a decoder whose bytes are XOR-chained, each one with the
 * decoded previous byte and a key-derived mask. Unlike the other decoders here, it takes the key
 * first.
 */
package com.telriren;

public abstract class ProxyHolder {
    public static Class proxyClass;

    // Decodes a hex string whose bytes are XOR-chained with a mask derived from the key.
    public static String decode(int key, String hex) {
        try {
            // An odd trailing digit is ignored. Zero length makes bytes[0] throw, and the catch
            // returns an empty string.
            int length = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int idx = i * 2;
                int high = "0123456789abcdef".indexOf(chars[idx]) << 4;
                bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[idx + 1]) | high);
            }
            byte mask = (byte) (key ^ 0x48);
            byte current = (byte) (bytes[0] ^ 0xe);
            bytes[0] = current;
            for (int i = 1; i < length; i++) {
                current = (byte) (current ^ bytes[i] ^ mask);
                bytes[i] = current;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
