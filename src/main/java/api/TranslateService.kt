package api

/**
 * Translates page texts for the native account bridge (AccountBridge.translate). The callback gets
 * the target language and the translations, or "-1" with "status" and "message" on failure.
 * Found with ServiceLoader.
 */
interface TranslateService {
    fun translate(contents: List<Map<String, Any>>, callback: (String, Map<String, String>) -> Unit)
}
