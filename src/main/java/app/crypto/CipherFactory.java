/*
 * Builds a javax.crypto Cipher from the bytes a ByteSource supplies.
 */
package app.crypto;

import javax.crypto.Cipher;

public interface CipherFactory {
    Cipher create(ByteSource byteSource);
}
