package animation

/**
 * Which launch animation to play and how long the launch screen waits: the long one on a first
 * launch of this version, the short one otherwise.
 */
data class AnimationConfig(val animation: String, val delay: Long, val isFirstLaunch: Boolean)
