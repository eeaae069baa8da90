/*
 * Pairs an OptimalDomain with the ClampUtils base class and gives it a shorter string form.
 */
package com.ixvelia.welmevel.vallanor.domain

import common.ClampUtils

data class OptimalDomainWrapper(val optimalDomain: OptimalDomain) : ClampUtils() {
    override fun toString(): String = "Optimal(domain=$optimalDomain)"
}
