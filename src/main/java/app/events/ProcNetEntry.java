/*
 * Holds one parsed socket-table row and converts the table's hex address text into an InetAddress.
 */
package app.events;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Parsed row from a /proc/net/tcp or /proc/net/udp line.
 */
public final class ProcNetEntry {
    public final InetAddress address;
    public final int port;
    public final String state;
    public final int uid;

    public ProcNetEntry(String state, int port, InetAddress address, int uid) {
        this.address = address;
        this.port = port;
        this.state = state;
        this.uid = uid;
    }

    /**
     * Accepts only 8 hex characters (4 bytes) or 32 (16 bytes) and throws IllegalArgumentException
     * with the length otherwise. The text stores each 4-byte group with its bytes reversed, so
     * "0100007F" becomes bytes 7F, 00, 00, 01, which is 127.0.0.1.
     */
    public static InetAddress parseAddress(String hex) throws UnknownHostException {
        int n = hex.length();
        if (n != 8 && n != 32) {
            throw new IllegalArgumentException("" + n);
        } else {
            byte[] addr = new byte[n / 2];
            for (int i = 0; i < addr.length; i += 4) {
                // i2 is the character offset of this 4-byte group, at two characters per byte.
                int i2 = i * 2;
                addr[i] = (byte) ((Character.digit(hex.charAt(i2 + 6), 16) << 4)
                        + Character.digit(hex.charAt(i2 + 7), 16));
                addr[i + 1] = (byte) ((Character.digit(hex.charAt(i2 + 4), 16) << 4)
                        + Character.digit(hex.charAt(i2 + 5), 16));
                addr[i + 2] = (byte) ((Character.digit(hex.charAt(i2 + 2), 16) << 4)
                        + Character.digit(hex.charAt(i2 + 3), 16));
                addr[i + 3] = (byte) ((Character.digit(hex.charAt(i2), 16) << 4)
                        + Character.digit(hex.charAt(i2 + 1), 16));
            }
            // A 4-byte array yields an Inet4Address and a 16-byte array an Inet6Address.
            return InetAddress.getByAddress(addr);
        }
    }
}
