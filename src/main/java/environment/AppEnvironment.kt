package environment

/**
 * The app's runtime environment, handed to AppContextHolder when the application is built.
 */
class AppEnvironment
