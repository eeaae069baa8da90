/*
 * Runs one of two startup jobs for the application on whatever thread executes it. Mode 0 fetches
 * the installation id, blocking until it is ready, and uses it to build the TrackerConfig passed
 * to SdkInitializer; any other mode starts background services through AppInitializer.
 */
package app.init;

import app.events.CoroutineScopes;
import app.events.SdkInitializer;
import app.config.TrackerConfig;

import android.app.Application;

import com.aldabex.mobile.fortersdk.ExceptionHandler;
import com.ixvelia.welmevel.base.AppInitializer;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import kotlinx.coroutines.M_2;

import app.net.InstallationId;

public final class AppInitRunnable implements Runnable {

    public final int mode;
    public final Application application;

    public AppInitRunnable(Application application, int mode) {
        this.mode = mode;
        this.application = application;
    }

    public final void run() {
        Application application = this.application;
        switch (mode) {
        case 0: {
            Object result;
            try {
                // The id must be known before initialize is called, because it goes into the
                // TrackerConfig; a Throwable from this lookup is caught below, and run still
                // returns normally.
                String installationId = InstallationId.INSTANCE.getInstallationIdBlocking(application, CoroutineScopes.INSTANCE.create(M_2.a, ExceptionHandler.INSTANCE));
                // SDK setup failures are ignored
                try {
                    SdkInitializer.INSTANCE.initialize(application, TrackerConfig.create("YOUR_ALDABEX_SITE_ID", installationId));
                }
                catch (Exception ignored) {
                }
                result = Unit.INSTANCE;
            }
            catch (Throwable t2) {
                result = ResultKt.createFailure(t2);
            }
            return;
        }
        default: {
            AppInitializer.initBackgroundServices(application);
            return;
        }
    }
    }
}
