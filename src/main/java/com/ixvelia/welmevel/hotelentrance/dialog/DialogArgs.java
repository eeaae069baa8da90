/*
 * Holds a name and an argument array for a caller to fill in, and answers the getters of the two
 * Q1 interfaces it implements from those fields. kind is fixed at construction and every getter
 * switches on it. Yet each branch of a switch returns the same thing, so the results depend only
 * on the fields: getArgs gives args, getName gives name, getTarget gives null and getSignature
 * gives the object itself. args and name are public and start as null, so whatever a caller
 * assigns last is what the getters return.
 */
package com.ixvelia.welmevel.hotelentrance.dialog;

public final class DialogArgs implements Q1.c_2, Q1.b_2 {
    /**
     * Not set by the constructor, so it stays null until assigned. getArgs returns this array
     * itself, not a copy.
     */
    public Object[] args;
    /**
     * Picks a switch branch in each getter. Any int is accepted, and values outside 0 to 28 go to
     * default, which returns the same as the numbered cases.
     */
    public final int kind;
    /**
     * Null until the caller assigns it; getName returns it as is.
     */
    public String name;


    /**
     * Only kind is set here, so a new instance reports null args and a null name until the fields
     * are assigned.
     */
    public DialogArgs(int i) {
        this.kind = i;
    }


    @Override
    public final Object[] getArgs() {
        switch (this.kind) {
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
            case 8:
                return this.args;
            case 9:
                return this.args;
            case 10:
                return this.args;
            case 11:
                return this.args;
            case 12:
                return this.args;
            case 13:
                return this.args;
            case 14:
                return this.args;
            case 15:
                return this.args;
            case 16:
                return this.args;
            case 17:
                return this.args;
            case 18:
                return this.args;
            case 19:
                return this.args;
            case 20:
                return this.args;
            case 21:
                return this.args;
            case 22:
                return this.args;
            case 23:
                return this.args;
            case 24:
                return this.args;
            case 25:
                return this.args;
            case 26:
                return this.args;
            case 27:
                return this.args;
            case 28:
                return this.args;
            default:
                return this.args;
        }
    }

    @Override
    public final String getName() {
        switch (this.kind) {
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
            case 8:
                return this.name;
            case 9:
                return this.name;
            case 10:
                return this.name;
            case 11:
                return this.name;
            case 12:
                return this.name;
            case 13:
                return this.name;
            case 14:
                return this.name;
            case 15:
                return this.name;
            case 16:
                return this.name;
            case 17:
                return this.name;
            case 18:
                return this.name;
            case 19:
                return this.name;
            case 20:
                return this.name;
            case 21:
                return this.name;
            case 22:
                return this.name;
            case 23:
                return this.name;
            case 24:
                return this.name;
            case 25:
                return this.name;
            case 26:
                return this.name;
            case 27:
                return this.name;
            case 28:
                return this.name;
            default:
                return this.name;
        }
    }

    @Override
    public final Q1.d getSignature() {
        int kind = this.kind;
        return this;
    }

    @Override
    public final Object getTarget() {
        switch (this.kind) {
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
