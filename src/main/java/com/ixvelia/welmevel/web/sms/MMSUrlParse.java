/*
 * Splits an sms: URI of the form sms:<number>?body=<encoded>&image=<encoded> into a list of
 * exactly three strings: the number, the URL-decoded body and the URL-decoded image URL. Missing
 * parts become empty strings, and anything that is not an sms: URI with a query yields three empty
 * strings. main encodes a sample body and image URL and runs the parser on them.
 */
package com.ixvelia.welmevel.web.sms;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class MMSUrlParse {

    /**
     * Example: sms:123?body=hi%20there&image=u%3F gives [123, hi there, u?]. The body ends at the
     * first &image, which cannot occur inside an encoded body because & encodes as %26.
     */
    public static List<String> handleSendMessage(String scheme) {

        // sms:<number>?body=<encoded body>&image=<encoded image url>

        List<String> result = new ArrayList<>();

        if (scheme != null && scheme.startsWith("sms:") && scheme.contains("?")) {

            // Only the part before the first ? is used, so the number is everything between sms:
            // and that ?.
            String[] sourceArr = scheme.split("\\?");

            String number = sourceArr.length > 0 ? sourceArr[0] : "";
            number = number.replaceFirst("sms:", "");

            result.add(0, number);

        } else {
            result.add(0, "");
            result.add(1, "");
            result.add(2, "");
            return result;
        }

        String body;
        try {
            int bodyIndex = scheme.indexOf("body=");

            int imageIndex = scheme.indexOf("&image");

            // Without &image the body runs to the end of the string; if &image comes before body=,
            // substring throws and the outer catch leaves the body empty.
            int imageLength = imageIndex != -1 ? imageIndex : scheme.length();

            if (bodyIndex != -1) {
                body = scheme.substring(bodyIndex, imageLength);

                body = body.replaceFirst("body=", "");

                try {
                    body = URLDecoder.decode(body, "UTF-8");
                } catch (Throwable e) {
                    // keep the undecoded body
                }

            } else {
                body = "";
            }
        } catch (Throwable e) {
            body = "";
        }

        result.add(1, body);

        String image = "";
        try {

            // The image value runs from the first image= to the end of the URI, so nothing after
            // it, such as the image URL's own query, is cut off.
            int imageIndex = scheme.indexOf("image=");

            int imageLength = scheme.length();

            if (imageIndex != -1) {
                image = scheme.substring(imageIndex, imageLength);
                image = image.replaceFirst("image=", "");

                image = URLDecoder.decode(image, "UTF-8");

            }
        } catch (Throwable e) {
            // keep what was parsed so far
        }

        result.add(2, image);

        return result;
    }


    /**
     * The parsed list is discarded; this only runs the parser on a URI whose body contains & and
     * ?, which encoding turns into %26 and %3F.
     */
    public static void main(String[] args) {
        try {
            final String body = URLEncoder.encode("this& is & a & test sms?", "UTF-8");
            final String image = URLEncoder.encode("https://file.cdn.example/app/native/app/common/saved.png?time=100", "UTF-8");

            final String testUrl = "sms:15550100000?body=" + body + "&image=" + image;

            handleSendMessage(testUrl);

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
