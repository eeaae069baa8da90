package com.ixvelia.welmevel.home.fragment;

/**
 * Has no members, so it only marks implementing types.
 */
public interface HomeFeedMarker {
}
