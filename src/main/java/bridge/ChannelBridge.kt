package bridge

/**
 * The app's distribution channel (WxPayPlugin offers WeChat Pay only on a channel ending in
 * "google"). Found with ServiceLoader.
 */
interface ChannelBridge {
    val channel: String?
}
