package tracking;

/**
 * A tracked method call that serves as its own signature.
 */
public interface TrackedMethod extends TrackedSignature {
}
