// Stand-in for flutter_boost's com.idlefish.flutterboost.containers.FlutterBoostActivity: the
// activity that hosts a Flutter page. No page is rendered (no Dart VM); the activity is a container
// with the url, params and unique id it was started with, it attaches the shared engine's plugins to
// itself while in front, forwards activity results to them, and closes with a result map.
package com.idlefish.flutterboost.containers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.idlefish.flutterboost.FlutterBoost;

import io.flutter.embedding.android.FlutterActivityLaunchConfigs;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.platform.f;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FlutterBoostActivity extends Activity implements c_2 {
    public static final String ACTIVITY_RESULT_KEY = "ActivityResult";

    private String uniqueId;
    private f platformPlugin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b_2.a.activate(this);
        attachToEngineIfNeeded();
    }

    @Override
    protected void onResume() {
        super.onResume();
        b_2.a.activate(this);
        attachToEngineIfNeeded();
    }

    @Override
    protected void onDestroy() {
        b_2.a.remove(this);
        FlutterEngine engine = FlutterBoost.instance().getEngine();
        if (engine != null && engine.getPlugins().getAttachedActivity() == this) {
            engine.getPlugins().detachFromActivity();
        }
        super.onDestroy();
    }

    /** Makes this activity the engine's host unless it already is. */
    public void attachToEngineIfNeeded() {
        FlutterEngine engine = FlutterBoost.instance().getEngine();
        if (engine == null) {
            return;
        }
        if (engine.getPlugins().getAttachedActivity() != this) {
            engine.getPlugins().attachToActivity(this);
        }
        if (platformPlugin == null) {
            platformPlugin = new f(this, engine, this);
        }
    }

    public void onUpdateSystemUiOverlays() {
        if (platformPlugin != null) {
            platformPlugin.b();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FlutterEngine engine = FlutterBoost.instance().getEngine();
        if (engine != null) {
            engine.getPlugins().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        FlutterBoost.instance().getPlugin().onBackPressed();
    }

    @Override
    public String getUrl() {
        return getIntent().getStringExtra("url");
    }

    /** The started id, or a generated one; the same String instance on every call. */
    @Override
    public String getUniqueId() {
        if (uniqueId == null) {
            String fromIntent = getIntent().getStringExtra("unique_id");
            uniqueId = fromIntent != null ? fromIntent : UUID.randomUUID() + "_" + getUrl();
        }
        return uniqueId;
    }

    /** A non-null result goes back to the opener as a HashMap extra under ACTIVITY_RESULT_KEY. */
    @Override
    public void finishContainer(Map<String, Object> result) {
        if (result != null) {
            Intent intent = new Intent();
            intent.putExtra(ACTIVITY_RESULT_KEY, new HashMap<>(result));
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    /** Builds the intent that opens a container on the shared (cached) engine. */
    public static class CachedEngineIntentBuilder {
        private final Class<? extends FlutterBoostActivity> activityClass;
        private String backgroundMode = FlutterActivityLaunchConfigs.BackgroundMode.opaque.name();
        private String url;
        private HashMap<String, Object> urlParams;

        public CachedEngineIntentBuilder(Class<? extends FlutterBoostActivity> activityClass) {
            this.activityClass = activityClass;
        }

        public CachedEngineIntentBuilder backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode mode) {
            backgroundMode = mode.name();
            return this;
        }

        public CachedEngineIntentBuilder url(String url) {
            this.url = url;
            return this;
        }

        public CachedEngineIntentBuilder urlParams(Map<String, Object> params) {
            urlParams = params != null ? new HashMap<>(params) : null;
            return this;
        }

        public Intent build(Context context) {
            return new Intent(context, activityClass)
                    .putExtra("cached_engine_id", "flutter_boost_default_engine")
                    .putExtra("destroy_engine_with_activity", false)
                    .putExtra("background_mode", backgroundMode)
                    .putExtra("url", url)
                    .putExtra("url_param", urlParams)
                    .putExtra("unique_id", UUID.randomUUID() + "_" + url);
        }
    }
}
