package aop;

/**
 * What an advice reads about the intercepted method. The woven join points of this app serve as
 * their own signature, so getName() is the name of the method (or lambda) they stand for.
 */
public interface Signature {
    String getName();
}
