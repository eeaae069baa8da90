/*
 * No-argument function that dismisses the UniversalDialog it was built with and returns Kotlin's
 * Unit, for use wherever a NoArgFunction is expected.
 */
package com.ixvelia.welmevel.login.ui;

import com.ixvelia.welmevel.widget.dialog.UniversalDialog;

import functional.types.NoArgFunction;

import kotlin.Unit;

public final class DialogActionFunction implements NoArgFunction {

    public final int kind;
    public final UniversalDialog dialog;

    public DialogActionFunction(UniversalDialog universalDialog, int i) {
        this.dialog = universalDialog;
        this.kind = i;
    }

    @Override // functional.types.NoArgFunction
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        UniversalDialog dialog = this.dialog;
        // Every kind, including values other than 0 and 1, takes the same step of dismissing the
        // dialog, so the kind given to the constructor does not change the effect.
        switch (this.kind) {
            case 0:
                LoginGuideActivity.Companion loginGuideCompanion = LoginGuideActivity.Companion;
                dialog.dismiss();
                return unit;
            case 1:
                LoginGuideActivity.Companion loginGuideCompanion2 = LoginGuideActivity.Companion;
                dialog.dismiss();
                return unit;
            default:
                LoginGuideActivity.Companion loginGuideCompanion3 = LoginGuideActivity.Companion;
                dialog.dismiss();
                return unit;
        }
    }
}
