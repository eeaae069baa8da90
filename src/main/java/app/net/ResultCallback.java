package app.net;

/** Receives the outcome of an SDK job: its result value, or the Throwable it failed with. */
public interface ResultCallback {
    void onError(Object value);
}
