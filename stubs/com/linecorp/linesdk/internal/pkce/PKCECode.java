// Stand-in for the LINE SDK's com.linecorp.linesdk.internal.pkce.PKCECode: the PKCE verifier of a
// login, read from a parcel.
package com.linecorp.linesdk.internal.pkce;

import android.os.Parcel;

public class PKCECode {
    private final String verifier;

    public PKCECode(Parcel in) {
        verifier = in.readString();
    }
}
