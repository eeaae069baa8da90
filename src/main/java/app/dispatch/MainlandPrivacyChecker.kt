package app.dispatch

/**
 * Found with ServiceLoader: whether the mainland privacy rules apply to this user, in which case
 * device identifiers are not collected (jsapi DeviceId, nativeability risk info).
 */
interface MainlandPrivacyChecker {
    fun isMainlandAccessAllowed(): Boolean
}
