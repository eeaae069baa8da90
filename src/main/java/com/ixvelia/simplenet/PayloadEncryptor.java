/*
 * Contract that turns a plaintext string into a byte array; how that is done is left to
 * implementations.
 */
package com.ixvelia.simplenet;

public interface PayloadEncryptor {
    byte[] encrypt(String plaintext);
}
