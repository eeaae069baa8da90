// Stand-in for the LINE SDK's com.linecorp.linesdk.openchat.OpenChatRoomInfo: a created open chat
// room, its id and its link.
package com.linecorp.linesdk.openchat;

public class OpenChatRoomInfo {
    private final String roomId;
    private final String landingPageUrl;

    public OpenChatRoomInfo(String roomId, String landingPageUrl) {
        this.roomId = roomId;
        this.landingPageUrl = landingPageUrl;
    }
}
