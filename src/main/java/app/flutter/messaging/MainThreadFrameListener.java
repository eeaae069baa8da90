/*
 * FrameListener that posts each Runnable to the main looper, so submitted work runs on the Android
 * main thread.
 */
package app.flutter.messaging;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

public final class MainThreadFrameListener implements FrameListener {
    public final Handler handler;

    public MainThreadFrameListener() {
        Handler handler;
        Looper mainLooper = Looper.getMainLooper();
        // From API 28 an async Handler is used, whose messages skip synchronization barriers;
        // older releases use an ordinary Handler.
        if (Build.VERSION.SDK_INT >= 28) {
            handler = Handler.createAsync(mainLooper);
        } else {
            handler = new Handler(mainLooper);
        }
        this.handler = handler;
    }

    @Override
    public final void onFrame(Runnable fVar) {
        this.handler.post(fVar);
    }
}
