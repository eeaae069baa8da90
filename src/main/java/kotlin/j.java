package kotlin;

/**
 * The shipped (R8) name of the Result failure helper: a(e) is the value a failed Result holds,
 * as ResultKt.createFailure gives it to compiled code.
 */
public final class j {
    private j() {
    }

    public static Object a(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
