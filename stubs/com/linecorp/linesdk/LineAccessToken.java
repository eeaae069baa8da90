// Stand-in for the LINE SDK's com.linecorp.linesdk.LineAccessToken: the token with its lifetime,
// read from a parcel.
package com.linecorp.linesdk;

import android.os.Parcel;

public class LineAccessToken {
    private final String tokenString;
    private final long expiresInMillis;
    private final long issuedClientTimeMillis;

    public LineAccessToken(Parcel in) {
        tokenString = in.readString();
        expiresInMillis = in.readLong();
        issuedClientTimeMillis = in.readLong();
    }
}
