/*
 * Declares a single accessor that returns an AnimUpdateListener.
 */
package location;

public interface LocationProvider {
  AnimUpdateListener getLocation();
}
