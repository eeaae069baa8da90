package com.ixvelia.welmevel.remoteconfig;

/**
 * Marks a remote-config handler of the app (the initialize module's DefaultRemoteConfig); it
 * declares no members.
 */
public interface RemoteConfigHandler {
}
