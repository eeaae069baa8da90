// Stand-in for Tencent HTTPDNS's address check (shipped R8-renamed as validation.IpValidator): a
// dotted IPv4 address with four parts of 0-255, or an IPv6 address of hex groups.
package validation;

import java.util.regex.Pattern;

public final class IpValidator {
    private static final Pattern V4 =
            Pattern.compile("^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");
    private static final Pattern V6 = Pattern.compile("^[0-9a-fA-F]{0,4}(:[0-9a-fA-F]{0,4}){2,7}$");

    public static boolean isValidIp(String ip) {
        if (ip == null || ip.isEmpty()) {
            return false;
        }
        return V4.matcher(ip).matches() || (ip.contains(":") && V6.matcher(ip).matches());
    }

    private IpValidator() {
    }
}
