package Q1;

/**
 * The shipped (R8) name of the aspect library's join point, as the click references implement it:
 * the clicked call's arguments, target and signature.
 */
public interface c_2 extends aop.JoinPoint {
}
