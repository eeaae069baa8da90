/*
 * Declares an empty interface whose implementers gain only the type itself.
 */
package com.ixvelia.welmevel.nettrack;

public interface NetTrackObserver {

}
