package aop;

/**
 * Marks a join point that serves as its own signature, whichever signature type its
 * getSignature() declares.
 */
public interface Invocable extends Signature2, JoinPointSignature, CallSignature, NamedSignature {
}
