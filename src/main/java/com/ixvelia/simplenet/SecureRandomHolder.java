/*
 * Holds one SecureRandom, created when the class loads, for the whole process to share.
 */
package com.ixvelia.simplenet;

import java.security.SecureRandom;

public abstract class SecureRandomHolder {
    public static final SecureRandom random = new SecureRandom();
}
