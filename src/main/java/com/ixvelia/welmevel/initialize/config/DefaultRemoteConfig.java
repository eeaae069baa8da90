/*
 * Final RemoteConfigHandler implementation that declares no members of its own.
 */
package com.ixvelia.welmevel.initialize.config;

import com.ixvelia.welmevel.remoteconfig.RemoteConfigHandler;

public final class DefaultRemoteConfig implements RemoteConfigHandler {
}
