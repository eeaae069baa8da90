/*
 * Builds one JSON record about a resource and posts it to a fixed logging endpoint through
 * TrackDispatcher when run. The constructor stores the values once and run only reads them.
 * Session, sequence and base info come from the shared dispatcher.
 */
package app.callback;

import app.task.TrackDispatcher;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;


public final class ResourceDataTask implements Runnable {
    public final TrackDispatcher tracker;
    public final String tag;
    public final String productId;
    public final String resourceCid;
    public final String type;
    public final String description;

    public ResourceDataTask(TrackDispatcher tracker, String tag, String productId, String resourceCid, String type, String description) {
        this.tracker = tracker;
        this.tag = tag;
        this.productId = productId;
        this.resourceCid = resourceCid;
        this.type = type;
        this.description = description;
    }

    @Override
    public void run() {
        TrackDispatcher tracker = this.tracker;
        JSONObject requestBody = new JSONObject();
        // Timestamp and session id sit in their own try block, so a JSONException here does not
        // stop the remaining fields from being added.
        try {
            requestBody.put("ct", CommonUtil.dateFormat.format(new Date()));
            requestBody.put("sid", (String) tracker.sessionId);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        try {
            TrackDispatcher.addBaseInfo(tracker, requestBody);
            // The sequence counter is sent as a string by concatenating it with an empty string.
            requestBody.put("sc", tracker.sequence + "");
            TrackDispatcher.putValue(requestBody, "tag", this.tag);
            requestBody.put("pid", productId);
            requestBody.put("rcid", resourceCid);
            requestBody.put("tp", type);
            TrackDispatcher.putValue(requestBody, "desc", this.description);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        // The post runs even if either try block failed, sending whatever fields were already
        // added.
        TrackDispatcher.post(tracker, "https://log.example/wireless/Trajectory/1/SDKResourceData", requestBody);
    }
}
