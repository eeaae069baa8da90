/*
 * Abstract base type that implements AnimUpdateListener and declares no members of its own.
 */
package app.base;

public abstract class SecureRandomBase implements AnimUpdateListener {
}
