package com.ixvelia.network.internal

import kotlinx.coroutines.Deferred

/**
 * The pending result of a request started with async; await() gives the converted response or
 * throws the request's failure.
 */
class DeferredRequest<M>(private val deferred: Deferred<M>) : Deferred<M> by deferred
