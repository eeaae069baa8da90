/*
 * Base route built from a scheme, an optional organization, a project, a module and a query map
 * that subclasses supply. It answers whether its scheme is registered, exposes the query as a
 * cached Bundle, and renders itself back into a URL string. getBundle and buildUrl pull everything
 * through the abstract getters, so each subclass decides whether those values are cached or
 * recomputed.
 */
package app.link;

import app.events2.MiscUtils;
import app.route.Route;

import android.os.Bundle;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public abstract class DeepLink implements Route {
    public static String defaultScheme;
    /**
     * Schemes that count as registered; isRegistered checks whether getScheme's result is in this
     * set.
     */
    public static final HashSet registeredSchemes = new HashSet();
    public volatile Bundle cachedBundle = null;

    @Override
    public final boolean isRegistered() {
        return registeredSchemes.contains(getScheme());
    }

    // Query parameters, URL-decoded, under both their raw and camel-case keys.
    public final Bundle getBundle() {
        // Built once and reused, so later changes to the query map do not reach the Bundle.
        if (this.cachedBundle == null) {
            this.cachedBundle = new Bundle();
            for (String str : (Set<String>) getQueryParams().keySet()) {
                String str2 = (String) getQueryParams().get(str);
                try {
                    // "+" becomes a space: "a%20b+c" decodes to "a b c". UTF-8 is always
                    // supported; a malformed escape sequence keeps the raw value.
                    str2 = URLDecoder.decode(str2, "UTF-8");
                } catch (UnsupportedEncodingException unused) {
                } catch (IllegalArgumentException unused) {
                }
                this.cachedBundle.putString(str, str2);
                // Both keys map to the same decoded value, so targets can read either spelling.
                this.cachedBundle.putString(MiscUtils.toCamelCase(str), str2);
            }
        }
        return this.cachedBundle;
    }

    // The names route targets use for getBundle.
    public final Bundle bundle() {
        return getBundle();
    }

    public final Bundle toBundle() {
        return getBundle();
    }

    public abstract HashMap getQueryParams();

    public abstract String getOrganization();

    public abstract String getModule();

    public abstract String getProject();

    public abstract String getScheme();

    public String buildUrl() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(getScheme());
        stringBuffer.append("://");
        if (!TextUtils.isEmpty(getOrganization())) {
            stringBuffer.append(getOrganization());
            stringBuffer.append("/");
        }
        stringBuffer.append(getProject());
        stringBuffer.append("/");
        stringBuffer.append(getModule());
        HashMap queryParams = getQueryParams();
        if (queryParams != null && queryParams.size() > 0) {
            stringBuffer.append("?");
            int size = queryParams.size();
            int i = 0;
            // Keys and values are appended unencoded, in HashMap iteration order; the counter puts
            // & between pairs but not after the last one.
            for (String str : (Set<String>) queryParams.keySet()) {
                i++;
                stringBuffer.append(str);
                stringBuffer.append("=");
                stringBuffer.append((String) queryParams.get(str));
                if (i < size) {
                    stringBuffer.append("&");
                }
            }
        }
        return stringBuffer.toString();
    }
}
