/*
 * Holds shared static state for user-behavior monitoring reports and builds the address that
 * reports are posted to from the network base URL.
 */
package com.ixvelia.welmevel.indicator;

import com.ixvelia.network.NetworkConfig;

import java.util.List;

import java.util.Collections;

// 监控上报-用户行为
public abstract class BehaviorLogConfig {

    /**
     * Made with Collections.singletonList, so it is fixed at one entry and add or remove calls
     * throw UnsupportedOperationException.
     */
    public static final List excludedActivities = Collections.singletonList("HomePageActivity");

    /**
     * Starts as an empty string and is mutable static state, shared by every reader in the
     * process.
     */
    public static String currentPage = "";

    public static String getMonitorLogUrl() {
        // The path is joined with no separator, so the base URL needs its own trailing slash.
        return NetworkConfig.INSTANCE.getBaseUrl() + "monitorApi/useBehaviorLog/appPostData";
    }
}
