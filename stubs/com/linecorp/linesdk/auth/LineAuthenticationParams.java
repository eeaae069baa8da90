// Stand-in for the LINE SDK's com.linecorp.linesdk.auth.LineAuthenticationParams: the scopes a login
// asks for.
package com.linecorp.linesdk.auth;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public class LineAuthenticationParams {
    private final List<?> scopes;

    public LineAuthenticationParams(a_2 builder) {
        scopes = builder.a != null ? new ArrayList<>(builder.a) : new ArrayList<>();
    }

    public LineAuthenticationParams(Parcel in) {
        scopes = in.createStringArrayList();
    }
}
