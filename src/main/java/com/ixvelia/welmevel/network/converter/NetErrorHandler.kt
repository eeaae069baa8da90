package com.ixvelia.welmevel.network.converter

/**
 * The app's handler for failed requests that nobody caught (set by the client setup as
 * NetworkConfig.errorHandler): the network module's message for the kind of failure, logged and
 * shown as a toast.
 */
class NetErrorHandler : com.ixvelia.network.NetErrorHandler
