package com.telriren;

/** The lock the SDK's native device calls share. */
public final class DeviceInfo {
    private DeviceInfo() {
    }
}
