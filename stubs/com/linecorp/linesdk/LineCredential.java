// Stand-in for the LINE SDK's com.linecorp.linesdk.LineCredential: an access token with its
// scopes, read from a parcel.
package com.linecorp.linesdk;

import android.os.Parcel;

import java.util.List;

public class LineCredential {
    private final LineAccessToken accessToken;
    private final List<String> scopes;

    public LineCredential(Parcel in) {
        accessToken = new LineAccessToken(in);
        scopes = in.createStringArrayList();
    }
}
