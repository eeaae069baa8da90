package lineinit

/**
 * Whether the LINE SDK set-up (LineSdkInitTask) has been started in this process.
 */
object LineSdkState {
    @Volatile
    var initialized: Boolean = false
}
