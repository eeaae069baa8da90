/*
 * Wraps one string value that is fixed when the object is built.
 */
package app.tasks;

public final class NamedValue {
    public final String value;

    public NamedValue(String value) {
        this.value = value;
    }
}
