/*
 * Bridges a Flutter method channel named "flutter_track_plugin" to the tracking code. Attach and
 * detach callbacks keep the current Activity and point TrackConfig's context at it, or at its
 * application context once it goes away. onMethodCall switches on the method name. Three methods
 * build an event, resource or page task with a fresh id from CryptoUtil.generateId and run it on
 * the matching executor of the TrackDispatcher held by CallbackAdapter. updateTrackParams copies
 * string settings into TrackConfig and persists them, and refreshSession restarts the dispatcher's
 * event counter and session id. Most calls are ignored while no Activity is attached, but
 * updateTrackParams also runs without one.
 */
package track.plugin;

import activity.ActivityAware;
import activity.ActivityPluginBinding;
import app.callback.CallbackAdapter;
import app.callback.CommonUtil;
import app.callback.CryptoUtil;
import app.callback.ResourceDataTask;
import app.callback.TrackConfig;
import app.callback.TrajectoryEventTask;
import app.resource.ResourceRef;
import app.task.TrackDispatcher;
import app.tasks.BackgroundTask;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import coil3.n_2;

import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import plugins.FlutterPlugin;
import plugins.FlutterPluginBinding;

import channel.BinaryMessenger2;
import channel.MethodCall;
import channel.MethodCallHandler;
import channel.MethodChannel;

/**
 * 接入flutter跨平台
 */
public class TrackPlugin implements FlutterPlugin, ActivityAware, MethodCallHandler {

    public MethodChannel channel;

    public Activity activity;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        // The channel uses the engine's messenger, and this plugin becomes its handler, so
        // onMethodCall receives every call on that name.
        channel = new MethodChannel(binding.binaryMessenger, "flutter_track_plugin");
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        // Only the handler is removed; the channel field keeps its value.
        channel.setMethodCallHandler(null);
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {

        // TrackConfig's context is pointed at this activity, so later saveValue calls made through
        // config.context use it.
        this.activity = (Activity) ((n_2) binding).a;
        TrackConfig.getInstance().context = activity;
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        // A configuration-change detach does the same work as a full detach, and the reattach
        // below restores the activity through onAttachedToActivity.
        onDetachedFromActivity();
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        onAttachedToActivity(binding);
    }

    @Override
    public void onDetachedFromActivity() {
        // Before the activity is dropped, TrackConfig gets the application context instead, so it
        // never keeps a reference to the departing activity. When no activity is held, the context
        // is left as it was.
        if (activity != null) {
            TrackConfig.getInstance().context = activity.getApplicationContext();
        }
        activity = null;
    }

