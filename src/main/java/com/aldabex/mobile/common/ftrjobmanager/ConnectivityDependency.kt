/*
 * Connectivity check: isSatisfied reads the "timeout" entry from its options and waits on the
 * network monitor, using awaitAvailability(timeout) when it is non-null and awaitNetwork
 * otherwise.
 */
package com.aldabex.mobile.common.ftrjobmanager

import app.net.NetworkMonitor

class ConnectivityDependency(
    private val connectivityDetector: NetworkMonitor = NetworkMonitor
) : Dependency {

    override val identifier: String = "connectivity_dependency"

    override suspend fun isSatisfied(properties: Map<String, Any?>): Boolean {
        val timeout: Long? by properties
        return if (timeout != null) {
            connectivityDetector.awaitAvailability(timeout!!)
        } else {
            connectivityDetector.awaitNetwork()
        }
    }
}
