package app.config

/**
 * Service (ServiceLoader) naming the server environment the app runs against: "pre" for the
 * pre-release servers, anything else (or no service) for production.
 */
interface ContextProvider {
    fun getEnvironment(): String?
}
