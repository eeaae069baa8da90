/*
 * Decides whether purchase-type events count as restricted by asking EventHelper, once per
 * process, whether its resolve call on the app context gives a non-null value. The check runs only
 * when AccountUtils does not report the app context disabled and DeviceInfo does not report
 * exclusion. Every failure path returns false after handing any Throwable to CrashShield, so
 * callers never see an exception.
 */
package analytics.events;

import sdk.AccountUtils;

import app.feature.DeviceInfo;

import shield.CrashShield;

import java.util.Set;

import kotlin.collections.k;

public final class PurchaseEventGate
{
    public static final Set<String> SUPPRESSED_EVENTS = k.E0(new String[] {
            "fb_mobile_purchase", "StartTrial", "Subscribe"});

    public static final PurchaseEventGate INSTANCE = new PurchaseEventGate();

    public static final boolean isRestricted() {
        EventHelper helper = EventHelper.INSTANCE;
        boolean restricted = false;
        // If CrashShield already flags this class, the method returns false without touching
        // EventHelper.
        if (CrashShield.isShielded(PurchaseEventGate.class)) {
            return false;
        }
        try {
            if (!AccountUtils.isDisabled(AccountUtils.getAppContext()) && !DeviceInfo.isExcluded()) {
                boolean detected;
                if (!CrashShield.isShielded(EventHelper.class)) {
                    try {
                        // The helper's answer is computed once and cached.
                        if (EventHelper.cachedResult == null) {
                            // The cache is a static Boolean, so null means not yet computed; later
                            // calls skip resolve entirely.
                            EventHelper.cachedResult = helper.resolve(AccountUtils.getAppContext()) != null;
                        }
                        Boolean cached = EventHelper.cachedResult;
                        if (cached != null) {
                            detected = cached;
                        } else {
                            detected = false;
                        }
                    } catch (Throwable t) {
                        // A failure inside the helper block is reported against EventHelper rather
                        // than this class, and it counts as not detected.
                        CrashShield.shieldException(EventHelper.class, t);
                        detected = false;
                    }
                } else {
                    detected = false;
                }
                if (detected) {
                    restricted = true;
                }
            }
            return restricted;
        } catch (Throwable t) {
            // Any other failure, including in the AccountUtils or DeviceInfo checks, is reported
            // against this class and yields false.
            CrashShield.shieldException(PurchaseEventGate.class, t);
            return false;
        }
    }
}
