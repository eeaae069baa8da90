/*
 * Holds two counters and renders them as JSON, leaving out any counter that is zero or negative;
 * with systemCount 3 and dataCount 0 the result is {"system":3}.
 */
package app.events;

import org.json.JSONException;
import org.json.JSONObject;

public final class CountSnapshot {
    public int dataCount;
    public int systemCount;

    public CountSnapshot() {
    }

    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        if (this.systemCount > 0) {
            json.put("system", this.systemCount);
        }
        if (this.dataCount > 0) {
            json.put("data", this.dataCount);
        }
        return json;
    }
}
