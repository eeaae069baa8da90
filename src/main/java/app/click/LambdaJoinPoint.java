/*
 * Describes a click handler to the click-tracking aspect. The arguments are fixed at construction,
 * and the handler's name is looked up from a table keyed by kind. HotelCopyClickListener builds
 * one with kind 0 and the captured fragment, card, hotel data, binding and clicked view. Unlike
 * BindLambdaInfo, nothing is set after construction. The instance returns itself as its signature,
 * so the aspect reads the name from the same object.
 */
package app.click;

import aop.JoinPoint;
import aop.NamedSignature;
import aop.Signature;

// Join point for a click lambda whose name is chosen by its kind.
public final class LambdaJoinPoint implements JoinPoint, NamedSignature {
    /**
     * Kept as the caller's array reference, not a copy; getArgs hands back that same array.
     */
    public final Object[] args;
    /**
     * Only getName depends on this value; getArgs and getTarget give the same answer for every
     * kind.
     */
    public final int kind;

    /**
     * No range check is done: a kind outside 0 to 28 is accepted and later handled by getName's
     * default.
     */
    public LambdaJoinPoint(Object[] objArr, int i) {
        this.kind = i;
        this.args = objArr;
    }

    @Override
    public Object[] getArgs() {
        // All branches return the stored array, so the kind has no effect here.
        switch (kind) {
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
    public String getName() {
        // Maps kind to a handler name. Names repeat: kinds 5, 6, 7 and 9 all give
        // "_init_$lambda$0", and kinds 8 and 17 both give "initView$lambda$4", so a name alone
        // does not identify the kind.
        switch (kind) {
            case 0:
                // Kind 0 is the one HotelCopyClickListener uses for both its quick-repeat path and
                // its normal path.
                return "bindHotelContent$lambda$2";
            case 1:
                return "bindContactItem$lambda$7";
            case 2:
                return "bindContactItem$lambda$8";
            case 3:
                return "bindViewClickListener$lambda$5$lambda$4";
            case 4:
                return "bindViewClickListener$lambda$10$lambda$9$lambda$8";
            case 5:
                return "_init_$lambda$0";
            case 6:
                return "_init_$lambda$0";
            case 7:
                return "_init_$lambda$0";
            case 8:
                return "initView$lambda$4";
            case 9:
                return "_init_$lambda$0";
            case 10:
                return "_init_$lambda$1";
            case 11:
                return "_init_$lambda$1";
            case 12:
                return "initRegisterListener$lambda$11";
            case 13:
                return "initRegisterListener$lambda$8";
            case 14:
                return "initRegisterListener$lambda$13";
            case 15:
                return "onCreate$lambda$17";
            case 16:
                return "invoke$lambda$0";
            case 17:
                return "initView$lambda$4";
            case 18:
                return "initView$lambda$5";
            case 19:
                return "onCreate$lambda$0";
            case 20:
                return "initView$lambda$9";
            case 21:
                return "flashListener$lambda$5";
            case 22:
                return "initRegisterListener$lambda$5";
            case 23:
                return "onViewCreated$lambda$0";
            case 24:
                return "onViewCreated$lambda$1";
            case 25:
                return "onBindViewHolder$lambda$10$lambda$9$lambda$8$lambda$4";
            case 26:
                return "onBindViewHolder$lambda$10$lambda$9$lambda$8$lambda$5";
            case 27:
                return "onBindViewHolder$lambda$4$lambda$1$lambda$0";
            case 28:
                return "onBindViewHolder$lambda$4$lambda$2";
            // Any kind below 0 or above 28 gives the same name as kinds 10 and 11.
            default:
                return "_init_$lambda$1";
        }
    }

    @Override
    public Signature getSignature() {
        // Returning this lets the aspect read getName through the signature without a separate
        // object.
        return this;
    }

    @Override
    public Object getTarget() {
        // No receiver is recorded, so the target is null for every kind.
        switch (kind) {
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
