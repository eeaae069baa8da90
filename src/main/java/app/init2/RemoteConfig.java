package app.init2;

/**
 * A parsed config answer: size holds the answer's code (0 = success), state the list of
 * ConfigItem.
 */
public final class RemoteConfig {
    public Object state;
    public int size;
}
