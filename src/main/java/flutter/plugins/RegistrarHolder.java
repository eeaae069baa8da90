/*
 * Wraps the embedding-engine PluginRegistry given at construction, and the reference is never
 * reassigned.
 */
package flutter.plugins;

import io.flutter.embedding.engine.plugins.PluginRegistry;

public final class RegistrarHolder {

    public final PluginRegistry registry;

    public RegistrarHolder(final PluginRegistry registry) {
        this.registry = registry;
    }

}
