// Stand-in for Tencent HTTPDNS's device info provider (R8-renamed package dnsconfig): the device
// fields a lookup carries.
package dnsconfig;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public final class DeviceInfoProvider {
    private static final DeviceInfoProvider INSTANCE = new DeviceInfoProvider();

    public static DeviceInfoProvider getInstance() {
        return INSTANCE;
    }

    public Map<String, String> deviceInfo() {
        Map<String, String> info = new HashMap<>();
        info.put("model", Build.MODEL);
        info.put("osver", Build.VERSION.RELEASE);
        return info;
    }
}
