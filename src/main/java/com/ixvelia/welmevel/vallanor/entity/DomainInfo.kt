/*
 * Host, its resolved IP and a nullable connect flag, where null means not yet set.
 */
package com.ixvelia.welmevel.vallanor.entity

class DomainInfo {
    var host: String? = null
    var hostip: String? = null
    var connectstatus: Boolean? = null
}
