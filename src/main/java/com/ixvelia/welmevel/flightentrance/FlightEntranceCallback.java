/*
 * NoArgFunction that closes a UniversalDialog, with classId choosing among six branches. Ids 0 to
 * 4 each dismiss the dialog and return Unit. Any other id hands the dialog to
 * ImageUpload.onCameraSettingsCancel and returns whatever that call returns.
 */
package com.ixvelia.welmevel.flightentrance;

import com.ixvelia.welmevel.order.fragment.OrderFragment;
import com.ixvelia.welmevel.trainentrance.TrainEntranceActivity;
import com.ixvelia.welmevel.web.base.utils.ImageUpload;
import com.ixvelia.welmevel.widget.dialog.UniversalDialog;

import app.callback2.ResponseHandler;
import functional.types.NoArgFunction;

import kotlin.Unit;

public final class FlightEntranceCallback implements NoArgFunction {
    public final int classId;
    public final UniversalDialog universalDialog;

    public FlightEntranceCallback(UniversalDialog universalDialog, int i) {
        this.classId = i;
        this.universalDialog = universalDialog;
    }

    @Override // functional.types.NoArgFunction
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        UniversalDialog universalDialog = this.universalDialog;
        switch (this.classId) {
            case 0: {
                int i = FlightEntranceActivity.DEFAULT_CODE;
                universalDialog.dismiss();
                return unit;
            }
            case 1: {
                int i = FlightEntranceActivity.DEFAULT_CODE;
                universalDialog.dismiss();
                return unit;
            }
            case 2: {
                int i = FlightEntranceActivity.DEFAULT_CODE;
                universalDialog.dismiss();
                return unit;
            }
            case 3: {
                ResponseHandler responseHandler = OrderFragment.diffCallback;
                universalDialog.dismiss();
                return unit;
            }
            case 4: {
                int i = TrainEntranceActivity.DEFAULT_CODE;
                universalDialog.dismiss();
                return unit;
            }
            // This branch does not dismiss directly, so both closing the dialog and the callback's
            // result depend on onCameraSettingsCancel.
            default:
                return ImageUpload.onCameraSettingsCancel(universalDialog);
        }
    }
}
