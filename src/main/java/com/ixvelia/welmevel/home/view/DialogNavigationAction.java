/*
 * Deferred action that closes a dialog and then routes to a stored URL, using the Context of the
 * layout it was built with. The type given to the constructor only decides which entrance view
 * class the layout is cast to before getContext is read. Types 0 to 4 each map to one view class,
 * and any other value maps to CommonMoreEntranceItemView.
 */
package com.ixvelia.welmevel.home.view;

import android.widget.LinearLayout;

import com.ixvelia.welmevel.widget.dialog.UniversalDialog;

import functional.types.NoArgFunction;

import kotlin.Unit;
import kotlin.reflect.full.a_2;

public final class DialogNavigationAction implements NoArgFunction {
    public final int type;
    public final UniversalDialog dialog;
    public final String url;
    public final LinearLayout layout;

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // Every branch dismisses the dialog first, so the dialog is closed even when the later
        // cast fails. The cast must match the layout's real class, or a ClassCastException is
        // thrown and no routing happens.
        switch (this.type) {
            case 0:
                this.dialog.dismiss();
                a_2.U(this.url).routeFromContext(((SimpleEntranceView) this.layout).getContext());
                return unit;
            case 1:
                this.dialog.dismiss();
                a_2.U(this.url).routeFromContext(((EntranceView) this.layout).getContext());
                return unit;
            case 2:
                this.dialog.dismiss();
                a_2.U(this.url).routeFromContext(((HomeEntranceItemView) this.layout).getContext());
                return unit;
            case 3:
                this.dialog.dismiss();
                a_2.U(this.url).routeFromContext(((HalfEntranceItemView) this.layout).getContext());
                return unit;
            case 4:
                this.dialog.dismiss();
                a_2.U(this.url).routeFromContext(((LangEntranceItemView) this.layout).getContext());
                return unit;
            default:
                this.dialog.dismiss();
                a_2.U(this.url).routeFromContext(((CommonMoreEntranceItemView) this.layout).getContext());
                return unit;
        }
    }

    /**
     * The constructor takes the type last, but it decides the branch in invoke.
     */
    public DialogNavigationAction(UniversalDialog universalDialog, String str, LinearLayout linearLayout, int i) {
        this.type = i;
        this.dialog = universalDialog;
        this.url = str;
        this.layout = linearLayout;
    }
}
