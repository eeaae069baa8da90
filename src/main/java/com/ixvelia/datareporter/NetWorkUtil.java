/*
 * Reports whether the device's active network is Wi-Fi or cellular, using the Application from
 * DataReporterKit as the Context. Any failure, including a null Application or missing
 * capabilities, yields false, so both methods can return false at once.
 */
package com.ixvelia.datareporter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

 public class NetWorkUtil {


     public static boolean isWifiConnected() {
         boolean connected = false;
         try {
             ConnectivityManager connectivityManager = (ConnectivityManager) DataReporterKit.get().getSystemService(Context.CONNECTIVITY_SERVICE);
             // Only the default network is inspected, so with Wi-Fi and cellular both up the
             // answer follows whichever one the system made active.
             Network network = connectivityManager.getActiveNetwork();
             NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
             if (capabilities != null) {
                 // Wi-Fi 连接
                 connected = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
             }
         } catch (Throwable ignore) {
             // ignore
         }
         return connected;
     }

     public static boolean isMobileConnected() {
         boolean connected = false;
         try {
             ConnectivityManager connectivityManager = (ConnectivityManager) DataReporterKit.get().getSystemService(Context.CONNECTIVITY_SERVICE);
             Network network = connectivityManager.getActiveNetwork();
             NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
             if (capabilities != null) {
                 connected = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
             }
         } catch (Throwable ignore) {
             // ignore
         }
         return connected;
     }

}
