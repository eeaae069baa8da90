package plugin

/**
 * Marks a handler of the app's click and channel callbacks.
 */
interface ClickHandler
