package app.immersive

import com.idlefish.flutterboost.FlutterBoost
import immersive.ImmersiveChangeListener as OnImmersiveChangeListener
import io.flutter.plugin.common.MethodChannel

class ImmersiveChangeListener : OnImmersiveChangeListener {

    override fun onImmersiveChange(language: String) {
        // No engine before Flutter is set up, so there is no Dart side to tell.
        val engine = FlutterBoost.instance().getEngine() ?: return
        // Runs on the default engine, sending the language under translationChange.
        MethodChannel(engine.dartExecutor.binaryMessenger, "translation").invokeMethod("translationChange", language, null)
    }
}
