/*
 * Object whose getters return what was assigned to its public fields: getArgs gives args, getName
 * gives name, getSignature gives the object itself and getTarget gives null. The variant is
 * stored, but no getter result depends on it, because every switch branch returns the same thing.
 * args and name stay null until a caller sets them.
 */
package com.ixvelia.welmevel.widget.dialog;

public final class CallableAdapter implements z1.c_2, z1.b_2 {
    public final int variant;
    public Object[] args;
    public String name;

    public CallableAdapter(int variant) {
        this.variant = variant;
    }

    /**
     * Returns the stored array reference itself, so changes a caller makes to it show in later
     * calls.
     */
    @Override
    public final Object[] getArgs() {
        switch (this.variant) {
            case 0:
                return this.args;
            case 1:
                return this.args;
            case 2:
                return this.args;
            case 3:
                return this.args;
            case 4:
                return this.args;
            case 5:
                return this.args;
            case 6:
                return this.args;
            case 7:
                return this.args;
            default:
                return this.args;
        }
    }

    @Override
    public final String getName() {
        switch (this.variant) {
            case 0:
                return this.name;
            case 1:
                return this.name;
            case 2:
                return this.name;
            case 3:
                return this.name;
            case 4:
                return this.name;
            case 5:
                return this.name;
            case 6:
                return this.name;
            case 7:
                return this.name;
            default:
                return this.name;
        }
    }

    /**
     * Returns this object itself, typed as z1.d; the local copy of variant is not used.
     */
    @Override
    public final z1.d getSignature() {
        int variant = this.variant;
        return this;
    }

    /**
     * Returns null for every variant, including 0, which falls to default.
     */
    @Override
    public final Object getTarget() {
        switch (this.variant) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                return null;
            default:
                return null;
        }
    }
}
