package location;

/**
 * What a LocationProvider hands back; its users call no members through it.
 */
public interface AnimUpdateListener {
}
