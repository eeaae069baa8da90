/*
 * Represents one element of a prime field as eight 32-bit int limbs and implements the CurvePoint
 * arithmetic contract for it. Each binary operation casts its argument to FieldElement, hands the
 * limb work to FieldOps or the word helpers working against FieldOps.modulusP, and wraps a freshly
 * allocated eight-limb array in a new instance. The overrides map to operations by their bodies:
 * add2 adds, subtract multiplies by an inverse, divide subtracts, twice squares, square takes a
 * root and sqrt negates.
 */
package app.crypto.ec;

import app.events2.MiscUtils;

import app.util.net.AppUtils;

import crypto.ec2.CurvePoint;

import arrays.ClampUtils;

import java.math.BigInteger;

public final class FieldElement extends CurvePoint {
    /**
     * Eight 32-bit words; negate's reduction check treats index 7 as the most significant word.
     */
    public int[] limbs;
    /**
     * Used only by getFieldSize and hashCode; the arithmetic itself works against
     * FieldOps.modulusP.
     */
    public static final BigInteger order = CurveParams.modulus;

    /**
     * Leaves limbs null, so limbs must be assigned before any arithmetic or comparison method is
     * called.
     */
    public FieldElement(int i) {
        super(i);
    }

    /**
     * Keeps the caller's array itself rather than a copy, so later writes to that array change
     * this element.
     */
    public FieldElement(int[] limbs) {
        super(3);
        this.limbs = limbs;
    }

    @Override
    public final CurvePoint add2(CurvePoint curvePoint) {
        int[] result = new int[8];
        FieldOps.addModP(this.limbs, ((FieldElement) curvePoint).limbs, result);
        return new FieldElement(result);
    }

    @Override
    public final CurvePoint negate() {
        int[] result = new int[8];
        // The top-limb test lets the full comparison run only when result[7] is 0xFFFFFFFE or
        // 0xFFFFFFFF, because result[7] >>> 1 reaches Integer.MAX_VALUE only for those two words.
        int carry = ClampUtils.increment(this.limbs, 8, result);
        // Reduce when the increment carried out or the result is not below the modulus
        if (carry != 0 || (result[7] >>> 1 >= Integer.MAX_VALUE && MiscUtils.isGreaterOrEqual(result, FieldOps.modulusP))) {
            FieldOps.reduceCarry(result);
        }
        return new FieldElement(result);
    }

    /**
     * Passes the argument's limbs to modInverse against modulusP, then multiplies that result by
     * this element in place, giving a field quotient.
     */
    @Override
    public final CurvePoint subtract(CurvePoint curvePoint) {
        int[] result = new int[8];
        AppUtils.modInverse(FieldOps.modulusP, ((FieldElement) curvePoint).limbs, result);
        FieldOps.multiplyMod(result, this.limbs, result);
        return new FieldElement(result);
    }

    /**
     * Compares the limb arrays word by word, so two limb forms of the same value compare unequal.
     * hashCode hashes the same eight words, which keeps the two methods consistent.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FieldElement)) {
            return false;
        }
        return MiscUtils.wordsEqual(this.limbs, ((FieldElement) obj).limbs);
    }

    @Override
    public final int getFieldSize() {
        return order.bitLength();
    }

    @Override
    public final int hashCode() {
        return order.hashCode() ^ ClampUtils.hashWords(this.limbs, 8);
    }

    @Override
    public final CurvePoint invert() {
        int[] result = new int[8];
        AppUtils.modInverse(FieldOps.modulusP, this.limbs, result);
        return new FieldElement(result);
    }

    @Override
    public final boolean isOne() {
        return MiscUtils.isOneWords(this.limbs);
    }

    @Override
    public final boolean isZero() {
        return MiscUtils.isZeroWords(this.limbs);
    }

    @Override
    public final CurvePoint multiply(CurvePoint curvePoint) {
        int[] result = new int[8];
        FieldOps.multiplyMod(this.limbs, ((FieldElement) curvePoint).limbs, result);
        return new FieldElement(result);
    }

    /**
     * Negates modulo modulusP. Zero is handled separately because modulusP minus 0 would leave
     * modulusP itself, which is not below the modulus.
     */
    @Override
    public final CurvePoint sqrt() {
        int[] result = new int[8];
        int[] x = this.limbs;
        if (MiscUtils.isZeroWords(x)) {
            MiscUtils.clearWords(result);
        } else {
            MiscUtils.subtractWords(FieldOps.modulusP, x, result);
        }
        return new FieldElement(result);
    }

    /**
     * Returns a square root of this element, or null when none exists. Callers must handle null. 0
     * and 1 are their own roots and come back as this.
     */
    @Override
    public final CurvePoint square() {
        int[] x = this.limbs;
        if (MiscUtils.isZeroWords(x) || MiscUtils.isOneWords(x)) {
            return this;
        }
        // Candidate root by an addition chain, accepted only if it squares back to x
        int[] t1 = new int[8];
        FieldOps.squareMod(x, t1);
        FieldOps.multiplyMod(t1, x, t1);
        int[] t2 = new int[8];
        FieldOps.squareRepeated(t1, 2, t2);
        FieldOps.multiplyMod(t2, t1, t2);
        int[] t3 = new int[8];
        FieldOps.squareRepeated(t2, 2, t3);
        FieldOps.multiplyMod(t3, t1, t3);
        FieldOps.squareRepeated(t3, 6, t1);
        FieldOps.multiplyMod(t1, t3, t1);
        int[] t4 = new int[8];
        FieldOps.squareRepeated(t1, 12, t4);
        FieldOps.multiplyMod(t4, t1, t4);
        FieldOps.squareRepeated(t4, 6, t1);
        FieldOps.multiplyMod(t1, t3, t1);
        FieldOps.squareMod(t1, t3);
        FieldOps.multiplyMod(t3, x, t3);
        FieldOps.squareRepeated(t3, 31, t4);
        FieldOps.multiplyMod(t4, t3, t1);
        FieldOps.squareRepeated(t4, 32, t4);
        FieldOps.multiplyMod(t4, t1, t4);
        FieldOps.squareRepeated(t4, 62, t4);
        FieldOps.multiplyMod(t4, t1, t4);
        FieldOps.squareRepeated(t4, 4, t4);
        FieldOps.multiplyMod(t4, t2, t4);
        FieldOps.squareRepeated(t4, 32, t4);
        FieldOps.multiplyMod(t4, x, t4);
        FieldOps.squareRepeated(t4, 62, t4);
        // t2 receives the candidate t4 squared. When x has no root, the chain still yields a
        // value, but its square differs from x.
        FieldOps.squareMod(t4, t2);
        return MiscUtils.wordsEqual(x, t2) ? new FieldElement(t4) : null;
    }

    /**
     * Squares the element modulo modulusP.
     */
    @Override
    public final CurvePoint twice() {
        int[] result = new int[8];
        FieldOps.squareMod(this.limbs, result);
        return new FieldElement(result);
    }

    /**
     * Subtracts the argument from this element modulo modulusP.
     */
    @Override
    public final CurvePoint divide(CurvePoint curvePoint) {
        int[] result = new int[8];
        FieldOps.subtractMod(this.limbs, ((FieldElement) curvePoint).limbs, result);
        return new FieldElement(result);
    }

    /**
     * MiscUtils.isOdd returns an int flag, so only the exact value 1 counts as odd.
     */
    @Override
    public final boolean isOdd() {
        return MiscUtils.isOdd(this.limbs) == 1;
    }

    @Override
    public final BigInteger toBigInteger() {
        return MiscUtils.toBigInteger32(this.limbs);
    }
}
