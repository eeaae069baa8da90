package com.ixvelia.welmevel.member.view;

public interface MemberViewMarker {
    /** A tap on a member right or on "more"; the screen reports it. */
    default void reportClick(String name) {
    }
}
