/*
 * Handles the reply of a config fetch. onResult checks the reply's name, reads a token, a lifetime
 * and a status from a nested JSON object, stores them as the manager's TokenEntry and persists it,
 * then reports an optional config object. Every exit calls manager.setStatus, which counts down
 * the latch given at construction, so a waiting thread is released whether the reply was good or
 * bad. On failure, tokenCache.error holds the reason first.
 */
package com.telriren;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

import java.util.concurrent.CountDownLatch;

public final class ConfigResponseHandler {
    /**
     * Turns pairs of lowercase hex digits into bytes, dropping an odd trailing digit. It XORs the
     * first byte with a fixed constant, then sets each later byte to the previous output XOR its
     * own input XOR (key ^ 2), and reads the result as UTF-8. Any exception is printed and gives
     * an empty string.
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

            byte k = (byte) (key ^ 2);
            byte a = (byte) (src[0] ^ 0x2f);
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


    public final CountDownLatch latch;
    public final RemoteConfigManager manager;

    public final void onResult(JsonResult result) {
        String type = decode("1f3838", 0x3a);
        if (!type.equals(result.name)) {
            manager.tokenCache.error = String.format(decode("6e6e46163a685f4242031253545e1a16450c5a09021c57495f4d595d1a16450c5a09", 0x5d), result.name, result.tag);
            manager.setStatus(false, latch);
            return ;
        }

        JSONObject root = (JSONObject) result.payload;
        if (root == null) {
            manager.tokenCache.error = decode("7d0627372829655814313833373c73", 0x33);
            manager.setStatus(false, latch);
            return ;
        }

        JSONObject jsonObject = root.optJSONObject(decode("4e32", 0x32));
        if (jsonObject == null) {
            manager.tokenCache.error = decode("7d58796976773b064a6f666d69622d", 0x6d);
            manager.setStatus(false, latch);
            return ;
        }

        String token = jsonObject.optString(decode("4c16", 0x13));
        long expiresIn = jsonObject.optLong(decode("46", 0x25));
        int status = jsonObject.optInt(decode("4c", 0x27));
        if (TextUtils.isEmpty(token)) {
            manager.tokenCache.error = decode("7d1b3a2a35347845092c252e2a216e", 0x2e);
            manager.setStatus(false, latch);
            return ;
        }

        TokenCache cache = manager.tokenCache;
        // expiresIn is added to the millisecond clock, so it is read as milliseconds: 3600000 puts
        // expiresAt one hour ahead. A missing field reads as 0 and yields a token that is already
        // expired.
        TokenEntry entry = new TokenEntry(token, System.currentTimeMillis() + expiresIn, status);
        // The entry is swapped and persisted under the cache's monitor, so the in-memory and
        // stored copies change together. The storage name is built from the configured host and
        // appId.
        synchronized (cache) {
            cache.entry = entry;
            Context context = cache.appContext;
            SdkConfig sdkConfig = cache.config;
            // 以配置生成存储名，持久化新的token
            String name = sdkConfig.host + TokenCache.decode("6c", 101) + sdkConfig.appId;
            LocalStore.save(context,
                    TokenCache.decode("35663f28603e3a7438", 103) + NameEncoder.encode(name), entry.toString());
            TokenCache.decode("321f1a1e484e1c1a0c0c0617100500411010085b", 28);
        }

        // The config object is reported only when present; its absence does not fail the reply.
        JSONObject config = root.optJSONObject(decode("4c", 0x2b));
        if (config != null) {
            EventReporter.report(AppContextHolder.getContext(), manager.config, config);
        }

        // Clearing the error before setStatus(true) keeps an earlier failure message from
        // outliving a success.
        manager.tokenCache.error = null;
        manager.setStatus(true, latch);
        Log.i(RemoteConfigManager.decode("6c101b150b1717", 0x62), RemoteConfigManager.decode("6c097d4a0e1652501e1e044d4a1f0f191f0f19", 0x7b));
    }

    public ConfigResponseHandler(RemoteConfigManager manager, CountDownLatch latch) {
        this.manager = manager;
        this.latch = latch;
    }
}
