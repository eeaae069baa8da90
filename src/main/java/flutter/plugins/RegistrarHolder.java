package flutter.plugins;

/**
 * Holds one registry reference, fixed at construction.
 */
public final class RegistrarHolder {

    public final PluginHost registry;

    public RegistrarHolder(final PluginHost registry) {
        this.registry = registry;
    }

}
