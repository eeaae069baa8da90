package service

/**
 * Found with ServiceLoader: the service that gives the app's basic device info. Callers cast the
 * implementation to its provider type and read the device box id from it.
 */
interface AppBasicInfoProvider
