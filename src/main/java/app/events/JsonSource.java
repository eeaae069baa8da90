/*
 * Single-method contract for objects that render themselves as a JSONObject.
 */
package app.events;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonSource {
    JSONObject toJson() throws JSONException;
}
