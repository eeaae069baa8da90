package aop;

/**
 * A call caught by an aspect: the arguments it was made with, the object it was made on (null for
 * lambdas and static helpers) and its signature. Every join point of this app describes its own
 * method, so it is a signature too and getSignature() returns the join point itself.
 */
public interface JoinPoint extends MethodSignature {
    /**
     * The argument array of the call; implementations hand back the array itself, so an aspect
     * that writes into it changes what proceed() passes on.
     */
    Object[] getArgs();

    Object getTarget();

    Signature getSignature();
}
