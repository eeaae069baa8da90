package pluginapi

/**
 * Told when a debug plugin's item is tapped (AbstractPlugin.callback); no plugin of this build
 * sets one.
 */
interface PluginCallback
