package Q1;

/**
 * The shipped (R8) name of the aspect library's method signature; a click reference is its own
 * signature.
 */
public interface b_2 extends d {
}
