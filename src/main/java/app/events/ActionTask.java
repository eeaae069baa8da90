/*
 * Deferred task that, for kind 0, serialises an SDK event and posts it through the controller's
 * current session reporter. It picks the URL and headers from the position of the event's type in
 * its enum, and returns Boolean.TRUE or FALSE for whether dispatch ran without throwing. For every
 * other kind it returns whatever the controller's sendNow gives for the same event.
 */
package app.events;

import com.aldabex.mobile.fortersdk.EventType;

import functional.types.NoArgFunction;

import java.util.Objects;

import org.json.JSONObject;

/**
 * Reports an SDK event: kind 0 sends it through the controller's event reporter according to its
 * event type, any other kind hands it back to the controller.
 */
public final class ActionTask implements NoArgFunction {
    public final SdkController monitor;
    public final AldabexEvent payload;
    /**
     * Selects the branch in invoke: 0 posts directly, and any other value defers to sendNow.
     */
    public final int kind;

    public ActionTask(SdkController sdkController, AldabexEvent sdkEvent, int i) {
        this.kind = i;
        this.monitor = sdkController;
        this.payload = sdkEvent;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                AldabexEvent sdkEvent = this.payload;
                SdkController sdkController = this.monitor;
                sdkController.hasValidConfig();
                int ordinal;
                try {
                    // With no reporter nothing can be sent, so the task reports FALSE without
                    // reading the event.
                    if (sdkController.session == null) {
                        return Boolean.FALSE;
                    }
                    // The switch below keys on enum position, so reordering the EventType
                    // constants changes which endpoint an event goes to; positions 0 and 2, and
                    // any past 4, take the default branch.
                    ordinal = sdkEvent.eventType.ordinal();
                } catch (Exception e) {
                    e.getMessage();
                    return Boolean.FALSE;
                }
                final EventType eventType = sdkEvent.eventType;
                try {
                    switch (ordinal) {
                        case 1: {
                            final SdkReporter reporter = sdkController.session;
                            final String lowerCase = eventType.label;
                            final JSONObject jSONObjectBaseEventJson = reporter.baseEventJson(sdkEvent);
                            // Position 1 posts to the alternate base URL with null headers, unlike
                            // the other branches.
                            final String postUrl = SdkReporter.alternateBaseUrl;
                            Objects.toString(sdkEvent.toJson());
                            reporter.dispatchRequest(postUrl, jSONObjectBaseEventJson, jSONObjectBaseEventJson.toString(), null);
                            break;
                        }
                        case 3:
                            // Position 3 requires the event to be a DeviceStateCollector; any
                            // other class throws ClassCastException, which the catch below turns
                            // into FALSE.
                            sdkController.session.reportEvent((DeviceStateCollector) sdkEvent);
                            break;
                        case 4: {
                            final SdkReporter reporter = sdkController.session;
                            final NavigationEvent navigationEvent = (NavigationEvent) sdkEvent;
                            final String aLowerCase = navigationEvent.eventType.label;
                            Objects.toString(navigationEvent.navigationType);
                            final JSONObject jSONObject2BaseEventJson = reporter.baseEventJson(navigationEvent);
                            // "DATA".toLowerCase() gives "data", so a base URL B becomes B/data.
                            final String postUrl = SdkReporter.baseUrl + "/" + "DATA".toLowerCase();
                            final String string2 = jSONObject2BaseEventJson.toString();
                            // The headers are signed over the same string that is sent as the
                            // body, so the JSON is serialised once and reused for both.
                            reporter.dispatchRequest(postUrl, jSONObject2BaseEventJson, string2, SdkReporter.buildSignedHeaders(string2));
                            break;
                        }
                        default: {
                            final SdkReporter reporter = sdkController.session;
                            final String lowerCase = eventType.label;
                            final JSONObject json = reporter.baseEventJson(sdkEvent);
                            final String postUrl = SdkReporter.baseUrl + "/" + "DATA".toLowerCase();
                            final String string = json.toString();
                            reporter.dispatchRequest(postUrl, json, string, SdkReporter.buildSignedHeaders(string));
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.getMessage();
                    // Any failure while building or dispatching, including a bad cast, yields
                    // FALSE instead of propagating.
                    return Boolean.FALSE;
                }
                // TRUE only means dispatchRequest returned without throwing.
                return Boolean.TRUE;
            }

            // Kind 1 and all other non-zero kinds take the same path, returning sendNow's result
            // as is.
            case 1:
                return this.monitor.sendNow(this.payload);

            default:
                return this.monitor.sendNow(this.payload);
        }
    }
}
