/*
 * Callback contract that receives a Throwable through onError.
 */
package app.core.api;

public interface ErrorHandler {
    void onError(Throwable error);
}
