/*
 * Final subclass of DispatcherAction that adds nothing and inherits all of its behavior.
 */
package com.ixvelia.welmevel.initialize.route;

import com.ixvelia.welmevel.preloaddispatcher.route.DispatcherAction;

public final class TEODispatcherAction extends DispatcherAction {
}
