// Stand-in for the LINE SDK's com.linecorp.linesdk.LineApiError: an HTTP status (-1 when there was
// no HTTP exchange) with a message.
package com.linecorp.linesdk;

import android.os.Parcel;

import java.util.Objects;

public class LineApiError {
    public static final LineApiError DEFAULT = new LineApiError(-1, null);

    private final int httpResponseCode;
    private final String message;

    public LineApiError(String message) {
        this(-1, message);
    }

    public LineApiError(int httpResponseCode, String message) {
        this.httpResponseCode = httpResponseCode;
        this.message = message;
    }

    public LineApiError(Parcel in) {
        this(in.readInt(), in.readString());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LineApiError)) return false;
        LineApiError that = (LineApiError) o;
        return httpResponseCode == that.httpResponseCode && Objects.equals(message, that.message);
    }

    @Override
    public int hashCode() {
        return Objects.hash(httpResponseCode, message);
    }

    @Override
    public String toString() {
        return "LineApiError{httpResponseCode=" + httpResponseCode + ", message='" + message + "'}";
    }
}
