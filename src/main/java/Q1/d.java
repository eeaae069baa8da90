package Q1;

/**
 * The shipped (R8) name of the aspect library's signature: the name of the clicked call.
 */
public interface d extends aop.Signature {
}
