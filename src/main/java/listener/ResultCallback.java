package listener;

import com.qualerel.urlroute.exception.RouterException;

/**
 * Receives what a CALL route answers (for example the login route answers once the user has
 * logged in); Router.setExceptionListener attaches it.
 */
public abstract class ResultCallback<T> {
    public abstract void onSuccess(T result);

    /**
     * The routing failed; true when handled here, and the app's route callback is then not told.
     */
    public boolean onFailed(RouterException e) {
        return false;
    }
}
