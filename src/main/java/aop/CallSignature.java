package aop;

/**
 * A signature as some generated join points declare it in getSignature(); it carries the name
 * only, like {@link Signature}.
 */
public interface CallSignature extends Signature {
}
