package com.ixvelia.welmevel.flutter

import android.app.Activity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Dart's side of the Flutter stand-in, shared by the tests of the native channels: an engine
 * holding the plugins under test, attached to an activity, and method calls made the way Dart
 * makes them, through the engine's messenger.
 */
class DartSide(vararg plugins: FlutterPlugin) {
    val engine = FlutterEngine(RuntimeEnvironment.getApplication())
    val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    init {
        plugins.forEach { engine.plugins.add(it) }
        engine.plugins.attachToActivity(activity)
    }

    /** [call] on this engine's messenger. */
    fun call(channel: String, method: String, args: Any? = null, waitMs: Long = 0): Any? =
        call(engine.dartExecutor.binaryMessenger, channel, method, args, waitMs)

    /** [send] on this engine's messenger. */
    fun send(channel: String, method: String, args: Any? = null): MutableList<Any?> =
        send(engine.dartExecutor.binaryMessenger, channel, method, args)

    companion object {
        /**
         * Calls [method] on [channel] through [messenger]; the answer, "error CODE" for an error,
         * "notImplemented", or "none" when no answer came (within [waitMs] when it is above 0).
         */
        fun call(messenger: BinaryMessenger, channel: String, method: String, args: Any? = null, waitMs: Long = 0): Any? {
            val latch = CountDownLatch(1)
            val answers = send(messenger, channel, method, args, latch = latch)
            if (waitMs > 0) latch.await(waitMs, TimeUnit.MILLISECONDS)
            return synchronized(answers) { if (answers.isEmpty()) "none" else answers[0] }
        }

        /**
         * Calls [method] on [channel] through [messenger] and returns [answers], to which the answer
         * is added whenever it comes (a plugin may answer later, when its page closes).
         */
        fun send(
            messenger: BinaryMessenger, channel: String, method: String, args: Any? = null,
            answers: MutableList<Any?> = Collections.synchronizedList(mutableListOf()), latch: CountDownLatch? = null,
        ): MutableList<Any?> {
            MethodChannel(messenger, channel).invokeMethod(method, args, object : MethodChannel.Result {
                override fun success(result: Any?) {
                    answers.add(result)
                    latch?.countDown()
                }

                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
                    answers.add("error $errorCode")
                    latch?.countDown()
                }

                override fun notImplemented() {
                    answers.add("notImplemented")
                    latch?.countDown()
                }
            })
            return answers
        }
    }
}
