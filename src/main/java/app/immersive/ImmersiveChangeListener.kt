package app.immersive

import com.idlefish.flutterboost.FlutterBoost
import immersive.ImmersiveChangeListener as OnImmersiveChangeListener
import io.flutter.plugin.common.MethodChannel

class ImmersiveChangeListener : OnImmersiveChangeListener {

    override fun onImmersiveChange(language: String) {
        val engine = FlutterBoost.instance().getEngine()
        // Runs on the default engine, sending the language under translationChange.
        MethodChannel(engine.dartExecutor.binaryMessenger, "translation").invokeMethod("translationChange", language, null)
    }
}
