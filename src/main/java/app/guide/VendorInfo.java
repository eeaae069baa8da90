/*
 * Constant values: getVendor returns a fixed name, and isSupported is always false.
 */
package app.guide;

public final class VendorInfo {
    public String getVendor() {
        return "Google";
    }

    public boolean isSupported() {
        return false;
    }
}
