/*
 * Maps an image MIME type or a URL to a file suffix without a dot, falling back to png for
 * anything it does not recognise.
 */
package com.ixvelia.welmevel.web.image;

import java.util.Locale;

public class ImageSuffixUtil {
    /**
     * Matching ignores case, so "IMAGE/JPEG" gives jpg; null, empty or unlisted types give png.
     */
    public static String getImageSuffix(String imageMimeType) {
        if (imageMimeType == null || imageMimeType.isEmpty()) {
            return "png";
        } else {
            String mimeType = imageMimeType.toLowerCase(Locale.getDefault());
            return mimeType.equals("image/png") ? "png"
                    : mimeType.equals("image/jpeg") ? "jpg"
                    : mimeType.equals("image/gif") ? "gif"
                    : mimeType.equals("image/webp") ? "webp"
                    : mimeType.equals("image/bmp") ? "bmp"
                    : mimeType.equals("image/x-icon") || mimeType.equals("image/vnd.microsoft.icon") ? "ico"
                    : "png";
        }
    }

    /**
     * Checks the lowercased URL for substrings in a fixed order with png first, so "a.png?f=.jpg"
     * gives png. A .jpeg URL maps to jpg, no match gives png, and a null or empty URL gives an
     * empty string.
     */
    public static String getImgFormat(String imageUrl) {
        if (imageUrl != null && !imageUrl.isEmpty()) {
            String imgFormat;
            String url = imageUrl.toLowerCase(Locale.getDefault());
            if (url.contains(".png")) {
                imgFormat = "png";
            } else {
                if (!url.contains(".jpg") && !url.contains(".jpeg")) {
                    if (url.contains(".webp")) {
                        imgFormat = "webp";
                    } else if (url.contains(".gif")) {
                        imgFormat = "gif";
                    } else if (url.contains(".bmp")) {
                        imgFormat = "bmp";
                    } else {
                        imgFormat = "png";
                    }
                } else {
                    imgFormat = "jpg";
                }
            }

            return imgFormat;
        } else {
            return "";
        }
    }
}
