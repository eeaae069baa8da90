package feature

/**
 * A feature switch as the application builds it at start.
 */
class FeatureSwitch(@JvmField val enabled: Boolean)
