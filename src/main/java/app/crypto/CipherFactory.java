package app.crypto;

import app.cipher.CipherHandle;

/**
 * Single abstract method, so a lambda can implement it.
 */
public interface CipherFactory {
    CipherHandle create(ByteSource byteSource);
}
