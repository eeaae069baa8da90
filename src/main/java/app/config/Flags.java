/*
 * Holds one global boolean switch, off by default, next to a shared instance.
 */
package app.config;

public final class Flags {
    public static final Flags INSTANCE = new Flags();

    public static boolean enabled = false;
}
