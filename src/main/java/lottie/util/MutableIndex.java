/*
 * Holds one int index that callers read and update directly.
 */
package lottie.util;

public final class MutableIndex {
    public int index;
}
