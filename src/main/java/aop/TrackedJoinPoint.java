package aop;

/**
 * A click join point handed to the indicator aspect after the click ran.
 */
public interface TrackedJoinPoint extends JoinPoint {
}
