package immersive

/**
 * Service (ServiceLoader) of the in-page translation: the language pages are translated into ("" when
 * none), whether the feature is on, and translating texts.
 */
interface ImmersiveProvider {
    fun currentImmersiveLanguage(): String

    fun isImmersiveEnabled(): Boolean

    /** Translates list; callback gets the detected source language and each text's translation. */
    fun translate(list: List<String>, callback: (String, Map<String, String>) -> Unit)
}
