/*
 * Implements RemoteConfigListener without declaring any fields or methods of its own.
 */
package com.ixvelia.welmevel.initialize.config;

import com.ixvelia.welmevel.remoteconfig.RemoteConfigListener;

public final class RemoteConfigImpl implements RemoteConfigListener {
}
