package service

/**
 * Found with ServiceLoader: attribution events and ids reported through Adjust.
 */
interface AdjustInterface {
    fun reportEvent(eventToken: String)

    fun reportAdId()
}
