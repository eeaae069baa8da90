/*
 * A broadcast receiver that watches for one broadcast action, which it matches against a decoded
 * string. On each matching broadcast it asks NetworkTypeUtil for the current network type. It
 * fires callback2 once, when the type moves from an unset value (-1 or 0) to a real value. It then
 * unregisters itself. The last seen type is kept in a field between broadcasts, so whether the
 * callback fires depends on the order of broadcasts.
 */
package com.telriren;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ConnectionReceiver extends BroadcastReceiver{
    public final Callback2 callback2;

    public ConnectionReceiver(Callback2 conn2){
        callback2 = conn2;
    }

    /**
     * Starts at 0, so a first matching broadcast that reports a type other than -1 or 0 fires the
     * callback at once.
     */
    public int lastNetworkType = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            try {
                String connectString = decode("26616478736863242e657f3423626f6e2e03626f6e65687973717173636872656761676c", 44);
                if (connectString.equals(intent.getAction())) {
                    int type = NetworkTypeUtil.getType(context);
                    decode("1333240f2223282534233e3c3c3e2e18133e2d2624213124051425252f3c30346b76221f1425252f3c3066570e2a36663e3e", 97);
                    decode("6b2262233c290e03273b6b3333", 108);
                    int last = lastNetworkType;
                    // notify once when the type moves from -1/0 to a value other than -1/0
                    if ((last == -1 || last == 0) && type != -1 && type != 0) {
                        // With a null callback the receiver never unregisters and only keeps
                        // tracking the type.
                        if (callback2 != null) {
                            callback2.call();
                            try {
                                // unregisterReceiver throws IllegalArgumentException if this
                                // receiver is no longer registered, so a second firing cannot
                                // crash the broadcast dispatch.
                                context.unregisterReceiver(this);
                            } catch (Throwable ignored) {
                            }
                        }
                    }
                    // Set after the check, so the next broadcast is compared with this one; for
                    // example 0 then 1 fires, while 1 then 2 does not.
                    lastNetworkType = type;
                }
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Turns each pair of lowercase hex digits into one byte, XORs the first byte with 'G', then
     * XORs each later byte with the already decoded previous byte and key (c ^ 'B'; c = 44 gives
     * 44 ^ 66 = 110). An empty input fails on data[0] and returns "".
     */
    public static String decode(String s, int c) {
        try {
            int len = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] data = new byte[len];
            for (int i = 0; i < len; ++i) {
                data[i] = (byte) (("0123456789abcdef".indexOf(chars[i * 2]) << 4) | ("0123456789abcdef".indexOf(chars[i * 2 + 1])));
            }
            byte key = (byte) (c ^ 'B');
            data[0] ^= 'G';
            for (int i = 1; i < len; ++i) {
                data[i] ^= data[i - 1] ^ key;
            }
            return new String(data, "UTF-8");
        }
        catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
