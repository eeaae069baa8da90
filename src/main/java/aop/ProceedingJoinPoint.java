package aop;

/**
 * A join point an around advice can run: proceed() runs the original method body with the stored
 * arguments, proceed(args) with the arguments the advice passes instead. Both return what the
 * original returned (null for void methods).
 */
public interface ProceedingJoinPoint extends JoinPoint {
    Object proceed();

    Object proceed(Object[] args);
}
