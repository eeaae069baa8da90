package listeners

/** Told when the route config pull is over (pullConfig): always with an empty result, after a success or a failure. */
fun interface ResultCallback {
    fun onSuccess(result: String)
}
