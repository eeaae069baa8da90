// Stand-in for the risk SDK's public entry (com.telriren.mobrisk.TDRisk). The SDK's core, which
// the app's com.telriren classes load by reflection, is not served and cannot run on a JVM: no
// device black box is ever produced, so getBlackBox answers null and callers send none.
package com.telriren.mobrisk;

public final class TDRisk {
    private TDRisk() {
    }

    /** The device black box of the SDK; null, as the SDK core never ran here. */
    public static String getBlackBox() {
        return null;
    }
}
