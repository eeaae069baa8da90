/*
 * Arithmetic modulo a fixed 256-bit prime P, held as eight 32-bit limbs with the lowest limb first
 * (modulusP). Addition, subtraction, multiplication and squaring use the Nat256 routines for the
 * raw result, then bring it back below P. reduceWide collapses a 512-bit product, reduceOverflow
 * absorbs the leftover carry word, and reduceCarry subtracts P once. Every fold relies on 2^256 ≡
 * 2^224 + 2^96 − 2^64 + 1 (mod P), which follows from the limbs of modulusP.
 */
package app.crypto.ec;

import org.spongycastle.math.raw.Nat256;

public abstract class FieldOps {
    public static final int[] modulusP = {-1, -1, 0, -1, -1, -1, -1, -2};
    public static final int[] reductionConst = {1, 0, -2, 1, 1, -2, 0, 2, -2, -3, 3, -2, -1, -1, 0, -2};

    /**
     * With both inputs below P the sum is below 2P, so at most one subtraction of P restores the
     * range.
     */
    public static void addModP(int[] x, int[] y, int[] z) {
        int t0 = Nat256.add(x, y, z);

        // P's top limb is 0xFFFFFFFE, so the full Nat256.gte comparison can only succeed when the
        // unsigned top limb is at least that; this shift test skips the comparison for most sums.
        // A carry out of limb 7 means the sum passed 2^256 and is certainly above P.
        if (t0 != 0 || ((z[7] >>> 1) >= Integer.MAX_VALUE && Nat256.gte(z, modulusP))) {
            reduceCarry(z);
        }
    }

    /**
     * Adds 2^256 − P = 2^224 + 2^96 − 2^64 + 1 limb by limb and drops the carry out of limb 7,
     * which modulo 2^256 subtracts P exactly once. t0 is a signed long and >>= 32 is arithmetic,
     * so the −1 at limb 2 moves on as a borrow.
     */
    public static void reduceCarry(int[] z) {
        long t0 = (z[0] & 0xFFFFFFFFL) + 1L;
        z[0] = (int) t0;
        t0 >>= 32;

        if (t0 != 0L) {
            t0 += z[1] & 0xFFFFFFFFL;
            z[1] = (int) t0;
            t0 >>= 32;
        }

        t0 += (z[2] & 0xFFFFFFFFL) - 1L;
        z[2] = (int) t0;
        t0 >>= 32;

        t0 += (z[3] & 0xFFFFFFFFL) + 1L;
        z[3] = (int) t0;
        t0 >>= 32;

        // Limbs 4 to 6 get no addend, so they only change when a carry leaves limb 3.
        if (t0 != 0L) {
            t0 += z[4] & 0xFFFFFFFFL;
            z[4] = (int) t0;
            t0 >>= 32;

            t0 += z[5] & 0xFFFFFFFFL;
            z[5] = (int) t0;
            t0 >>= 32;

            t0 += z[6] & 0xFFFFFFFFL;
            z[6] = (int) t0;
            t0 >>= 32;
        }

        t0 += (z[7] & 0xFFFFFFFFL) + 1L;
        z[7] = (int) t0;
    }

    /**
     * Builds the 512-bit product in a 16-limb scratch array, then reduces it into z.
     */
    public static void multiplyMod(int[] x, int[] y, int[] z) {
        int[] tt = new int[16];
        Nat256.mul(x, y, tt);
        reduceWide(tt, z);
    }

    /**
     * Treats zz[8..15] as a high part H and replaces H·2^256 with H·(2^224 + 2^96 − 2^64 + 1),
     * spreading each high limb over the low limbs with signed coefficients. xp20, xp21 and xp22
     * hold sums that several limbs share. The running carry t0 can be negative between limbs, and
     * what is left after limb 7 is a small overflow word.
     */
    public static void reduceWide(int[] zz, int[] z) {
        long x0 = zz[8] & 0xFFFFFFFFL;
        long x1 = zz[9] & 0xFFFFFFFFL;
        long x2 = zz[10] & 0xFFFFFFFFL;
        long x3 = zz[11] & 0xFFFFFFFFL;
        long x4 = zz[12] & 0xFFFFFFFFL;
        long x5 = zz[13] & 0xFFFFFFFFL;
        long x6 = zz[14] & 0xFFFFFFFFL;
        long x7 = zz[15] & 0xFFFFFFFFL;
        long xp7 = x5 + x6;
        long xp3 = x2 + x3;
        long xp22 = xp7 + (x7 << 1);
        long xp21 = x0 + x1 + xp7;
        long xp20 = xp3 + (x4 + x7) + xp21;

        long t0 = (zz[0] & 0xFFFFFFFFL) + xp20 + x5 + x6 + x7;
        z[0] = (int) t0;
        t0 >>= 32;

        t0 += ((zz[1] & 0xFFFFFFFFL) + xp20) - x0 + x6 + x7;
        z[1] = (int) t0;
        t0 >>= 32;

        t0 += (zz[2] & 0xFFFFFFFFL) - xp21;
        z[2] = (int) t0;
        t0 >>= 32;

        t0 += ((zz[3] & 0xFFFFFFFFL) + xp20) - x1 - x2 + x5;
        z[3] = (int) t0;
        t0 >>= 32;

        t0 += ((zz[4] & 0xFFFFFFFFL) + xp20) - xp3 - x0 + x6;
        z[4] = (int) t0;
        t0 >>= 32;

        t0 += ((zz[5] & 0xFFFFFFFFL) + xp22) + x2;
        z[5] = (int) t0;
        t0 >>= 32;

        t0 += ((zz[6] & 0xFFFFFFFFL) + x3) + x6 + x7;
        z[6] = (int) t0;
        t0 >>= 32;

        t0 += ((zz[7] & 0xFFFFFFFFL) + xp20) + xp22 + x4;
        z[7] = (int) t0;
        t0 >>= 32;

        // The int cast keeps the low 32 bits of the remaining multiple of 2^256, and
        // reduceOverflow reads them back as unsigned.
        reduceOverflow((int) t0, z);
    }

