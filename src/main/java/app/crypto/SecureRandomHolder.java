/*
 * Wraps one SecureRandom instance, given at construction, in a final field.
 */
package app.crypto;

import java.security.SecureRandom;

public final class SecureRandomHolder {
    public final SecureRandom random;

    public SecureRandomHolder(SecureRandom secureRandom) {
        this.random = secureRandom;
    }
}
