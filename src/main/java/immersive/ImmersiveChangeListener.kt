package immersive

/**
 * Service (ServiceLoader) told when the in-page translation language changes ("" when it stops).
 */
interface ImmersiveChangeListener {
    fun onImmersiveChange(language: String)
}