    /**
     * For a nonzero over, adds over·(2^256 − P) to z; over = 1 adds the same 2^224 + 2^96 − 2^64 +
     * 1 as reduceCarry. Afterwards P is subtracted once more if a carry left limb 7 or z still
     * reaches P.
     */
    public static void reduceOverflow(int over, int[] z) {
        long t0 = 0L;

        if (over != 0) {
            long overLong = over & 0xFFFFFFFFL;

            t0 += (z[0] & 0xFFFFFFFFL) + overLong;
            z[0] = (int) t0;
            t0 >>= 32;

            if (t0 != 0L) {
                t0 += z[1] & 0xFFFFFFFFL;
                z[1] = (int) t0;
                t0 >>= 32;
            }

            t0 += (z[2] & 0xFFFFFFFFL) - overLong;
            z[2] = (int) t0;
            t0 >>= 32;

            t0 += (z[3] & 0xFFFFFFFFL) + overLong;
            z[3] = (int) t0;
            t0 >>= 32;

            if (t0 != 0L) {
                t0 += z[4] & 0xFFFFFFFFL;
                z[4] = (int) t0;
                t0 >>= 32;

                t0 += z[5] & 0xFFFFFFFFL;
                z[5] = (int) t0;
                t0 >>= 32;

                t0 += z[6] & 0xFFFFFFFFL;
                z[6] = (int) t0;
                t0 >>= 32;
            }

            t0 += (z[7] & 0xFFFFFFFFL) + overLong;
            z[7] = (int) t0;
            t0 >>= 32;
        }

        if (t0 != 0L || ((z[7] >>> 1) >= Integer.MAX_VALUE && Nat256.gte(z, modulusP))) {
            reduceCarry(z);
        }
    }

    /**
     * Squares through Nat256.square, then uses the same wide reduction as multiplyMod.
     */
    public static void squareMod(int[] x, int[] z) {
        int[] tt = new int[16];
        Nat256.square(x, tt);
        reduceWide(tt, z);
    }

    /**
     * Squares x count times in a row with one scratch array, so count = 3 gives x^8. The first
     * squaring always runs, so a count of zero or less still squares once.
     */
    public static void squareRepeated(int[] x, int count, int[] z) {
        int[] tt = new int[16];
        Nat256.square(x, tt);
        reduceWide(tt, z);

        while (--count > 0) {
            Nat256.square(z, tt);
            reduceWide(tt, z);
        }
    }

    /**
     * On a borrow the wrapped difference is diff + 2^256. Subtracting 2^256 − P from it leaves
     * diff + P, which mirrors reduceCarry's steps: −1 at limbs 0, 3 and 7, and +1 at limb 2.
     */
    public static void subtractMod(int[] x, int[] y, int[] z) {
        int c = Nat256.sub(x, y, z);
        if (c != 0) {
            long t0 = (z[0] & 0xFFFFFFFFL) - 1L;
            z[0] = (int) t0;
            t0 >>= 32;

            if (t0 != 0L) {
                t0 += z[1] & 0xFFFFFFFFL;
                z[1] = (int) t0;
                t0 >>= 32;
            }

            t0 += (z[2] & 0xFFFFFFFFL) + 1L;
            z[2] = (int) t0;
            t0 >>= 32;

            t0 += (z[3] & 0xFFFFFFFFL) - 1L;
            z[3] = (int) t0;
            t0 >>= 32;

            if (t0 != 0L) {
                t0 += z[4] & 0xFFFFFFFFL;
                z[4] = (int) t0;
                t0 >>= 32;

                t0 += z[5] & 0xFFFFFFFFL;
                z[5] = (int) t0;
                t0 >>= 32;

                t0 += z[6] & 0xFFFFFFFFL;
                z[6] = (int) t0;
                t0 >>= 32;
            }

            t0 += (z[7] & 0xFFFFFFFFL) - 1L;
            z[7] = (int) t0;
        }
    }
}
