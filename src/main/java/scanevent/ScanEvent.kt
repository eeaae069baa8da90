package scanevent

/** Posted on the EventBus when the scan screen closes: the decoded text, or "" when nothing was read. */
class ScanEvent(val text: String?)
