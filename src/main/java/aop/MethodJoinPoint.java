package aop;

/**
 * A join point for a lambda body that an after advice only observes; it is not run through the
 * join point.
 */
public interface MethodJoinPoint extends JoinPoint {
}
