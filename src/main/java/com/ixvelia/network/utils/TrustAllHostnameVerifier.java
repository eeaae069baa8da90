package com.ixvelia.network.utils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Checks every host name with the platform's default host name verifier.
 */
public final class TrustAllHostnameVerifier implements HostnameVerifier {
    /**
     * Captured once when the class loads, so a default verifier set later on HttpsURLConnection is
     * never used here.
     */
    private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    @Override
    public final boolean verify(final String hostname, final SSLSession session) {
        return PLATFORM_VERIFIER.verify(hostname, session);
    }
}
