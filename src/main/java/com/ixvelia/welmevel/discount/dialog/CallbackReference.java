/*
 * Carries the name and argument array of a tracked callback through the TrackedCall and
 * TrackedMethod interfaces. The object serves as its own signature. Callers create it with a type,
 * then assign args and name directly before handing it on; DialogDismissClickListener builds one
 * with type 0 and passes it to IndicatorAspect.afterAnonymousClassClick3. The type never changes a
 * result: every getter returns the same value for any type.
 */
package com.ixvelia.welmevel.discount.dialog;

import tracking.TrackedCall;
import tracking.TrackedMethod;
import tracking.TrackedSignature;

public final class CallbackReference implements TrackedCall, TrackedMethod {
    /**
     * Assigned by the caller after construction and null until then. DialogDismissClickListener
     * stores the dialog and the clicked view here, in that order.
     */
    public Object[] args;
    /**
     * Also set after construction. A reader that runs before the assignment gets null from
     * getName.
     */
    public String name;
    /**
     * Fixed at construction and read by each getter's switch, but no branch depends on its value.
     */
    public final int type;

    /**
     * Only type is set here; args and name must be assigned afterwards.
     */
    public CallbackReference(int i) {
        this.type = i;
    }

    @Override
    public final Object[] getArgs() {
        // Cases 0 to 28 and default all return args. For example, type 0 and type 40 both yield
        // the array stored by the caller, or null if none was stored.
        switch (this.type) {
            case 0:
                return args;
            case 1:
                return args;
            case 2:
                return args;
            case 3:
                return args;
            case 4:
                return args;
            case 5:
                return args;
            case 6:
                return args;
            case 7:
                return args;
            case 8:
                return args;
            case 9:
                return args;
            case 10:
                return args;
            case 11:
                return args;
            case 12:
                return args;
            case 13:
                return args;
            case 14:
                return args;
            case 15:
                return args;
            case 16:
                return args;
            case 17:
                return args;
            case 18:
                return args;
            case 19:
                return args;
            case 20:
                return args;
            case 21:
                return args;
            case 22:
                return args;
            case 23:
                return args;
            case 24:
                return args;
            case 25:
                return args;
            case 26:
                return args;
            case 27:
                return args;
            case 28:
                return args;
            default:
                return args;
        }
    }

    @Override
    public final String getName() {
        // Every case returns the same name field, so the result is whatever string was last
        // assigned, such as "setData$lambda$15" for the DiscountBottomDialog click.
        switch (this.type) {
            case 0:
                return name;
            case 1:
                return name;
            case 2:
                return name;
            case 3:
                return name;
            case 4:
                return name;
            case 5:
                return name;
            case 6:
                return name;
            case 7:
                return name;
            case 8:
                return name;
            case 9:
                return name;
            case 10:
                return name;
            case 11:
                return name;
            case 12:
                return name;
            case 13:
                return name;
            case 14:
                return name;
            case 15:
                return name;
            case 16:
                return name;
            case 17:
                return name;
            case 18:
                return name;
            case 19:
                return name;
            case 20:
                return name;
            case 21:
                return name;
            case 22:
                return name;
            case 23:
                return name;
            case 24:
                return name;
            case 25:
                return name;
            case 26:
                return name;
            case 27:
                return name;
            case 28:
                return name;
            default:
                return name;
        }
    }

    @Override
    public final TrackedSignature getSignature() {
        // The type is read but does not change the result.
        int i = this.type;
        return this;
    }

    @Override
    public final Object getTarget() {
        // Each branch, including default, returns null. The object a callback acted on is
        // therefore found in args, where DialogDismissClickListener puts the dialog first, rather
        // than here.
        switch (this.type) {
            case 0:
                return null;
            case 1:
                return null;
            case 2:
                return null;
            case 3:
                return null;
            case 4:
                return null;
            case 5:
                return null;
            case 6:
                return null;
            case 7:
                return null;
            case 8:
                return null;
            case 9:
                return null;
            case 10:
                return null;
            case 11:
                return null;
            case 12:
                return null;
            case 13:
                return null;
            case 14:
                return null;
            case 15:
                return null;
            case 16:
                return null;
            case 17:
                return null;
            case 18:
                return null;
            case 19:
                return null;
            case 20:
                return null;
            case 21:
                return null;
            case 22:
                return null;
            case 23:
                return null;
            case 24:
                return null;
            case 25:
                return null;
            case 26:
                return null;
            case 27:
                return null;
            case 28:
                return null;
            default:
                return null;
        }
    }
}
