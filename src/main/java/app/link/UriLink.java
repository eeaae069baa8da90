/*
 * Deep link parsed lazily from a raw URL string: the scheme, the organization/project/module path
 * and the query map are each computed on first request and cached in volatile fields. Path and
 * query boundaries come from the position of "://" and of the first "?" after it. buildUrl
 * rebuilds the URL from those parts only when the scheme is registered; otherwise it returns the
 * original string.
 */
package app.link;

import app.events.TaggedHolder;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.util.Arrays;
import java.util.HashMap;

public final class UriLink extends DeepLink {
    public final String url;
    public volatile String cachedScheme = null;
    public volatile TaggedHolder cachedParts = null;
    public volatile HashMap cachedQuery = null;
    /**
     * -1 means not yet computed but is also a real not-found result, so a URL without "://" or "?"
     * is searched again on each call.
     */
    public volatile int schemeEnd = -1;
    public volatile int queryIndex = -1;

    public UriLink(String str) {
        this.url = str;
    }

    public final int indexOfScheme() {
        if (this.schemeEnd == -1) {
            this.schemeEnd = this.url.indexOf("://");
        }
        return this.schemeEnd;
    }

    // Splits the part after "://" into organization, project and module.
    public final TaggedHolder parseParts() {
        int indexOfScheme = indexOfScheme();
        if (this.queryIndex == -1) {
            // indexOf treats a negative start as 0, so a URL with no scheme still finds its first
            // "?".
            this.queryIndex = this.url.indexOf("?", indexOfScheme());
        }
        int i2 = this.queryIndex;
        StringBuilder v = new StringBuilder("ssi = " + indexOfScheme + ",dsi = " + i2 + ",uriString->");
        v.append(this.url);
        Log.d("qjf", v.toString());
        String str = this.url;
        int length = str.length();
        Uri parse = Uri.parse(str);
        // If the two characters after the scheme index are not both '/', all parts come back
        // empty.
        if (length <= indexOfScheme + 2 || str.charAt(indexOfScheme + 1) != '/' || str.charAt(indexOfScheme + 2) != '/') {
            return new TaggedHolder("", 12, "", "");
        }
        int start = indexOfScheme + 3;
        String substring2 = i2 == -1 ? str.substring(start) : str.substring(start, i2);
        Log.d("qjf", "temp = " + substring2);
        if (substring2.endsWith("/") && !str.startsWith("http") && !str.startsWith("https")) {
            substring2 = substring2.substring(0, substring2.length() - 1);
        }
        String[] strArr = substring2.split("/");
        Log.d("qjf", "split = " + Arrays.toString(strArr) + ",uri = " + parse.toString() + ",host = " + parse.getHost());
        if (strArr.length == 1) {
            return new TaggedHolder("", 12, strArr[0], "");
        }
        if (strArr.length == 2) {
            return new TaggedHolder("", 12, strArr[0], strArr[1]);
        }
        if (!TextUtils.isEmpty(parse.getHost()) && strArr.length > 2) {
            // Module is everything after "organization/project/"
            String substring3 = substring2.substring(strArr[1].length() + strArr[0].length() + 2);
            Log.d("qjf", "project = " + strArr[1] + ",module = " + substring3);
            return new TaggedHolder(strArr[0], 12, strArr[1], substring3);
        }
        return new TaggedHolder("", 12, "", "");
    }

    @Override
    public final HashMap getQueryParams() {
        if (this.cachedQuery == null) {
            if (this.queryIndex == -1) {
                this.queryIndex = this.url.indexOf("?", indexOfScheme());
            }
            int i = this.queryIndex;
            HashMap hashMap = new HashMap();
            if (i != -1) {
                // Pairs need exactly one '=': for a=1&b=&c=2=3&d=4 only a and d are kept, and a
                // repeated key keeps its last value. Values stay encoded here.
                for (String str : this.url.substring(i + 1).split("&")) {
                    if (!TextUtils.isEmpty(str)) {
                        String[] strArr = str.split("=");
                        if (strArr.length == 2) {
                            hashMap.put(strArr[0], strArr[1]);
                        }
                    }
                }
            }
            this.cachedQuery = hashMap;
        }
        return this.cachedQuery;
    }

    @Override
    public final String getOrganization() {
        // Organization, project and module share one parse, done by whichever getter runs first.
        if (this.cachedParts == null) {
            this.cachedParts = parseParts();
        }
        return (String) this.cachedParts.first;
    }

    @Override
    public final String getModule() {
        if (this.cachedParts == null) {
            this.cachedParts = parseParts();
        }
        return (String) this.cachedParts.third;
    }

    @Override
    public final String getProject() {
        if (this.cachedParts == null) {
            this.cachedParts = parseParts();
        }
        return (String) this.cachedParts.second;
    }

    @Override
    public final String getScheme() {
        // A null or empty cache is recomputed each time, so a URL without "://" gives null on
        // every call.
        if (!TextUtils.isEmpty(this.cachedScheme)) {
            return this.cachedScheme;
        }
        int indexOfScheme = indexOfScheme();
        String scheme;
        if (indexOfScheme == -1) {
            scheme = null;
        } else {
            scheme = this.url.substring(0, indexOfScheme);
        }
        this.cachedScheme = scheme;
        return scheme;
    }

    @Override
    public final String buildUrl() {
        // Registered schemes are rebuilt from the parsed parts, so query order and a trailing
        // slash may change.
        return isRegistered() ? super.buildUrl() : this.url;
    }
}
