package app.events

/** The SDK API's endpoints under its base URL (SdkReporter: /connect for APP_ACTIVE, /data for the rest). */
enum class ApiEndpoint {
    CONNECT,
    DATA
}
