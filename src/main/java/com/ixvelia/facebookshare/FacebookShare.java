/*
 * Static helpers that share either a link or a single bitmap through the Facebook SDK ShareDialog,
 * reporting back through FbShareCallback. Every entry point except share delegates to one of two
 * workers: shareOnlyLink with a quote, or shareOnlyPhoto with a bitmap. Each worker validates the
 * activity and input, reports a problem through onError and returns. Otherwise it builds the
 * content, registers a listener that maps SDK results onto the callback, and shows the dialog only
 * when it can be shown. share picks the path: an http(s) video URL is shared as a link, otherwise
 * an http(s) image URL is downloaded by FbImageDownLoader and shared as a photo. Overloads that
 * take the SDK's FacebookCallback wrap it with toShareCallback.
 */
package com.ixvelia.facebookshare;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;

public class FacebookShare {
    private static final String TAG = "FacebookShare";

    /**
     * 分享链接
     */
    public static void shareOnlyLink(Activity activity, String linkUrl, FbShareCallback callback) {

        // A null quote means the link is shared without text.
        shareOnlyLink(activity, null, linkUrl, callback);
    }

    /**
     * The same link share, reporting through the SDK's own callback type (the share sheet's
     * entry); canShow is not reported.
     */
    public static void shareOnlyLink(Activity activity, String linkUrl, FacebookCallback<Sharer.Result> callback) {
        shareOnlyLink(activity, null, linkUrl, toShareCallback(callback));
    }

    /**
     * The same photo share, reporting through the SDK's own callback type.
     */
    public static void shareOnlyPhoto(Activity activity, Bitmap photo, FacebookCallback<Sharer.Result> callback) {
        shareOnlyPhoto(activity, photo, toShareCallback(callback));
    }

    /**
     * Adapts an SDK callback: canShow is dropped, a post id is wrapped in a new Sharer.Result, and
     * error text in a new FacebookException. callback must be non-null, since every method calls
     * it without a check.
     */
    private static FbShareCallback toShareCallback(FacebookCallback<Sharer.Result> callback) {
        return new FbShareCallback() {
            @Override
            public void canShow(boolean can) {
            }

            @Override
            public void onSuccess(String postId) {
                callback.onSuccess(new Sharer.Result(postId));
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }

            @Override
            public void onError(String error) {
                callback.onError(new FacebookException(error));
            }
        };
    }

