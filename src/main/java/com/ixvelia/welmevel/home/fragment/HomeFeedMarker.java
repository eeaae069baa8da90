package com.ixvelia.welmevel.home.fragment;

/**
 * Has no members, so it only marks implementing types.
 */
public interface HomeFeedMarker {
    // The page lifecycle moments passed on to the blocks' controllers
    HomeFeedMarker Resume = new HomeFeedMarker() {};
    HomeFeedMarker Pause = new HomeFeedMarker() {};
    HomeFeedMarker Destroy = new HomeFeedMarker() {};
    HomeFeedMarker Start = new HomeFeedMarker() {};
}
