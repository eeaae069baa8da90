/*
 * Single callback that receives a boolean whenever some state changes.
 */
package callback;

public interface StateChangeListener {
    public void onStateChanged(boolean bln);
}
