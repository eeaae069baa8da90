// Stand-in for the LINE SDK's com.linecorp.linesdk.auth.LineLoginResult: how a login ended, with the
// ID token when it succeeded.
package com.linecorp.linesdk.auth;

import android.os.Parcel;

import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineIdToken;

public class LineLoginResult {
    private final LineApiResponseCode responseCode;
    private final LineIdToken lineIdToken;
    private final LineApiError errorData;

    private LineLoginResult(LineApiResponseCode responseCode, LineIdToken lineIdToken, LineApiError errorData) {
        this.responseCode = responseCode;
        this.lineIdToken = lineIdToken;
        this.errorData = errorData;
    }

    public LineLoginResult(Parcel in) {
        responseCode = LineApiResponseCode.valueOf(in.readString());
        lineIdToken = in.readInt() != 0 ? new LineIdToken(in) : null;
        errorData = new LineApiError(in);
    }

    public static LineLoginResult internalError(String message) {
        return new LineLoginResult(LineApiResponseCode.INTERNAL_ERROR, null, new LineApiError(message));
    }

    public static LineLoginResult canceled() {
        return new LineLoginResult(LineApiResponseCode.CANCEL, null, LineApiError.DEFAULT);
    }

    public LineApiResponseCode getResponseCode() {
        return responseCode;
    }

    public LineIdToken getLineIdToken() {
        return lineIdToken;
    }
}
