package com.ixvelia.welmevel.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import com.ixvelia.welmevel.TestApp;
import com.ixvelia.welmevel.launch.LaunchActivity;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;
import stubs.backend.AppPointer;
import stubs.backend.HostTunnel;
import stubs.backend.StubBackend;

/**
 * Starts the app as a phone would, inside Robolectric (the only Android runtime here): the manifest's
 * Application, then the MAIN/LAUNCHER activity (with -Dlaunch.link=welmevel://project/module?... delivered
 * as a tapped link), then every activity that the app starts in turn. Prints the resumed activity and the
 * texts on screen and writes its window to target/launch.png (the splash's, as it leaves, to target/launch-splash.png). The backend stand-in (stubs/backend) is
 * started first and the app pointed at it through its cached optimal domain (see AppPointer).
 * Not a *Test class, so surefire skips it.
 * Run: mvn -q test-compile exec:exec@launch [-Dlaunch.link=...] [-Dlaunch.seconds=N]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LaunchApp {
    public static void main(String[] args) {
        Result r = new JUnitCore().run(LaunchApp.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        StubBackend backend = StubBackend.start(Integer.getInteger("stub.backend.port", 0));
        File files = RuntimeEnvironment.getTempDirectory()
                .createIfNotExists("com.ixvelia.welmevel-dataDir").resolve("files").toFile();
        AppPointer.pointAppAt(backend, files);
        // the report and log hosts the app names as literals reach the stand-in through the tunnel
        HostTunnel.open(backend);
        // A phone always has an Android id (Robolectric's settings start without one)
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f3a9c1e7b2d4a60");
        Application app = RuntimeEnvironment.getApplication();
        // ... and is online
        TestApp.goOnline(app);
        System.out.println("[launch] application " + app.getClass().getName());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
        String link = System.getProperty("launch.link", "");
        if (!link.isEmpty()) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setComponent(intent.getComponent());
        }
        long idleMs = Long.getLong("launch.seconds", 2) * 1000;
        Activity shown = null;
        Map<Class<?>, ActivityController<? extends Activity>> open = new HashMap<>();
        // follow the activities that the app starts, as the system would, up to a bound
        for (int i = 0; intent != null && i < 10; i++) {
            if (intent.getComponent() == null) {
                // a system screen (the permission request): the phone shows it over the app, which stays
                System.out.println("[launch] system screen " + intent.getAction());
                intent = shadowOf(app).getNextStartedActivity();
                if (intent == null && shown != null) intent = shadowOf(shown).getNextStartedActivity();
                continue;
            }
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> c = open.get(cls);
            if (c != null && !c.get().isFinishing()
                    && app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode != ActivityInfo.LAUNCH_MULTIPLE) {
                // a single-task screen that is open takes the intent as a new one, as the system hands it on
                c.newIntent(intent);
            } else {
                c = Robolectric.buildActivity(cls, intent).setup();
                open.put(cls, c);
            }
            System.out.println("[launch] started " + cls.getName() + (intent.getData() != null ? " " + intent.getData() : ""));
            Activity a = c.get();
            if (a instanceof LaunchActivity) {
                // the splash leaves when its handler's message comes (the animation's start plus the
                // configured delay, re-posted while the app's init intercepts): follow it, however long
                for (long t = 0; !a.isFinishing() && shadowOf(app).peekNextStartedActivity() == null && t < 120_000; t += 50) {
                    step();
                }
                write(a, new File("target/launch-splash.png"));
            }
            for (long t = 0; t < idleMs; t += 50) step();
            if (!a.isFinishing()) shown = a;
            intent = shadowOf(app).getNextStartedActivity();
            if (intent == null && shown != null) intent = shadowOf(shown).getNextStartedActivity();
        }
        if (shown == null) throw new IllegalStateException("no activity stayed on screen");
        System.out.println("[launch] resumed " + shown.getClass().getName());
        View root = shown.getWindow().getDecorView();
        dump(root.findViewById(android.R.id.content), "  ");
        write(shown, new File("target/launch.png"));
    }

    private static void write(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[launch] window written to " + png.getAbsolutePath());
    }

    /** 50 ms of the phone's clock on the main looper, and a little real time for the app's calls to the stand-in. */
    private static void step() throws InterruptedException {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        Thread.sleep(20);
    }

    private static void dump(View v, String indent) {
        if (v == null || v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent);
        }
    }
}
