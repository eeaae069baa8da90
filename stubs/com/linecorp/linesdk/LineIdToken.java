// Stand-in for the LINE SDK's com.linecorp.linesdk.LineIdToken: the raw ID token string, read from a
// parcel.
package com.linecorp.linesdk;

import android.os.Parcel;

public class LineIdToken {
    private final String rawString;

    public LineIdToken(Parcel in) {
        rawString = in.readString();
    }

    public String getRawString() {
        return rawString;
    }
}
