/*
 * Supplies a byte array together with its size.
 */
package app.crypto;

public interface ByteSource {
    byte[] getBytes();

    int getSize();
}
