/*
 * Handles the four plus and minus buttons of the passenger picker. Each press edits the dialog's
 * adult or child count within shared limits, writes the new count into the bound text view and
 * calls updateButtons. Every press then passes an AspectCall holding the dialog and the clicked
 * view to a new IndicatorAspect.
 */
package app.dialog;

import android.view.View;

import com.ixvelia.welmevel.flightentrance.dialog.AirPassengerDialog;
import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect;

import app.menu.click.AspectCall;

public final class AirPassengerClickListener implements View.OnClickListener {
    /**
     * Chooses the branch: 0 adds an adult, 1 removes an adult, 2 adds a child, and any other value
     * removes a child.
     */
    public final int action;
    public final AirPassengerDialog dialog;


    public AirPassengerClickListener(AirPassengerDialog dialog,int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                AirPassengerDialog dialog = this.dialog;
                int adultCount = dialog.adultCount;
                int childCount = dialog.childCount;
                // Adults and children together stay at nine or fewer; with 5 adults and 4 children
                // the sum is 9, so the press is ignored.
                if (adultCount + childCount < 9) {
                    adultCount++;
                    dialog.adultCount = adultCount;
                    dialog.getBinding().tvAdultCount.setText(String.valueOf(dialog.adultCount));
                    dialog.updateButtons();
                }


                // Runs whether or not the count changed; each branch passes its own number and
                // name.
                IndicatorAspect aspectClassLevel = new IndicatorAspect();
                Object[] args = {dialog, v};
                AspectCall call = new AspectCall(16);
                call.args = args;
                call.name = "_init_$lambda$1";
                aspectClassLevel.afterAnonymousClassClick3(call);
                break;
            }
            case 1: {
                AirPassengerDialog dialog = this.dialog;
                int adultCount = dialog.adultCount;
                // Removal is refused at one adult, so this branch never takes the count below one.
                if (adultCount > 1) {
                    adultCount--;
                    dialog.adultCount = adultCount;
                    // At most two children per adult.
                    if (dialog.adultCount * 2 < dialog.childCount) {
                        // Example: 3 adults and 6 children, one adult removed, gives 2 adults and
                        // children cut to 4.
                        dialog.childCount = dialog.adultCount * 2;
                    }
                    dialog.getBinding().tvAdultCount.setText(String.valueOf(dialog.adultCount));
                    // Both views are refreshed because the clamp above may have changed the child
                    // count.
                    dialog.getBinding().tvChildCount.setText(String.valueOf(dialog.childCount));
                    dialog.updateButtons();
                }

                IndicatorAspect aspectClassLevel = new IndicatorAspect();
                Object[] args = {dialog, v};
                AspectCall call = new AspectCall(17);
                call.args = args;
                call.name = "_init_$lambda$2";
                aspectClassLevel.afterAnonymousClassClick3(call);
                break;
            }
            case 2: {
                AirPassengerDialog dialog = this.dialog;
                int adultCount = dialog.adultCount;
                int childCount = dialog.childCount;
                // A child is added only while the total is under nine and children are fewer than
                // twice the adults; with 2 adults and 4 children the press is ignored.
                if (adultCount + childCount < 9 && dialog.childCount < dialog.adultCount * 2) {
                    childCount++;
                    dialog.childCount = childCount;
                    dialog.getBinding().tvChildCount.setText(String.valueOf(dialog.childCount));
                    dialog.updateButtons();
                }


                IndicatorAspect aspectClassLevel = new IndicatorAspect();
                Object[] args = {dialog, v};
                AspectCall call = new AspectCall(18);
                call.args = args;
                call.name = "_init_$lambda$3";
                aspectClassLevel.afterAnonymousClassClick3(call);
                break;
            }
            default:
                AirPassengerDialog dialog = this.dialog;
                int childCount = dialog.childCount;
                // Children can drop to zero, unlike adults.
                if (childCount > 0) {
                    childCount--;
                    dialog.childCount = childCount;
                    dialog.getBinding().tvChildCount.setText(String.valueOf(dialog.childCount));
                    dialog.updateButtons();
                }

                IndicatorAspect aspectClassLevel = new IndicatorAspect();
                Object[] args = {dialog, v};
                AspectCall call = new AspectCall(19);
                call.args = args;
                call.name = "_init_$lambda$4";
                aspectClassLevel.afterAnonymousClassClick3(call);
                break;
        }
    }
}
