package region

/**
 * Found with ServiceLoader: whether device and location facts must be left out of reports (a
 * restricted region).
 */
interface PrivacyGuard {
    fun isRestricted(): Boolean
}
