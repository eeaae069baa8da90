/*
 * Keeps the app's token usable. load restores the cached TokenEntry and calls fetch when the token
 * is missing, empty or expired. fetch and forceFetch start a ConfigFetchTask whose
 * ConfigResponseHandler fills tokenCache and calls setStatus, moving status from 1 to 8 or 4 and
 * releasing a latch. checkValid waits on that latch while a request runs, then reports failures
 * through sendError. validateConfig checks the config fields and asks native code about the token.
 */
package com.telriren;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.telriren.android.shell.common.HelperJNI;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class RemoteConfigManager
        extends BaseLoader
        implements ConfigLoader{
    /**
     * Same scheme as ConfigResponseHandler.decode, but it chains with key ^ 0x62 and starts from
     * the first byte ^ 0x38.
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

            byte k = (byte) (key ^ 0x62);
            byte a = (byte) (src[0] ^ 0x38);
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


    public final AtomicInteger busy = new AtomicInteger(0);
    // 1、2: 请求中；8: 成功；4: 失败
    public volatile int status = 0;
    /**
     * Guards status changes; setStatus, fetch and forceFetch write status only while holding it.
     */
    public final Object lock = new Object();
    /**
     * Single-use latch shared by fetch(): once a fetch through it reports, the count stays at
     * zero, so later awaits on it return at once.
     */
    public final CountDownLatch latch = new CountDownLatch(1);
    public CacheEntry entry;

    public TokenCache tokenCache;

    @Override
    public final Object validate() {
        return this.validateConfig();
    }

    @Override
    public final boolean load(Map params, int category) {
        // The category argument is ignored and 1 is passed instead. tokenCache is created even
        // when the base load reports invalid, so it is non-null after load.
        boolean isValid = super.load(params, 1);

        this.tokenCache = new TokenCache(AppContextHolder.getContext(), this.config);

        if (isValid) {
            this.tokenCache.load();
            TokenEntry tokenEntry = tokenCache.entry;
            // A token counts as expired at or after expiresAt. With no network (type -1), the
            // reason goes into tokenCache.error and this manager is handed to ReceiverRegistrar
            // instead of fetching.
            boolean tokenExpired = tokenEntry == null || tokenEntry.expiresAt <= System.currentTimeMillis();
            if (tokenEntry == null
                    || TextUtils.isEmpty(tokenEntry.token)
                    || tokenExpired) {
                Context context = AppContextHolder.getContext();
                int networkType = NetworkTypeUtil.getNetworkType(context);
                if (networkType != -1) {
                    fetch();
                } else {
                    this.tokenCache.error = decode("76026c6d2832203b3e3a68602f22232825343e2522", 0x41);
                    ReceiverRegistrar.registerReceiver(context, this);
                }
            } else {
                Log.i(decode("6c101b150b1717", 0x62), decode("6c097d4a0e1652501e1e044d4a1f0f191f0f19", 0x7b));
            }
        }
        // Returns true whatever the outcome; failures surface later through checkValid.
        loading.set(false);
        return true;
    }


    @Override
    public final boolean shouldSkip() {
        return false;
    }

    /**
     * 发送异常事件
     *
     * @param message 异常信息details
     * @param status  异常code
     */
    public final void sendError(String message, int status) {
        ErrorEvent task = new ErrorEvent(this.params, "", "", "", 0,
                "", status, message);
        int level = ReportSettings.level;
        // The event runs on the shared executor, and params is cleared right after submission.
        ServiceHolder.INSTANCE.executor.execute(task);
        this.params.clear();
    }

    public final void setStatus(boolean normal, final CountDownLatch latch) {
        synchronized (lock) {
            // Counting down inside the lock ties the latch release to the status write.
            this.status = normal ? 8 : 4;
            latch.countDown();
        }
    }

    @Override
    public final void refresh() {
        fetch();
    }

    /**
     * @return token存在、状态正常且未过期时返回true
     */
    public final boolean checkValid(final boolean allowFetch) {
        // While a request is in progress (1 or 2), the status is rechecked under the lock, then
        // the caller waits at most 5000 ms on the shared latch. An interrupt just ends the wait.
        if (this.status == 1
                || status == 2) {
            synchronized (lock) {
                if (this.status == 1
                        || status == 2) {
                    try {
                        this.latch.await(5000L, TimeUnit.MILLISECONDS);
                    } catch (InterruptedException ignore) {
                        // 无所谓
                    }
                }
            }
        }

        TokenEntry tokenEntry = this.tokenCache.entry;
        // 没有token或读取失败了
        if (tokenEntry == null || TextUtils.isEmpty(tokenEntry.token)) {
            String message = decode("79486a6c7c6a392f7d6a777736640f42776e6733297b7d6b6b617077626728613c", 0x8);
            // Code 1000 carries the stored failure reason, or an empty string when none was
            // recorded.
            sendError(String.format(message, this.tokenCache.error == null ? "" : this.tokenCache.error), 1000);
            return false;
        }

        tokenEntry = this.tokenCache.entry;
        // token状态非0
        if (tokenEntry == null || tokenEntry.status != 0) {
            sendError(decode("794e6c6a7a6c3f297b6c71713062184a7f6b6c63662f206968687136", 0xe), 1005);
            return false;
        }

        // token过期
        if (tokenEntry.expiresAt <= System.currentTimeMillis()) {
            // With allowFetch, one blocking refetch runs and the check repeats with allowFetch
            // false, so the recursion is at most one level deep.
            if (allowFetch) {
                forceFetch();
                return checkValid(false);
            } else {
                String message = decode("795a787e6e782b3d6f78656524761d457061636f793c3b696f797973626570753a732e", 0x1a);
                sendError(String.format(message, this.tokenCache.error == null ? "" : this.tokenCache.error), 1000);
                return false;
            }
        }
        return true;
    }

    public final String validateConfig() {
        // Returns null when the config passes; otherwise it returns a message for the first
        // failing check, in this order: appId, appKey, token emptiness, then the native check.
        if (TextUtils.isEmpty(this.config.appId)) {
            return decode("483032273b2a3673683b7264293c252c76", 0x43);
        }

        if (TextUtils.isEmpty(this.config.appKey)) {
            return decode("5b617776776b663424773e28657069603a", 0xf);
        }

        if (TextUtils.isEmpty(this.config.token)) {
            return decode("597b6a514476332370392f62776e673d", 0x8);
        }

        String token = this.config.token;
        TokenVerdict verdict;
        // 由native层校验token
        synchronized (this) {
            // A false result means the token was rejected and a null result means no answer; both
            // lead to the same message below.
            Object result = HelperJNI.callNative(58, new Object[]{token});
            if (result != null) {
                if (!(Boolean) result) {
                    verdict = TokenVerdict.REJECTED;
                } else {
                    verdict = null;
                }
            } else {
                verdict = TokenVerdict.NOT_CHECKED;
            }
        }
        if (verdict != null) {
            return decode("5967764d586a2f38776d2220617b737b3c", 0x14);
        }

        return null;
    }

    public final void forceFetch() {
        synchronized (this.lock) {
            // Unlike fetch, this sets status 1 without checking for a running request. It uses a
            // fresh latch so it can still wait after the shared latch is spent, and the wait is
            // capped at 5 seconds.
            this.status = 1;
        }
        CountDownLatch waster = new CountDownLatch(1);
        new ConfigFetchTask(this.config)
                .start(new ConfigResponseHandler(this, waster));
        try {
            waster.await(5L, TimeUnit.SECONDS);
        } catch (InterruptedException ignore) {
        }
    }

    public final void fetch() {
        synchronized (this.lock) {
            // The check and the set happen in one lock hold, so two callers cannot both start a
            // request.
            if (this.status == 1
                    || this.status == 2) {
                return;
            }
            this.status = 1;
        }
        new ConfigFetchTask(this.config)
                .start(new ConfigResponseHandler(this, this.latch));
    }
}
