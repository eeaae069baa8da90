// Stand-in for the LINE SDK's com.linecorp.linesdk.LineProfile: a user's profile, read from a
// parcel.
package com.linecorp.linesdk;

import android.os.Parcel;

public class LineProfile {
    private final String userId;
    private final String displayName;
    private final String pictureUrl;
    private final String statusMessage;

    public LineProfile(Parcel in) {
        userId = in.readString();
        displayName = in.readString();
        pictureUrl = in.readString();
        statusMessage = in.readString();
    }
}
