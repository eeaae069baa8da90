package com.ixvelia.welmevel.setting.ui;

import com.ixvelia.datareporter.DataReporter;

import functional.types.NoArgFunction;

import kotlin.Unit;

import org.json.JSONObject;

/**
 * Cancel button of the settings screen's log-out dialog: reports the cancel (event 12343,
 * "signOutConfirm" with clickcontact "cancel"); the dialog closes itself.
 */
public final class LogoutCancelAction implements NoArgFunction {
    @Override
    public Object invoke() {
        try {
            DataReporter.nativeSend(12343, "APP-Mine", "click", "signOutConfirm",
                    new JSONObject().put("page", "settings").put("clickcontact", "cancel").toString());
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        return Unit.INSTANCE;
    }
}
