/*
 * Subclass of b_2 whose a() returns 443; URL_FORMAT appends b_2.b to an https template.
 */
package app.dns;

import com.tencent.msdk.dns.core.rest.share.b_2;

public final class HttpsDnsRequest extends b_2 {
    public static final String URL_FORMAT = "https://%s/d?%s" + b_2.b;

    @Override // com.tencent.msdk.dns.core.rest.share.b_2
    public final int a() {
        return 443;
    }
}
