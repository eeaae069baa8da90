/*
 * Chooses the server base URL. When the shared network state reports a connection, it reads the
 * private baseUrl field of NetworkConfig by reflection. Otherwise, or if that read fails, it uses
 * the web host URL from HostConfig.
 */
package com.ixvelia.welmevel.web.kit;

import app.CommonUtils;

import com.ixvelia.welmevel.base.constants.HostConfig;
import com.ixvelia.network.NetworkConfig;

import java.lang.reflect.Field;

public class AppWebNetWorkHost {
    /**
     * 获取当前需要访问的服务器
     */
    public static String getNetWorkHost() {
        String hostUrl;
        // A null networkState counts as disconnected.
        final boolean networkIsConnected = CommonUtils.networkState != null && CommonUtils.networkState.isAvailable();
        if (networkIsConnected) {
            try {
                Field field = NetworkConfig.class.getDeclaredField("baseUrl");
                field.setAccessible(true);
                // A null field value is returned as is, because only an exception triggers the
                // fallback.
                hostUrl = (String) field.get(NetworkConfig.INSTANCE);
            } catch (Throwable ex) {
                hostUrl = HostConfig.INSTANCE.getWebHostUrl();
            }
        } else {
            hostUrl = HostConfig.INSTANCE.getWebHostUrl();
        }
        return hostUrl;
    }
}
