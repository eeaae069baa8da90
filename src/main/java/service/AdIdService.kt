package service

/**
 * Found with ServiceLoader: the service that knows the device's advertising id. Callers cast the
 * implementation to its config type and read "google_ad_id" from it.
 */
interface AdIdService
