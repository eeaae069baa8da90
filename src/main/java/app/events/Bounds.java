/*
 * Mutable pair of integer edges, left and right, both starting at 0.
 */
package app.events;

public final class Bounds {
    public int left;
    public int right;
}
