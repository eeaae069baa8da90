package crypto.asn1;

import C6.k;

public interface OidConstants {

    public static final k oiwAlgorithms = initOiwAlgorithms();
    public static final k extraAlgorithms = initExtraAlgorithms();

    private static k initOiwAlgorithms() {
        new k("1.3.14.3.2.2");
        new k("1.3.14.3.2.3");
        new k("1.3.14.3.2.4");
        new k("1.3.14.3.2.6");
        new k("1.3.14.3.2.7");
        new k("1.3.14.3.2.8");
        new k("1.3.14.3.2.9");
        new k("1.3.14.3.2.17");
        return new k("1.3.14.3.2.26");
    }

    private static k initExtraAlgorithms() {
        new k("1.3.14.3.2.27");
        new k("1.3.14.3.2.29");
        return new k("1.3.14.7.2.1.1");
    }
}
