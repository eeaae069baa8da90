package app.base;

/**
 * The listener supertype SecureRandomBase declares; its users call no members through it.
 */
public interface AnimUpdateListener {
}
