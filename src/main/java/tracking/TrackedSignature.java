package tracking;

/**
 * The signature of a tracked call: the name of the clicked handler.
 */
public interface TrackedSignature extends aop.Signature {
}
