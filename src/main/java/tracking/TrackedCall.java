package tracking;

/**
 * A tracked click call: its arguments, target and signature, as the indicator aspect reads them.
 */
public interface TrackedCall extends aop.JoinPoint {
}
