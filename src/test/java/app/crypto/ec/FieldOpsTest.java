package app.crypto.ec;

import static org.junit.Assert.assertEquals;

import java.math.BigInteger;
import java.util.Random;

import org.junit.Test;

/** The 256-bit prime-field routines against BigInteger arithmetic mod the same prime. */
public class FieldOpsTest {
    private static final BigInteger P = toBig(FieldOps.modulusP);

    private static BigInteger toBig(int[] words) {
        BigInteger value = BigInteger.ZERO;
        for (int i = words.length - 1; i >= 0; i--) {
            value = value.shiftLeft(32).or(BigInteger.valueOf(words[i] & 0xFFFFFFFFL));
        }
        return value;
    }

    private static int[] toWords(BigInteger value) {
        int[] words = new int[8];
        for (int i = 0; i < 8; i++) {
            words[i] = value.shiftRight(32 * i).intValue();
        }
        return words;
    }

    @Test
    public void addSubtractMultiplySquareMatchBigIntegerModP() {
        Random random = new Random(7);
        // Values near p exercise the carry and reduction branches.
        BigInteger[] edges = {BigInteger.ZERO, BigInteger.ONE, P.subtract(BigInteger.ONE), P.subtract(BigInteger.valueOf(2))};
        for (int round = 0; round < 200; round++) {
            BigInteger a = round < 4 ? edges[round] : new BigInteger(256, random).mod(P);
            BigInteger b = round < 4 ? edges[3 - round] : new BigInteger(256, random).mod(P);
            int[] x = toWords(a);
            int[] y = toWords(b);
            int[] z = new int[8];

            FieldOps.addModP(x, y, z);
            assertEquals("add", a.add(b).mod(P), toBig(z));
            FieldOps.subtractMod(x, y, z);
            assertEquals("sub", a.subtract(b).mod(P), toBig(z));
            FieldOps.multiplyMod(x, y, z);
            assertEquals("mul", a.multiply(b).mod(P), toBig(z).mod(P));
            FieldOps.squareMod(x, z);
            assertEquals("square", a.multiply(a).mod(P), toBig(z).mod(P));
        }
    }
}
