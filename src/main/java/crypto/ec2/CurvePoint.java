/*
 * Abstract field-element arithmetic (add, multiply, square, invert, sqrt, BigInteger conversion),
 * plus static helpers for windowed-NAF scalar multiplication. getWindowNaf turns a scalar into
 * signed odd digits. precomputeWnaf builds a table of odd multiples of a point and their
 * negations, caches it on the curve under "bc_wnaf", and grows any table already cached there. The
 * concrete instance methods take bit length, oddness, zero and one tests and the byte encoding
 * from toBigInteger, so a subclass supplies only the abstract operations.
 */
package crypto.ec2;

import java.math.BigInteger;

import field.FieldInfo;

public abstract class CurvePoint implements CurveElement
{

    /**
     * Read only by toString, where the value 3 selects hex output.
     */
    public final int coord;

    public CurvePoint(int coord)
    {
        this.coord = coord;
    }

    // Signed-digit (width-w NAF) representation of k, lowest digit first.
    public static byte[] getWindowNaf(int width, BigInteger k)
    {
        // A zero k leaves this shared empty array as the result in both branches.
        byte naf[] = EMPTY_BYTES;
        if (width == 2)
        {
            if (k.signum() != 0)
            {
                // Width 2 uses 3k xor k: a set bit i marks a nonzero digit at position i-1,
                // negative when bit i of k is set. For k=7: 3k=21 (10101), xor=10010, so
                // naf=[-1,0,0,1], which is -1+8=7.
                BigInteger threeK = k.shiftLeft(1).add(k);
                int length = threeK.bitLength();
                naf = new byte[length - 1];
                BigInteger diff = threeK.xor(k);
                int bit = 1;
                while (true)
                {
                    if (bit >= length - 1)
                    {
                        break;
                    }
                    if (diff.testBit(bit))
                    {
                        byte digit;
                        if (k.testBit(bit))
                        {
                            digit = -1;
                        } else
                        {
                            digit = 1;
                        }
                        naf[bit - 1] = digit;
                        // After a nonzero digit the next position is skipped, because NAF never
                        // has two adjacent nonzero digits.
                        bit++;
                    }
                    bit++;
                }
                // The top bit of 3k always yields a final digit of +1.
                naf[length - 2] = 1;
            }
        } else
        {
            if (width < 2 || width > 8)
            {
                throw new IllegalArgumentException("'width' must be in the range [2, 8]");
            }
            if (k.signum() != 0)
            {
                // One slot beyond bitLength leaves room for a carry out of the top window.
                naf = new byte[1 + k.bitLength()];
                int pow2 = 1 << width;
                int mask = pow2 - 1;
                int sign = pow2 >>> 1;
                boolean carry = false;
                int pos = 0;
                int length = 0;
                while (pos <= k.bitLength())
                {
                    // Bits equal to the carry produce zero digits, so the scan just moves on.
                    if (k.testBit(pos) == carry)
                    {
                        pos++;
                    } else
                    {
                        // Shifting k puts the window at bit 0, so pos is now relative to the
                        // previous digit.
                        k = k.shiftRight(pos);
                        int digit = mask & k.intValue();
                        if (carry)
                        {
                            digit++;
                        }
                        // A digit with the top window bit set becomes negative by subtracting
                        // 2^width, and a carry moves into the next window. Width 3, k=7: digit 7
                        // becomes -1 with carry, then the next window gives 1 three places up, so
                        // naf=[-1,0,0,1].
                        if ((digit & sign) != 0)
                        {
                            carry = true;
                        } else
                        {
                            carry = false;
                        }
                        if (carry)
                        {
                            digit -= pow2;
                        }
                        int index;
                        if (length > 0)
                        {
                            // length already counts the previous digit's slot, so pos drops by one
                            // to place this digit pos places above that one.
                            pos--;
                        }
                        index = length + pos;
                        length = index + 1;
                        naf[index] = (byte)digit;
                        pos = width;
                    }
                }
                // Unused high slots are trimmed off, so the array length equals the index of the
                // top digit plus one.
                if (naf.length > length)
                {
                    byte trimmed[] = new byte[length];
                    System.arraycopy(naf, 0, trimmed, 0, length);
                    naf = trimmed;
                }
            }
        }
        return naf;
    }

    public static WnafInfo asWnafInfo(KeyValueStore store)
    {
        // Only a stored WnafInfo is reused; null or any other type gets a fresh, empty table.
        if (store != null && store instanceof WnafInfo)
        {
            return (WnafInfo)store;
        }
        WnafInfo info = new WnafInfo();
        info.points = null;
        info.negatedPoints = null;
        info.twicePoint = null;
        return info;
    }

    public static boolean isPrimeFieldType(FieldInfo fieldInfo)
    {
        // A field dimension of 1 is taken here to mean a prime field.
        return fieldInfo.getDimension() == 1;
    }

