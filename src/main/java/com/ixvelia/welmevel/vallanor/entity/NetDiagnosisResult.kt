/*
 * Groups one diagnosis report: a behavior type, the basic, network, domain and location parts, and
 * a list of per-request trails, each nullable.
 */
package com.ixvelia.welmevel.vallanor.entity

class NetDiagnosisResult {
    var behaviorType: String? = null
    var basicInfo: BasicInfo? = null
    var userNetInfo: UserNetInfo? = null
    var domainInfo: DomainInfo? = null
    var locationInfo: LocationInfo? = null
    var netTrailList: ArrayList<NetTrailInfo>? = null
}
