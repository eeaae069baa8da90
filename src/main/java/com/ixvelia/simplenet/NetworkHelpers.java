/*
 * Holds one shared hostname verifier and one trust manager, each created once when the class
 * loads.
 */
package com.ixvelia.simplenet;

import com.ixvelia.datasender.TrustAllManager;
import com.ixvelia.network.utils.TrustAllHostnameVerifier;

public abstract class NetworkHelpers {
    public static final TrustAllHostnameVerifier helper = new TrustAllHostnameVerifier();
    public static final TrustAllManager dataSender = new TrustAllManager();
}
