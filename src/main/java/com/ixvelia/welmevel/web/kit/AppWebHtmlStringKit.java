package com.ixvelia.welmevel.web.kit;

import android.text.Html;

/**
 * Page titles arrive as the document's inner HTML text: entities such as &amp;amp; are turned into
 * the characters they stand for before the title bar shows them.
 */
public class AppWebHtmlStringKit {

    public static String formatStrFromInnerHTML(String str) {
        if (str == null) {
            return "";
        }
        return Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY).toString().trim();
    }
}
