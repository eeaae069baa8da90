package indicator

/**
 * The codeless event matcher of app events; one instance is shared.
 */
class CodelessMatcher {
    companion object {
        @JvmField
        var instance: CodelessMatcher? = null
    }
}
