/*
 * Registers a ConnectionReceiver built around a Callback2, using its own decoder to rebuild the
 * action and permission strings from hex.
 */
package com.telriren;

import android.content.Context;
import android.content.IntentFilter;

public abstract class ReceiverRegistrar {
    // Decodes a hex string whose bytes are XOR-chained with a mask derived from the key.
    public static String decode(String hex, int key) {
        try {
            int length = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int idx = i * 2;
                int high = "0123456789abcdef".indexOf(chars[idx]) << 4;
                bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[idx + 1]) | high);
            }
            // Same chain as the other decoders, but with mask key ^ 0x6c and first-byte constant
            // 0x52. For example, the digits "1f" first parse as (1 << 4) | 15 = 31.
            byte mask = (byte) (key ^ 0x6c);
            byte current = (byte) (bytes[0] ^ 0x52);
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

    public static void registerReceiver(Context ctx, Callback2 cb) {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ReceiverRegistrar.decode("330a0f131803084f450e145f4809040545680904050e0312181a1a180803190e0c0a0c07", 105));
            // Only senders holding the decoded permission can reach the receiver, and the null
            // handler runs onReceive on the main thread. Every Throwable is swallowed, so the
            // caller never learns of a failed registration.
            ctx.registerReceiver(new ConnectionReceiver(cb), filter, ReceiverRegistrar.decode("317e70312c67656d766872687473323e626f7c7775706075282862", 30), null);
        }
        catch(Throwable e) {
        }
    }
}
