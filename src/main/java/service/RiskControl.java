package service;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Device details the risk checks send along (found with ServiceLoader; implemented by
 * initialize.config.RiskControlImpl).
 */
public interface RiskControl {
    /**
     * Answers the device's public IP, or "" when it may not be collected.
     */
    void fetchIp(Function1<String, Unit> callback);

    /**
     * Stores the advertising id under the config key "google_ad_id".
     */
    void getGoogleAdId();
}
