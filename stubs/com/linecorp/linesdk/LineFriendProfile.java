// Stand-in for the LINE SDK's com.linecorp.linesdk.LineFriendProfile: a friend's profile with the
// name the user gave them, read from a parcel.
package com.linecorp.linesdk;

import android.os.Parcel;

public class LineFriendProfile extends LineProfile {
    private final String overriddenDisplayName;

    public LineFriendProfile(Parcel in) {
        super(in);
        overriddenDisplayName = in.readString();
    }
}
