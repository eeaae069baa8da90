/*
 * Extends JsonSource with an activity check that may throw D3_2, a flag query and a report JSON.
 */
package app.events;

import com.aldabex.mobile.fortersdk.D3_2;

import org.json.JSONException;
import org.json.JSONObject;

public interface EventPayload extends JsonSource {
    boolean checkActive() throws D3_2, JSONException;

    boolean hasDeviceFlag();

    JSONObject toJsonReport() throws JSONException;
}
