/*
 * Debug helper that dumps a WebView's back/forward history to the log, one entry per item with its
 * index, title, URL and original URL.
 */
package com.ixvelia.welmevel.web.kit;

import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;

import com.ixvelia.welmevel.web.WebLog;

public class AppWebHistoryKit {

    private static final String TAG = "AppWebHistoryKit";

    public static void printWebViewHistory(WebView webView) {
        // A null webView or any WebView error ends in the catch below, which only prints the stack
        // trace.
        try {
            // copyBackForwardList returns a snapshot, so navigation during the loop does not
            // change the list being iterated.
            WebBackForwardList history = webView.copyBackForwardList();
            int count = history.getSize();
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    WebHistoryItem wbi = history.getItemAtIndex(i);
                    if (wbi != null) {
                        String url = wbi.getUrl();
                        WebLog.e(TAG, "currentIndex " + i + "\ntitle " + wbi.getTitle() + "\nurl " + url + "\noriginalUrl " + wbi.getOriginalUrl() + "\n");
                    }
                }
            } else {
                WebLog.e(TAG, "history is 0");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
