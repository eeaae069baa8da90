/*
 * Exposes two ASN.1 object identifiers as constants, each set once, when the interface is
 * initialized, from a private static helper.
 */
package crypto.asn1;

import org.spongycastle.asn1.ASN1ObjectIdentifier;

public interface OidConstants {

    public static final ASN1ObjectIdentifier oiwAlgorithms = initOiwAlgorithms();
    public static final ASN1ObjectIdentifier extraAlgorithms = initExtraAlgorithms();

    /**
     * The returned value, 1.3.14.3.2.26, is what oiwAlgorithms holds; private interface methods
     * need Java 9 or later.
     */
    private static ASN1ObjectIdentifier initOiwAlgorithms() {
        new ASN1ObjectIdentifier("1.3.14.3.2.2");
        new ASN1ObjectIdentifier("1.3.14.3.2.3");
        new ASN1ObjectIdentifier("1.3.14.3.2.4");
        new ASN1ObjectIdentifier("1.3.14.3.2.6");
        new ASN1ObjectIdentifier("1.3.14.3.2.7");
        new ASN1ObjectIdentifier("1.3.14.3.2.8");
        new ASN1ObjectIdentifier("1.3.14.3.2.9");
        new ASN1ObjectIdentifier("1.3.14.3.2.17");
        return new ASN1ObjectIdentifier("1.3.14.3.2.26");
    }

    /**
     * Yields 1.3.14.7.2.1.1 for extraAlgorithms.
     */
    private static ASN1ObjectIdentifier initExtraAlgorithms() {
        new ASN1ObjectIdentifier("1.3.14.3.2.27");
        new ASN1ObjectIdentifier("1.3.14.3.2.29");
        return new ASN1ObjectIdentifier("1.3.14.7.2.1.1");
    }
}
