/*
 * Helpers for deep links: recognizing and unwrapping web-home links in raw or percent-encoded
 * form, fetching an app instance ID under a timeout, and saving a pipeline ref string with an
 * expiry in key-value storage.
 */
package com.ixvelia.welmevel.launch.tools;

import com.ixvelia.storage.KeyValueStorage;
import com.ixvelia.storage.StorageManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;

import kotlinx.coroutines.D_2;

public abstract class DeepLinkUtils {
    public static String unwrapWebUrl(String str) {
        {
            if (str.startsWith("welmevel://web/home?url=")) {
                str = str.replaceFirst("welmevel://web/home\\?url=", "");
                try {
                    str = URLDecoder.decode(str, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else if (str.startsWith("welmevel%3A%2F%2Fweb%2Fhome%3Furl%3D")) {
                str = str.replaceFirst("welmevel%3A%2F%2Fweb%2Fhome%3Furl%3D", "");
                try {
                    str = URLDecoder.decode(str, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        return str;
    }

    public static Object getAppInstanceIdWithTimeout(long timeoutMillis, Continuation continuation) {
        // Passes the timeout, a lambda asking FirebaseHelper for the app instance ID, and the
        // caller's continuation to D_2.J.
        return D_2.J(timeoutMillis, (scope, cont) -> FirebaseHelper.INSTANCE.getFirebaseAppInstanceIdWithTimeout(cont), continuation);
    }

    public static boolean isWebUrl(String str) {
        return str.startsWith("welmevel://web/home?url=") || str.startsWith("welmevel%3A%2F%2Fweb%2Fhome%3Furl%3D");
    }

    public static void savePipelineRef(String str, String str2) {
        Object constructor_impl;
        // Does nothing, not even clearing, unless both the ref and the expiry are non-blank.
        if (str != null && !StringsKt.isBlank(str)) {
            if ((str2 != null && !StringsKt.isBlank(str2))) {
                try {
                    // str2 is read as an absolute time in epoch seconds and turned into seconds
                    // remaining, clamped at 0: an expiry of now + 3600 gives 3600, and a past
                    // expiry gives 0.
                    constructor_impl = Integer.valueOf((int) Math.max(0L, (Long.parseLong(str2) - (System.currentTimeMillis() / 1000))));
                } catch (Throwable th) {
                    constructor_impl = ResultKt.createFailure(th);
                }
                // A non-numeric expiry makes parseLong fail, and that failure is mapped to 0.
                int intValue = ((Number) ((constructor_impl instanceof kotlin.Result.Failure) ? 0 : constructor_impl)).intValue();
                KeyValueStorage storage = StorageManager.getStorage("pipeline_ref");
                // A zero lifetime deletes both keys instead of writing them.
                if (intValue == 0) {
                    storage.remove("ref");
                    storage.remove("expiry");
                    return;
                }
                storage.putStringExpires(intValue, "ref", str);
                storage.putStringExpires(intValue, "expiry", str2);
            }
        }
    }
}
