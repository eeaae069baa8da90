package listeners

/**
 * A listener on the activity lifecycle trace of ActivityLifecycleDispatcher's last kind; it is
 * kept in CallbackRegistry.listeners. The dispatcher calls no members of it.
 */
interface LifecycleListener
