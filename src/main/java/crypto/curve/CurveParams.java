/*
 * Immutable holder for curve parameters: a prime, two coordinate pairs, an order, a seed and a
 * version. The constructor checks both pairs before any field is set. A pair of the wrong size, or
 * one with a null entry, throws IllegalArgumentException naming it v1 or v2. A null array throws
 * NullPointerException from the length check.
 */
package crypto.curve;

import java.math.BigInteger;

public final class CurveParams {
    public final BigInteger prime, pointX, pointY, otherX, otherY, order, seed;
    public final int version;

    public CurveParams(BigInteger prime, BigInteger[] point, BigInteger[] other, BigInteger order, BigInteger seed, int version) {
        requireExactlyTwo(point, "v1");
        requireExactlyTwo(other, "v2");
        this.prime = prime;
        this.pointX = point[0];
        this.pointY = point[1];
        this.otherX = other[0];
        this.otherY = other[1];
        this.order = order;
        this.seed = seed;
        this.version = version;
    }

    public static void requireExactlyTwo(BigInteger[] array, String name) {
        if (array.length != 2 || array[0] == null || array[1] == null) {
            throw new IllegalArgumentException("'" + name + "' must consist of exactly 2 (non-null) values");
        }
    }
}
