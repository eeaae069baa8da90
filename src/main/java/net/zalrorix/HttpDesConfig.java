/*
 * Supplies a URL template with two %s slots and an inherited suffix appended, and overrides a() to
 * return a fixed 80.
 */
package net.zalrorix;

import com.tencent.msdk.dns.core.rest.share.b_2;

public final class HttpDesConfig extends b_2 {

    public static final String urlTemplate = "http://%s/d?%s&alg=des" + b_2.b;

    public int a() {
        return 80;
    }
}
