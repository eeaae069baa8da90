package app.events;

/**
 * Runnable that re-syncs the controller's state and then clears its started flag.
 */
public final class RefreshTask implements Runnable {
    public final SdkController owner;

    public RefreshTask(SdkController sdkController) {
        this.owner = sdkController;
    }

    /**
     * If the controller is not ready the started flag is left untouched.
     */
    @Override
    public final void run() {
        SdkController sdkController = this.owner;
        if (!sdkController.isReady()) {
            return;
        }
        sdkController.syncState();
        // The flag is cleared under the controller's lock, and only after syncState has finished.
        synchronized (sdkController) {
            sdkController.started = false;
        }
    }
}