    // Fills the cached table of odd multiples of p (and their negations) needed for the given width.
    public static WnafInfo precomputeWnaf(Point p, int width)
    {
        Curve curve = p.curve;
        WnafInfo info = asWnafInfo(curve.getPrecomputed(p, "bc_wnaf"));
        int negatedCount = 0;
        // The table holds the odd multiples P, 3P, …, (2·required−1)P. Width 5 needs 8 entries, up
        // to 15P; width 2 or less needs just P.
        int required = 1 << Math.max(0, width - 2);
        Point points[] = info.points;
        int existing;
        if (points == null)
        {
            points = EMPTY_POINTS;
            existing = 0;
        } else
        {
            existing = points.length;
        }
        if (existing < required)
        {
            Point grown[] = new Point[required];
            System.arraycopy(points, 0, grown, 0, points.length);
            // A single-entry table only needs p itself in normalized form.
            if (required == 1)
            {
                grown[0] = p.normalize();
            } else
            {
                int next;
                if (existing == 0)
                {
                    grown[0] = p;
                    next = 1;
                } else
                {
                    next = existing;
                }
                CurvePoint isoZ = null;
                if (required == 2)
                {
                    grown[1] = p.threeTimes();
                } else
                {
                    Point twiceP = info.twicePoint;
                    Point last = grown[next - 1];
                    if (twiceP == null)
                    {
                        // 2P is computed once and kept in info.twicePoint, so a later call that
                        // grows the table reuses it.
                        twiceP = grown[0].twice();
                        info.twicePoint = twiceP;
                        // For prime fields of at least 64 bits in coordinate systems 2, 3 or 4, 2P
                        // is rebuilt from its x and Y values, and the running point is scaled by
                        // Z² and Z³. isoZ then goes to normalizeAll with the new entries.
                        if (!twiceP.isInfinity() && isPrimeFieldType(curve.field) && curve.getFieldSize() >= 64)
                        {
                            int coordinateSystem = curve.coordinateSystem;
                            if (coordinateSystem == 2 || coordinateSystem == 3 || coordinateSystem == 4)
                            {
                                isoZ = twiceP.getZ();
                                twiceP = curve.createPoint(twiceP.x.toBigInteger(), twiceP.getY().toBigInteger(), false);
                                CurvePoint iso2 = isoZ.square();
                                CurvePoint iso3 = iso2.multiply(isoZ);
                                last = last.scaleX(iso2).scaleY(iso3);
                                // When the table was empty, the scaled p replaces grown[0], so it
                                // matches the rebuilt 2P used in the additions.
                                if (existing == 0)
                                {
                                    grown[0] = last;
                                }
                            }
                        }
                    }
                    for (; next < required; next++)
                    {
                        // Adding 2P to the last odd multiple gives the next one: P, 3P, 5P, and so
                        // on.
                        last = last.add(twiceP);
                        grown[next] = last;
                    }
                }
                // Only the newly added slots, from index existing onward, are normalized.
                curve.normalizeAll(grown, existing, required - existing, isoZ);
            }
            points = grown;
        }
        info.points = points;
        Point negated[] = info.negatedPoints;
        if (negated == null)
        {
            negated = new Point[required];
        } else
        {
            negatedCount = negated.length;
            if (negatedCount < required)
            {
                Point grownNegated[] = new Point[required];
                System.arraycopy(negated, 0, grownNegated, 0, negated.length);
                negated = grownNegated;
            }
        }
        // Only slots with no negation yet are filled; cached negations are kept.
        for (; negatedCount < required; negatedCount++)
        {
            negated[negatedCount] = points[negatedCount].negate();
        }

        info.negatedPoints = negated;
        // Writing back lets the next call for the same point start from this larger table.
        curve.setPrecomputed(p, "bc_wnaf", info);
        return info;
    }

    public abstract CurvePoint add2(CurvePoint other);

    public abstract CurvePoint negate();

    public int bitLength2()
    {
        return toBigInteger().bitLength();
    }

    public abstract CurvePoint subtract(CurvePoint other);

    public byte[] getEncoded()
    {
        // Unsigned big-endian bytes padded to ceil(fieldSize/8); a 255-bit field gives 32 bytes.
        return org.spongycastle.util.BigIntegers.asUnsignedByteArray((getFieldSize() + 7) / 8, toBigInteger());
    }

    public abstract int getFieldSize();

    public abstract CurvePoint invert();

    public boolean isOdd()
    {
        return toBigInteger().testBit(0);
    }

    public boolean isOne()
    {
        // A bit length of exactly 1 means the value is 1.
        return bitLength2() == 1;
    }

    public boolean isZero()
    {
        return toBigInteger().signum() == 0;
    }

    public abstract CurvePoint multiply(CurvePoint other);

    public CurvePoint multiplyAdd(CurvePoint b, CurvePoint x, CurvePoint y)
    {
        // Computes this·b + x·y.
        return multiply(b).add2(x.multiply(y));
    }

    public CurvePoint multiplyDivide(CurvePoint b, CurvePoint x, CurvePoint y)
    {
        // Computes this·b divided by x·y.
        return multiply(b).divide(x.multiply(y));
    }

    public abstract Point scalarMultiply(Point point, BigInteger k);

    public abstract CurvePoint sqrt();

    public abstract CurvePoint square();

    public abstract CurvePoint divide(CurvePoint other);

    public abstract BigInteger toBigInteger();

    @Override
    public String toString()
    {
        switch (coord)
        {
        default:
            return super.toString();

        case 3:
            return toBigInteger().toString(16);
        }
    }

    public abstract CurvePoint twice();

    public CurvePoint twiceAddProduct(CurvePoint x, CurvePoint y)
    {
        // Computes twice() of this, plus x·y.
        return twice().add2(x.multiply(y));
    }

    public CurvePoint twiceRepeated(int times)
    {
        CurvePoint result = this;
        // A times of zero or less returns this unchanged.
        for (int count = 0; count < times; count++)
        {
            result = result.twice();
        }

        return result;
    }

    public static final int PRECOMP_SIZES[] = {
        13, 41, 121, 337, 897, 2305
    };
    /**
     * Shared zero-length arrays, so empty results need no new allocation.
     */
    public static final byte EMPTY_BYTES[] = new byte[0];
    public static final int EMPTY_INTS[] = new int[0];
    public static final Point EMPTY_POINTS[] = new Point[0];

}
