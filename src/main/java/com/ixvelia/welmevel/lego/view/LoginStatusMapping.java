/*
 * Maps LoginStatus ordinals to case numbers, LOGIN to 1 and LOGOUT to 2, for switch statements
 * over login status.
 */
package com.ixvelia.welmevel.lego.view;

import com.ixvelia.welmevel.lego.event.LoginStatus;

public abstract class LoginStatusMapping {
    public static final int[] $SwitchMap$com$teo$welmevel$lego$event$LoginStatus;

    static {
        // Other constants keep 0, and constants missing at runtime are skipped by the
        // NoSuchFieldError guards.
        int[] map = new int[LoginStatus.values().length];
        try {
            map[LoginStatus.LOGIN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[LoginStatus.LOGOUT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$teo$welmevel$lego$event$LoginStatus = map;
    }
}
