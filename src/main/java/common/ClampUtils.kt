package common

/**
 * Base of the domain choices DomainSpeedAction works with: the measured optimal domain
 * (OptimalDomainWrapper) or the fallback list (FallbackDomains).
 */
abstract class ClampUtils
