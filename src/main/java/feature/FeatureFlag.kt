package feature

/**
 * A feature flag value the application keeps in AppGlobals.
 */
class FeatureFlag(@JvmField val enabled: Boolean)
