/*
 * Subclasses DispatcherAction without overriding or adding any behavior of its own.
 */
package com.ixvelia.welmevel.initialize.route

import com.ixvelia.welmevel.preloaddispatcher.route.DispatcherAction

class TEODispatcherAction : DispatcherAction()
