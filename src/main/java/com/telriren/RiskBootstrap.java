/*
 * Starts an SDK class through reflection. init loads the class by a decoded name, copies settings
 * from a TDRiskOption into a HashMap, and calls one of two static methods with the Application and
 * that map. decrypt supplies every class name, key and method name. Any failure goes to
 * handleException, which turns reflection failures into unchecked exceptions and ignores other
 * throwables.
 */
package com.telriren;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.telriren.mobrisk.TDRiskOption;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public abstract class RiskBootstrap {

    /**
     * Same hex-then-XOR decoding as FileHelper.decrypt, but with the seed first and different
     * constants: the first byte is XORed with 0x32, then each byte with the previous result and
     * seed ^ 0x40. Empty input throws on bytes[0] and returns "".
     */
    public static String decrypt(int seed, String initString) {
        try {
            int bytesLen = initString.length() / 2;
            char[] chars = initString.toCharArray();
            byte[] bytes = new byte[bytesLen];
            String lt = "0123456789abcdef";
            for (int idx = 0; idx < bytesLen; idx++) {
                bytes[idx] = (byte) (((lt.indexOf(chars[idx * 2])) << 4) | (lt.indexOf(chars[idx * 2 + 1])));
            }

            byte tmp_seed = (byte) (seed ^ 0x40);
            byte last = (byte) (0x32 ^ bytes[0]);
            bytes[0] = last;
            for (int idx = 1; idx < bytesLen; idx++) {
                last = (byte) (last ^ tmp_seed ^ bytes[idx]);
                bytes[idx] = last;
            }

            return new String(bytes, "UTF-8");
        } catch (Exception exp) {
            exp.printStackTrace();
            return "";
        }
    }

    public static void init(Application application, TDRiskOption option) {
        try {
            Class<?> sdkMainCls = Class.forName(decrypt(120, "51343a7b623e3f3e3f28393e3222223e39787737322e253e357265233531387a5033341e3a3322"));
            HashMap map = new HashMap();
            map.put(decrypt(40, "42797b6e797f4554646369"), option.getPartner());
            map.put(decrypt(98, "512e3839382429"), option.getCountry());
            map.put(decrypt(34, "5373624d566c7e"), option.getAppKey());
            // The same key gets one of two decoded values, and a null platform falls to the second
            // one.
            if (decrypt(66, "42130210").equals(option.getPlatform())) {
                map.put(decrypt(7, "425b4a52554e5a58"), decrypt(97, "42302133"));
            } else {
                map.put(decrypt(7, "425b4a52554e5a58"), decrypt(46, "417c6e7c"));
            }
            // Optional text settings are stored only when non-empty, so the map lacks those keys
            // instead of holding null or "".
            if (!TextUtils.isEmpty(option.getCustomUrl())) {
                map.put(decrypt(63, "51697978647d4d557861"), option.getCustomUrl());
            }
            if (!TextUtils.isEmpty(option.getDomain())) {
                map.put(decrypt(72, "56030a04000f"), option.getDomain());
            }
            if (!TextUtils.isEmpty(option.getAppName())) {
                map.put(decrypt(15, "535e4f607e404347"), option.getAppName());
            }
            if (!TextUtils.isEmpty(option.getChannel())) {
                map.put(decrypt(92, "511715131c1715"), option.getChannel());
            }
            if (!TextUtils.isEmpty(option.getCollectLevel())) {
                map.put(decrypt(23, "515b54575e51407c645e44445e"), option.getCollectLevel());
            }
            // Numeric settings are stored only when non-zero, so 0 means not set.
            if (option.getHttpTimeOut() != 0) {
                map.put(decrypt(20, "5a4854507b7f49505c6e644e55"), option.getHttpTimeOut());
            }
            if (option.getBlackBoxMaxSize() != 0) {
                map.put(decrypt(79, "5001020d07060218283d031604151c10"), option.getBlackBoxMaxSize());
            }
            if (option.getWaitTime() != 0) {
                map.put(decrypt(81, "4507190c3a3a0c1519"), option.getWaitTime());
            }
            // These two are stored whatever their value, unlike the conditional settings above.
            map.put(decrypt(2, "5d5d465f444373704e505a"), option.getOptionsMask());
            map.put(decrypt(51, "51657574687141417b6573617571"), option.getCustomMessage());
            // Product type 0 selects the first static method and any other value the second. Both
            // take (Context, Map), with the application passed as the Context.
            if (option.getProductType() == 0) {
                RiskReflectionHelper.invokeStatic(sdkMainCls, null, decrypt(118, "5b31312b15082b2a1109322b30372b"), new Class[]{Context.class, Map.class}, application, map);
            } else {
                RiskReflectionHelper.invokeStatic(sdkMainCls, null, decrypt(0, "5b47475d6756527e5d5c677f445d46415d"), new Class[]{Context.class, Map.class}, application, map);
            }
        } catch (Throwable th) {
            handleException(th);
        }
    }

    /**
     * Reflection lookup failures become an IllegalStateException without the original cause
     * attached. Any throwable not tested for here is ignored, and init then returns normally.
     */
    public static void handleException(Throwable th) {
        if ((th instanceof ClassNotFoundException) || (th instanceof IllegalAccessException) || (th instanceof NoSuchMethodException)) {
            throw new IllegalStateException(decrypt(66, "4604050405564603111d0804474f0009131b0b474b18514f06180218050b4b"));
        } else if (th instanceof InvocationTargetException) {
            Throwable cause = th.getCause();
            if (cause instanceof IllegalStateException) {
                throw ((IllegalStateException) cause);
            } else if (cause instanceof IllegalArgumentException) {
                throw ((IllegalArgumentException) cause);
            } else {
                throw new IllegalStateException(cause);
            }
        }
    }
}
