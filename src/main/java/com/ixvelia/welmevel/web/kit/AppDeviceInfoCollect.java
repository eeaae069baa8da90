/*
 * Plain mutable holder for device, screen, network and location values with no logic, so callers
 * fill and read the public fields directly.
 */
package com.ixvelia.welmevel.web.kit;

@SuppressWarnings("WeakerAccess")
public class AppDeviceInfoCollect {
    /**
     * Unlike most of the string fields, deviceId, lat and lon start as null rather than an empty
     * string, so readers must handle null for them.
     */
    public String deviceId;
    public String osType = "android";
    public String language = "";
    public String deviceName = "";
    public String oaid = "";
    public String adid = "";
    public String idfa = "";
    public String screenSize = "";
    public int screenWidth;
    public int screenHeight;
    public int colorDepth;
    public String navBarHeightPx = "";
    public String ip = "";
    public double screenBrightness;
    public String lat;
    public String lon;
}
