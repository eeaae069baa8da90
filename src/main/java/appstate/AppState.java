package appstate;

/**
 * The app's process-wide run state. The home screen sets it to 0 when a second back press within
 * two seconds closes the app.
 */
public final class AppState {
    public static volatile int state;

    private AppState() {
    }
}