    @Override
    public void onMethodCall(MethodCall call, BinaryMessenger2 result) {
        // The arguments must be a Map (the cast throws otherwise), and each value read is cast to
        // String. The whole event is dropped without a reply when no activity is attached.
        if ("track".equals(call.method)) {
            Object arguments = call.arguments;

            Map map = (Map) arguments;
            String category = (String) map.get("category");
            String action = (String) map.get("action");
            String label = (String) map.get("label");
            String value = (String) map.get("value");
            String pageName;

            if(activity != null){
                // When the key is present its value is used, even if it is null; otherwise the
                // page name falls back to the activity's simple class name.
                if(map.containsKey("pageName")){
                    CallbackAdapter adapter = CallbackAdapter.getInstance(activity);
                    pageName = (String) map.get("pageName");
                    String eventId = CryptoUtil.generateId();
                    TrackDispatcher dispatcher = (TrackDispatcher) adapter.dispatcher;
                    // Both branches build the same task and differ only in pageName; it runs on
                    // the dispatcher's eventExecutor.
                    TrajectoryEventTask task = new TrajectoryEventTask(dispatcher, eventId, category, action, label, value, pageName);
                    ((ExecutorService) dispatcher.eventExecutor).execute(task);
                }else{
                    CallbackAdapter adapter = CallbackAdapter.getInstance(activity);
                    pageName = activity == null ? "" : activity.getClass().getSimpleName();
                    String eventId = CryptoUtil.generateId();
                    TrackDispatcher dispatcher = (TrackDispatcher) adapter.dispatcher;
                    TrajectoryEventTask task = new TrajectoryEventTask(dispatcher, eventId, category, action, label, value, pageName);
                    ((ExecutorService) dispatcher.eventExecutor).execute(task);
                }
            }

        }else if("trackResource".equals(call.method)){
            // A resource event needs an attached activity and a non-empty category. resourceId,
            // type and desc may be null and are passed through as they are.
            if(activity == null){
                return;
            }

            Object arguments = call.arguments;

            Map map = (Map) arguments;
            String category = (String) map.get("category");
            String type = (String) map.get("type");
            String resource = (String) map.get("resourceId");

            if(TextUtils.isEmpty(category)){
                return;
            }

            String desc = (String) map.get("desc");
            CallbackAdapter adapter = CallbackAdapter.getInstance(activity);
            String eventId = CryptoUtil.generateId();
            TrackDispatcher dispatcher = (TrackDispatcher) adapter.dispatcher;
            // The constructor takes its arguments in the order category, resource, type, desc,
            // which differs from the order they are read; the task runs on resourceExecutor.
            ResourceDataTask task = new ResourceDataTask(dispatcher, eventId, category, resource, type, desc);
            ((ExecutorService) dispatcher.resourceExecutor).execute(task);
        }else if("trackPageName".equals(call.method)){
            if (activity == null) {
                return;
            }

            Object arguments = call.arguments;
            Map map = (Map) arguments;

            String pageName = (String) map.get("pageName");
            String resourceId = (String)map.get("resourceId");

            ResourceRef resourceRef = null;
            // A ResourceRef is built only for a non-empty resourceId.
            if (resourceId == null || resourceId.isEmpty()) {
            } else {
                resourceRef = new ResourceRef();
                resourceRef.resourceId = resourceId;
            }

            CallbackAdapter adapter = CallbackAdapter.getInstance(activity);
            // An empty or null pageName sends nothing, even if a resourceId was given.
            if (!TextUtils.isEmpty(pageName)) {
                String eventId = CryptoUtil.generateId();
                // Without a given resourceId, refId is the resourceId default of a new
                // ResourceRef.
                String refId = (resourceRef == null ? new ResourceRef() : resourceRef).resourceId;
                TrackDispatcher dispatcher = (TrackDispatcher) adapter.dispatcher;
                BackgroundTask task = new BackgroundTask(dispatcher, pageName, eventId, refId);
                ((ExecutorService) dispatcher.pageExecutor).execute(task);
            }
        }else if("updateTrackParams".equals(call.method)){
            Object arguments = call.arguments;
            // Unlike the other methods, this one runs without an attached activity, and arguments
            // that aren't a Map are ignored.
            if (arguments == null || !(arguments instanceof Map)) {
                return;
            }
            Map map = (Map) arguments;

            TrackConfig config = TrackConfig.getInstance();
            // Iterating over an array copy of the keys means the map is not walked directly while
            // values are read.
            for ( Object key: map.keySet().toArray()) {
                if (!(key instanceof String)) {
                    continue;
                }
                // Non-String keys are skipped by the check above, but each value is cast to
                // String, so a non-String value throws here. Keys that match no case are ignored.
                String value = (String)map.get(key);
                String keyStr = key.toString();
                switch (keyStr){
                    case "appKey":
                        config.appKey = value;
                        // Each known key sets the matching TrackConfig field and persists it under
                        // the same name, using whatever context the attach or detach callbacks
                        // last set.
                        TrackConfig.saveValue((Context) config.context, "appKey", value);
                        break;
                    case "subKey":
                        config.subKey = value;
                        TrackConfig.saveValue((Context) config.context, "subKey", value);
                        break;
                    case "channelKey":
                        config.channelKey = value;
                        TrackConfig.saveValue((Context) config.context, "channelKey", value);
                        break;
                    case "refId":
                        config.refId = value;
                        TrackConfig.saveValue((Context) config.context, "refId", value);
                        break;
                    case "wakeRefid":
                        config.wakeRefid = value;
                        TrackConfig.saveValue((Context) config.context, "wakeRefid", value);
                        break;
                    case "userId":
                        config.userId = value;
                        TrackConfig.saveValue((Context) config.context, "userId", value);
                        break;
                    case "version":
                        config.version = value;
                        TrackConfig.saveValue((Context) config.context, "version", value);
                        break;
                    case "latitude":
                        config.latitude = value;
                        TrackConfig.saveValue((Context) config.context, "latitude", value);
                        break;
                    case "longitude":
                        config.longitude = value;
                        TrackConfig.saveValue((Context) config.context, "longitude", value);
                        break;
                    case "country":
                        config.country = value;
                        TrackConfig.saveValue((Context) config.context, "country", value);
                        break;
                    case "province":
                        config.province = value;
                        TrackConfig.saveValue((Context) config.context, "province", value);
                        break;
                    case "city":
                        config.city = value;
                        TrackConfig.saveValue((Context) config.context, "city", value);
                        break;
                    case "county":
                        config.county = value;
                        TrackConfig.saveValue((Context) config.context, "county", value);
                        break;
                    case "isTest":
                        config.isTest = value;
                        TrackConfig.saveValue((Context) config.context, "isTest", value);
                        break;
                    case "ip":
                        config.ip = value;
                        TrackConfig.saveValue((Context) config.context, "ip", value);
                        break;
                    case "deviceId":
                        config.deviceId = value;
                        TrackConfig.saveValue((Context) config.context, "deviceId", value);
                        break;
                }
            }
        }else if("refreshSession".equals(call.method)){
            if(activity == null)
                return;

            // Restarting a session resets eventIndex to 0 and draws a new session id.
            TrackDispatcher dispatcher = (TrackDispatcher) CallbackAdapter.getInstance(activity).dispatcher;
            dispatcher.eventIndex = 0;
            SimpleDateFormat dateFormat = CommonUtil.dateFormat;
            // The id is Math.random() scaled to 0..2147483647, rounded and turned into a string;
            // for example, 0.5 gives 1073741823.5, which rounds to "1073741824".
            dispatcher.sessionId = "" + Math.round(Math.random() * 2.147483647E9);
        }
    }
}
