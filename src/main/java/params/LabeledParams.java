/*
 * Pairs a String label with an untyped HashMap; both fields are public and start as null.
 */
package params;

import java.util.HashMap;

public final class LabeledParams {
    public String label;
    public HashMap properties;
}
