package com.ixvelia.welmevel.member.view;

public interface MemberViewMarker {
}
