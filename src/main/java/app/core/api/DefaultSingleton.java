/*
 * Stateless ConfigItem shared through the single INSTANCE field.
 */
package app.core.api;

public final class DefaultSingleton implements ConfigItem {
    public static final DefaultSingleton INSTANCE = new DefaultSingleton();
}
