/*
 * Reads one telephony identifier chosen by a mode fixed at construction: mode 0 names the phone
 * type, mode 1 gives a manufacturer code, and any other mode gives a type allocation code. Each
 * branch returns "FAILURE" when no TelephonyManager was given.
 */
package app.events;

import android.os.Build;
import android.telephony.TelephonyManager;

public final class TelephonyIdentifier {
    public final int mode;
    public final TelephonyManager manager;

    public TelephonyIdentifier(TelephonyManager telephonyManager, int mode) {
        this.mode = mode;
        this.manager = telephonyManager;
    }

    public final Object readIdentifier() {
        switch (this.mode) {
            case 0:
                TelephonyManager telephonyManager = this.manager;
                String typeString = "FAILURE";
                if (telephonyManager == null) {
                    return typeString;
                }
                // The values 0 to 3 are the platform's PHONE_TYPE_NONE, GSM, CDMA and SIP
                // constants; any other value maps to "UNKNOWN".
                int phoneType = telephonyManager.getPhoneType();
                if (phoneType != 0) {
                    if (phoneType != 1) {
                        if (phoneType != 2) {
                            if (phoneType != 3) {
                                typeString = "UNKNOWN";
                            } else {
                                typeString = "SIP";
                            }
                        } else {
                            typeString = "CDMA";
                        }
                    } else {
                        typeString = "GSM";
                    }
                } else {
                    typeString = "NONE";
                }
                return typeString;
            case 1:
                TelephonyManager telephonyManager2 = this.manager;
                String typeString2 = "FAILURE";
                if (telephonyManager2 == null) {
                    return typeString2;
                }
                // From API 30 the platform supplies the code directly; below that it is taken as
                // the first 8 characters of the MEID.
                if (Build.VERSION.SDK_INT >= 30) {
                    return telephonyManager2.getManufacturerCode();
                }
                String meid = telephonyManager2.getMeid();
                // A null MEID or one under 8 characters gives "FAILURE"; a 14-character MEID
                // yields just its first 8.
                if (meid == null || meid.length() < 8) {
                    return "FAILURE";
                }
                return meid.substring(0, 8);
            default:
                TelephonyManager telephonyManager3 = this.manager;
                String typeString3 = "FAILURE";
                if (telephonyManager3 == null) {
                    return typeString3;
                }
                // Same scheme as mode 1: from API 30 the platform's type allocation code, below
                // that the first 8 characters of the IMEI, or "FAILURE" when it is null or too
                // short.
                if (Build.VERSION.SDK_INT >= 30) {
                    return telephonyManager3.getTypeAllocationCode();
                }
                String imei = telephonyManager3.getImei();
                if (imei == null || imei.length() < 8) {
                    return "FAILURE";
                }
                return imei.substring(0, 8);
        }
    }

}
