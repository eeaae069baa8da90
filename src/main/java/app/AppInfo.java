package app;

import com.ixvelia.welmevel.scan.camera.CameraManager;

/**
 * The scan screen's current camera manager; the viewfinder asks it for the framing rectangle.
 * CameraManager.instance keeps it up to date.
 */
public final class AppInfo {
    public static CameraManager frameRectProvider;

    private AppInfo() {
    }
}
