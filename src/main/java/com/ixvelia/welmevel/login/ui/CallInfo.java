/*
 * Carries the argument array and method name of an intercepted call for aop code, serving as both
 * the join point and its own signature. A caller constructs it with a kind and then assigns args
 * and name directly before handing it on; the getters only read these fields. kind is stored, but
 * in every branch of every getter the returned value is the same. So for any kind the object
 * reports its own args and name, itself as signature, and null as target.
 */
package com.ixvelia.welmevel.login.ui;

/**
 * getSignature returns this as an aop.Signature2, which compiles only because one of the two
 * implemented interfaces makes this class a Signature2. The same instance therefore plays both
 * roles.
 */
public final class CallInfo implements aop.JoinPoint, aop.Invocable {

    /**
     * Set once in the constructor. Any int is accepted, since values outside 0 to 28 fall to
     * default branches that return the same as the numbered cases.
     */
    public final int kind;
    /**
     * Public and mutable, and assigned after construction; it stays null until a caller sets it.
     */
    public Object[] args;
    /**
     * Public and mutable like args; getName returns null until it is assigned.
     */
    public String name;

    public CallInfo(int i) {
        this.kind = i;
    }

    /**
     * Returns the array itself, not a copy, so changes made through the result show up in later
     * calls and in whatever code set the field.
     */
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

    /**
     * Returns the name field as assigned, whatever the kind; for example, CallInfo(3) and
     * CallInfo(40) with name "onClick" both return "onClick".
     */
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

    /**
     * Returns this object, so the signature and the join point are one instance, and a field
     * assigned through either is seen by both.
     */
    @Override
    public final aop.Signature2 getSignature() {
        switch (this.kind) {
            case 0:
                return this;
            case 1:
                return this;
            case 2:
                return this;
            case 3:
                return this;
            case 4:
                return this;
            case 5:
                return this;
            case 6:
                return this;
            case 7:
                return this;
            case 8:
                return this;
            case 9:
                return this;
            case 10:
                return this;
            case 11:
                return this;
            case 12:
                return this;
            case 13:
                return this;
            case 14:
                return this;
            case 15:
                return this;
            case 16:
                return this;
            case 17:
                return this;
            case 18:
                return this;
            case 19:
                return this;
            case 20:
                return this;
            case 21:
                return this;
            case 22:
                return this;
            case 23:
                return this;
            case 24:
                return this;
            case 25:
                return this;
            case 26:
                return this;
            case 27:
                return this;
            case 28:
                return this;
            default:
                return this;
        }
    }

    /**
     * Returns null for every kind, so code that reads the target from this join point gets no
     * receiver object and has to cope with null.
     */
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
