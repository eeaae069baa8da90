package com.ixvelia.welmevel.setting.ui;

import com.ixvelia.datareporter.DataReporter;
import com.ixvelia.welmevel.setting.databinding.ActivitySettingBinding;

import functional.types.NoArgFunction;

import kotlin.Unit;

import org.json.JSONObject;

import result.ActivityResultListener;
import app.router.core.Router;
import unnamed.UtilsKt;

/**
 * Deferred actions for the settings screen. classId 0 returns a new view binding, and any other
 * value runs the logout confirmation.
 */
public final class SettingActionSupplier implements NoArgFunction {
    // Selects which action this supplier performs.
    public final int classId;
    public final SettingActivity activity;

    public SettingActionSupplier(SettingActivity activity, int classId) {
        this.classId = classId;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        try {
            SettingActivity activity = this.activity;
            switch (classId) {
                case 0:
                    {
                        SettingActivity.Companion companion = SettingActivity.Companion;
                        // Inflates a new binding on each call. The caller keeps the one it uses.
                        return ActivitySettingBinding.inflate(activity.getLayoutInflater());
                    }
                default:
                    {
                        SettingActivity.Companion companion = SettingActivity.Companion;
                        // updateSubscription runs before the logout route starts, while the
                        // current session is still in place.
                        activity.updateSubscription();
                        Router router = kotlin.reflect.full.a_2.T("account", "logout");
                        // ActivityResultListener with code 6 handles failures of the logout route.
                        router.setExceptionListener(new ActivityResultListener(activity, 6));
                        router.routeFromContext(activity);
                        JSONObject params = new JSONObject();
                        params.put("page", "settings");
                        DataReporter.nativeSend(12343, "APP-Mine", "click", "signOutConfirm",
                                UtilsKt.putJsonString("clickcontact", "confirm", params, "toString(...)"));
                        // Returns Unit.INSTANCE so Kotlin callers get the value they expect from a
                        // no-result function.
                        return Unit.INSTANCE;
                    }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from JSONObject.put) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
