package app.core.api;

/**
 * The type DefaultSingleton stands for; its users call no members through it.
 */
public interface ConfigItem {
}
