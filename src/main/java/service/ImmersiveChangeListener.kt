package service

/**
 * Found with ServiceLoader: told the language pages are translated into ("" when translation
 * stops).
 */
interface ImmersiveChangeListener {
    fun onImmersiveChange(locale: String)
}
