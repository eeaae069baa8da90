// Stand-in for the ishumei SDK's com.ishumei.smantifraud.SmAntiFraud: only the device-id callback
// type, which a project class implements.
package com.ishumei.smantifraud;

public final class SmAntiFraud {

    public interface IDeviceIdCallback {
        void onResult(String deviceId);
    }

    private SmAntiFraud() {
    }
}
