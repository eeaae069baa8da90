package service;

/**
 * The attribution module as the rest of the app reaches it (found with ServiceLoader): reports an
 * event by its attribution token.
 */
public interface AdjustInterface {
    void reportEvent(String eventToken);
}
