/*
 * Screen-recording event carrying one integer state. Its report is the shared event JSON.
 * sendEvent adds the state to the payload under the key state, returning Unit at once.
 */
package app.events;

import android.content.Context;

import com.aldabex.mobile.fortersdk.EventType;

import kotlin.coroutines.Continuation;

import org.json.JSONException;
import org.json.JSONObject;

public final class ScreenRecordingSignal extends AldabexEvent implements EventPayload {
    public final int recordingState;

    public ScreenRecordingSignal(int recordingState) {
        super(EventType.SCREEN_RECORDING);
        // The int is stored as given, with no range check.
        this.recordingState = recordingState;
    }

    @Override
    public final boolean checkActive() throws JSONException {
        // The activity check, caching check and report building all delegate to the shared
        // helpers, passing this event.
        return EventValidator.isValid(this);
    }

    @Override
    public final boolean hasDeviceFlag() {
        return DeviceInfoUtils.isEventCached(this);
    }

    @Override
    public final JSONObject toJsonReport() throws JSONException {
        JSONObject result = DeviceInfoUtils.buildEventJson(this);
        return result;
    }

    @Override
    public final Object sendEvent(Context context, Continuation continuation) throws JSONException {
        JSONObject payload = getPayload();
        payload.put("state", this.recordingState);
        return kotlin.Unit.INSTANCE;
    }
}
