package listener;

/**
 * Receives what a CALL route answers (for example the login route answers once the user has
 * logged in); Router.setExceptionListener attaches it.
 */
public abstract class ResultCallback<T> {
    public abstract void onSuccess(T result);
}
