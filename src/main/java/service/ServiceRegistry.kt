package service

import java.util.concurrent.ConcurrentHashMap

/**
 * Cache of services found with ServiceLoader, keyed by the service interface. A lookup that
 * found nothing stores the NONE marker, so later lookups skip ServiceLoader. The other names
 * are the same map and the same marker.
 */
object ServiceRegistry {
    @JvmField
    val services: ConcurrentHashMap<Class<*>, Any?> = ConcurrentHashMap()

    @JvmField
    val cache = services

    @JvmField
    val serviceCache = services

    @JvmField
    val NONE: Any = Any()

    @JvmField
    val NOT_FOUND = NONE

    @JvmField
    val nullMarker = NONE

    @JvmField
    val EMPTY = NONE

    @JvmField
    val MISSING = NONE

    @JvmField
    val missing = NONE

    @JvmField
    val missingService = NONE

    @JvmField
    val emptyMarker = NONE

    @JvmField
    val absent = NONE

    @JvmField
    val NO_SERVICE = NONE

    @JvmField
    val emptyService = NONE

    @JvmField
    val instances = services
}
