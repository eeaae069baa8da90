package privacy

/**
 * Whether the user turned privacy mode on; device identifiers are then left out of what the app
 * sends. Found with ServiceLoader.
 */
interface PrivacyService {
    fun isPrivacyModeEnabled(): Boolean
}
