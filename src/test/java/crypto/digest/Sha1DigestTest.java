package crypto.digest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.Test;

/** The project's SHA-1 engine against the JDK's, over the word-buffering and padding edges. */
public class Sha1DigestTest {

    private static byte[] jdk(byte[] data) throws Exception {
        return MessageDigest.getInstance("SHA-1").digest(data);
    }

    private static byte[] ours(byte[] data, int chunk) {
        Sha1Digest digest = new Sha1Digest();
        for (int i = 0; i < data.length; i += chunk) {
            digest.update(data, i, Math.min(chunk, data.length - i));
        }
        byte[] out = new byte[digest.getDigestSize()];
        digest.doFinal(out, 0);
        return out;
    }

    @Test
    public void matchesJdkForLengthsAroundBlockEdgesAndOddChunks() throws Exception {
        // 55/56/64 bytes are where the length no longer fits the last block; chunks of 1, 3 and 7
        // leave partial words buffered between updates.
        for (int length : new int[] {0, 1, 3, 55, 56, 63, 64, 65, 200}) {
            byte[] data = new byte[length];
            for (int i = 0; i < length; i++) data[i] = (byte) (i * 31 + 7);
            for (int chunk : new int[] {1, 3, 7, 64, 1000}) {
                assertArrayEquals("length " + length + " chunk " + chunk, jdk(data), ours(data, Math.max(chunk, 1)));
            }
        }
    }

    @Test
    public void sha384And512MatchJdk() throws Exception {
        byte[] data = new byte[300];
        for (int i = 0; i < data.length; i++) data[i] = (byte) (i * 13 + 1);
        for (int length : new int[] {0, 111, 112, 128, 300}) {
            byte[] part = java.util.Arrays.copyOf(data, length);
            org.spongycastle.crypto.Digest[] digests = {new Sha384Digest(), new Sha512Digest()};
            String[] names = {"SHA-384", "SHA-512"};
            for (int d = 0; d < 2; d++) {
                digests[d].update(part, 0, part.length);
                byte[] out = new byte[digests[d].getDigestSize()];
                digests[d].doFinal(out, 0);
                assertArrayEquals(names[d] + " length " + length, MessageDigest.getInstance(names[d]).digest(part), out);
            }
        }
    }

    @Test
    public void doFinalResetsAndCopyKeepsState() throws Exception {
        byte[] abc = "abc".getBytes(StandardCharsets.UTF_8);
        Sha1Digest digest = new Sha1Digest();
        digest.update(abc, 0, 2);
        Sha1Digest copy = (Sha1Digest) digest.copy();
        digest.update(abc, 2, 1);
        copy.update(abc, 2, 1);
        byte[] first = new byte[20];
        byte[] fromCopy = new byte[20];
        digest.doFinal(first, 0);
        copy.doFinal(fromCopy, 0);
        assertArrayEquals(jdk(abc), first);
        assertArrayEquals(first, fromCopy);
        // After doFinal the digest starts over.
        digest.update(abc, 0, 3);
        byte[] again = new byte[20];
        digest.doFinal(again, 0);
        assertArrayEquals(first, again);
        assertEquals("SHA-1", digest.getAlgorithmName());
    }
}
