/*
 * Runs a remote config fetch on whatever thread executes it, handing the stored settings and
 * listener to WelmeVelRemoteConfig.INSTANCE.fetchConfig.
 */
package com.ixvelia.welmevel.remoteconfig;

public final class RemoteConfigTask implements Runnable {
    public final int mode;
    public final RemoteConfigSettings settings;
    public final RemoteConfigListener listener;

    public RemoteConfigTask(RemoteConfigSettings settings, RemoteConfigListener listener, int mode) {
        this.mode = mode;
        this.settings = settings;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Both branches make the same call, so the mode value does not change what runs.
        switch (mode) {
            case 0:
                WelmeVelRemoteConfig.INSTANCE.fetchConfig(this.settings, this.listener);
                break;
            default:
                WelmeVelRemoteConfig.INSTANCE.fetchConfig(this.settings, this.listener);
                break;
        }
    }
}
