package linescope

/**
 * The LINE login permissions the app asks for: the profile and the email address.
 */
enum class LineScope {
    PROFILE,
    EMAIL
}
