package app.events

/**
 * The reporter's request log step (SdkReporter.sendRequest runs it for each request): it formats the
 * request's target, headers and body, and writes them nowhere in this build.
 */
class RequestLogInterceptor
