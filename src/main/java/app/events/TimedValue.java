/*
 * Immutable pair of a label and a nullable boxed timestamp.
 */
package app.events;

public final class TimedValue {
    public final Long timestamp;
    public final String label;

    public TimedValue(String str, Long l) {
        this.timestamp = l;
        this.label = str;
    }
}
