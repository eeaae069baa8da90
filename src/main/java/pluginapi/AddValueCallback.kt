package pluginapi

/**
 * Told when a value is added to a debug plugin (AbstractPlugin.addValueCallback); no plugin of
 * this build sets one.
 */
interface AddValueCallback
