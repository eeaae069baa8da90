// Stand-in for the LINE SDK's com.linecorp.linesdk.LineGroup: a chat group, read from a parcel.
package com.linecorp.linesdk;

import android.os.Parcel;

public class LineGroup {
    private final String groupId;
    private final String groupName;
    private final String pictureUrl;

    public LineGroup(Parcel in) {
        groupId = in.readString();
        groupName = in.readString();
        pictureUrl = in.readString();
    }
}
