/*
 * Builds one JSON event record and posts it to a fixed event-list endpoint through TrackDispatcher
 * when run. The record holds category, action, label, value, page name and tag, plus timestamp,
 * session, sequence and channel. Body construction follows the same two-block pattern as
 * ResourceDataTask, so a failure in the first block still lets the event fields be sent.
 */
package app.callback;

import app.task.TrackDispatcher;

import android.content.Context;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;


public final class TrajectoryEventTask implements Runnable {
    public final TrackDispatcher tracker;
    public final String tag;
    public final String category;
    public final String action;
    public final String label;
    public final String value;
    public final String pageName;

    public TrajectoryEventTask(TrackDispatcher tracker, String tag, String category, String action, String label, String value, String pageName) {
        this.tracker = tracker;
        this.tag = tag;
        this.category = category;
        this.action = action;
        this.label = label;
        this.value = value;
        this.pageName = pageName;
    }

    @Override
    public void run() {
        TrackDispatcher tracker = this.tracker;
        JSONObject requestBody = new JSONObject();
        // A JSONException while adding the timestamp or session id is only printed, and building
        // continues.
        try {
            requestBody.put("ct", CommonUtil.dateFormat.format(new Date()));
            requestBody.put("sid", (String) tracker.sessionId);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        try {
            TrackDispatcher.addBaseInfo(tracker, requestBody);
            // The sequence counter is converted to a string by concatenating it with an empty
            // string.
            requestBody.put("sc", tracker.sequence + "");
            TrackDispatcher.putValue(requestBody, "tag", this.tag);
            // JSONObject.put with a null value removes the key instead of storing null, so a null
            // category or page name simply leaves that field out.
            requestBody.put("cg", this.category);
            TrackDispatcher.putValue(requestBody, "act", this.action);
            TrackDispatcher.putValue(requestBody, "lb", this.label);
            TrackDispatcher.putValue(requestBody, "vl", this.value);
            // realeventid is always given null here through putValue.
            TrackDispatcher.putValue(requestBody, "realeventid", null);
            requestBody.put("pn", this.pageName);
            // The channel is looked up from the dispatcher's context, which is cast to Context.
            requestBody.put("cn", CommonUtil.getChannel((Context) tracker.context));
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        // The post runs even if either try block failed, sending whatever fields were already
        // added.
        TrackDispatcher.post(tracker, "https://log.example/wireless/Trajectory/1/SDKSaveEventListData", requestBody);
    }
}