    /**
     * 分享链接，可附带文字
     */
    public static void shareOnlyLink(Activity activity, String messageToShare, String linkUrl, FbShareCallback callback) {

        // Each guard reports one fixed message through onError and returns before anything is
        // built; with a null callback the failure is silent.
        if (activity == null) {
            if (callback != null) {
                callback.onError("activity == null");
            }
            return;
        }
        // A destroyed or finishing activity is rejected before any dialog is created.
        if (activity.isDestroyed() || activity.isFinishing()) {
            if (callback != null) {
                callback.onError("activity.isDestroyed() || activity.isFinishing()");
            }
            return;
        }

        if (linkUrl == null || linkUrl.isEmpty()) {
            if (callback != null) {
                callback.onError("link is null or link is empty");
            }
            return;
        }

        // uri2 stays null if parsing throws, and error2 keeps the exception message so the report
        // reads "link parse error " followed by it.
        Uri uri2 = null;
        String error2 = "";
        try {
            uri2 = Uri.parse(linkUrl);

        } catch (Throwable error) {
            error2 = error.getMessage();
        }

        if (uri2 == null) {
            if (callback != null) {
                callback.onError("link parse error " + error2);
            }
            return;
        }

        ShareLinkContent.Builder shareLinkContent = new ShareLinkContent.Builder();
        // The quote is set only when text was given.
        if (messageToShare != null) {
            shareLinkContent.setQuote(messageToShare);
        }
        shareLinkContent.setContentUrl(uri2);
        ShareLinkContent shareLinkContent2 = shareLinkContent.build();
        ShareDialog shareDialog = new ShareDialog(activity);
        // Each share creates its own dialog and registers a listener that forwards SDK success,
        // cancel and error to callback, passing errors on as message text.
        shareDialog.registerCallback(new CallbackManagerImpl(), new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                // A null result is reported as "".
                if (callback != null) {
                    if (result != null) {
                        callback.onSuccess(result.getPostId());
                    } else {
                        callback.onSuccess("");
                    }
                }
            }

            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onCancel();
                }
            }

            @Override
            public void onError(@NonNull FacebookException error) {
                if (callback != null) {
                    callback.onError(error.getMessage());
                }
            }
        });

        // When this content type can't be shown, nothing is shown but canShow(false) is still
        // reported. On success, canShow is reported after show has been called.
        boolean canShow = ShareDialog.canShow(ShareLinkContent.class);
        if (canShow) {
            shareDialog.show(shareLinkContent2, ShareDialog.Mode.AUTOMATIC);
        }
        if (callback != null) {
            callback.canShow(canShow);
        }
    }

    /**
     * 分享链接，或下载图片后分享图片
     */
    public static void share(String messageToShare,
                             String imageUrl, String videoUrl,
                             Activity activity, FbShareCallback callback) {

        // A video URL takes precedence: any http or https video link is shared as a plain link,
        // and imageUrl is then ignored.
        if (videoUrl != null && (URLUtil.isHttpsUrl(videoUrl) || URLUtil.isHttpUrl(videoUrl)))
        {
            shareOnlyLink(activity, videoUrl, callback);
        } else if (imageUrl != null && (URLUtil.isHttpsUrl(imageUrl) || URLUtil.isHttpUrl(imageUrl))) {
            // The photo path is asynchronous: the share starts from the download listener, which
            // FbImageDownLoader calls on the main thread.
            FbImageDownLoader.download(imageUrl, new FbImageDownLoader.Listener() {
                @Override
                public void onSuccess(Bitmap mBitmap) {
                    Log.e(TAG, "FbImageDownLoader onSuccess");
                    // shareOnlyPhoto checks the activity state again, so an activity closed during
                    // the download is reported as an error rather than shown.
                    shareOnlyPhoto(activity, mBitmap, callback);

                }

                @Override
                public void onFail(String error) {
                    Log.e(TAG, "FbImageDownLoader onFail:"+error);
                    if (callback != null) {
                        callback.onError("share photo image download error: "+error);
                    }
                }
            });
        } else {
            // Reached when neither URL is http or https, such as a null image URL or a file path,
            // so only an error is reported.
            if (callback != null) {
                callback.onError("imageUrl == null || imageUrl is not a http address");
            }
        }
    }

    /**
     * 只仅仅分享照片
     */
    public static void shareOnlyPhoto(Activity activity, Bitmap photo, FbShareCallback callback) {
        // Same activity guards as the link share, followed by a check for a null bitmap.
        if (activity == null) {
            if (callback != null) {
                callback.onError("activity == null");
            }
            return;
        }
        if (activity.isDestroyed() || activity.isFinishing()) {
            if (callback != null) {
                callback.onError("activity.isDestroyed() || activity.isFinishing()");
            }
            return;
        }
        if (photo == null) {
            if (callback != null) {
                callback.onError("bitmap is null");
            }
            return;
        }

        // The content always holds exactly one photo, built from the bitmap.
        SharePhoto sharePhoto = new SharePhoto.Builder().setBitmap(photo).build();

        SharePhotoContent.Builder sharePhotoContentBuilder = new SharePhotoContent.Builder();
        sharePhotoContentBuilder.addPhoto(sharePhoto);
        SharePhotoContent sharePhotoContent = sharePhotoContentBuilder.build();

        ShareDialog shareDialog = new ShareDialog(activity);
        shareDialog.registerCallback(new CallbackManagerImpl(), new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                if (callback != null) {
                    if (result != null) {
                        callback.onSuccess(result.getPostId());
                    } else {
                        callback.onSuccess("");
                    }

                }
            }

            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onCancel();
                }
            }

            @Override
            public void onError(@NonNull FacebookException error) {
                if (callback != null) {
                    callback.onError(error.getMessage());
                }
            }
        });

        // Same canShow rule as the link share, checked for photo content.
        boolean canShow = ShareDialog.canShow(SharePhotoContent.class);
        if (canShow) {
            shareDialog.show(sharePhotoContent, ShareDialog.Mode.AUTOMATIC);
        }
        if (callback != null) {
            callback.canShow(canShow);
        }
    }

    /**
     * Validation failures call only onError. A shown or unshowable dialog reports canShow once,
     * and any success, cancel or error from the dialog arrives through the other methods.
     */
    public interface FbShareCallback {
        void canShow(boolean can);

        void onSuccess(String postId);

        void onCancel();

        void onError(String error);
    }
}
