// Stand-in for the LINE SDK's com.linecorp.linesdk.auth.LineAuthenticationConfig: the channel
// configuration of a login, made from the app's config builder (or read from a parcel).
package com.linecorp.linesdk.auth;

import android.os.Parcel;

public class LineAuthenticationConfig {
    private final Object source;

    public LineAuthenticationConfig(Object builder) {
        source = builder;
    }

    public LineAuthenticationConfig(Parcel in) {
        source = in.readString();
    }
}
