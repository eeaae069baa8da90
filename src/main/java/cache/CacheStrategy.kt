package cache

import okhttp3.Request
import okhttp3.Response

/**
 * Where CacheInterceptor keeps responses of requests that set a CacheMode: get gives the stored
 * response for a request (null when none), put stores a response and hands it back readable.
 */
interface CacheStrategy {
    fun get(request: Request): Response?

    fun put(response: Response): Response
}
