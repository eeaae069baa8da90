package com.ixvelia.welmevel.remoteconfig;

/**
 * 拉取远程配置监听
 */
public interface RemoteConfigListener {
}
