/*
 * Builds static lookup tables for two named elliptic curves. curvesByName maps a name key to a
 * curve id, paramsByCurve maps that id to its CurveHolder, and namesByCurve maps the id back to
 * the plain name. hexToBigInteger turns a hex string into a non-negative BigInteger.
 */
package crypto.ec;

import curves.CurveParameters;

import holders.CurveHolder;

import java.math.BigInteger;
import java.util.Hashtable;

import org.spongycastle.util.h;

import encoding.HexCodec;

public abstract class NamedCurveTables {

    public static final Hashtable curvesByName;
    public static final Hashtable paramsByCurve;
    public static final Hashtable namesByCurve;

    static {
        CurveParameters curve;
        CurveHolder sm2Holder = new CurveHolder(1);
        CurveHolder wapiHolder = new CurveHolder(2);
        curvesByName = new Hashtable<>();
        paramsByCurve = new Hashtable<>();
        namesByCurve = new Hashtable<>();
        // Keys in curvesByName are whatever h.c returns for the name, so lookups must go through
        // the same call.
        curvesByName.put(h.c("wapip192v1"), curve = CurveIds.WAPIP192V1);
        namesByCurve.put(curve, "wapip192v1");
        paramsByCurve.put(curve, wapiHolder);
        curvesByName.put(h.c("sm2p256v1"), curve = CurveIds.SM2P256V1);
        namesByCurve.put(curve, "sm2p256v1");
        paramsByCurve.put(curve, sm2Holder);
    }

    public static BigInteger hexToBigInteger(String str) {
        // The signum 1 keeps the result non-negative even when the top bit of the first byte is
        // set; for example, the byte FF gives 255 rather than -1.
        return new BigInteger(1, HexCodec.decode(str));
    }
}
