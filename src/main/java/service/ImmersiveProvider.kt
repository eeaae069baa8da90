package service

/**
 * Found with ServiceLoader: the page translation (immersive mode) other modules read and use.
 */
interface ImmersiveProvider {
    fun currentImmersiveLanguage(): String

    fun isImmersiveEnabled(): Boolean

    fun translate(list: List<String>, callback: (String, Map<String, String>) -> Unit)
}
