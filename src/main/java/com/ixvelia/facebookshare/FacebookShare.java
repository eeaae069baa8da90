package com.ixvelia.facebookshare;

import callback.ItemDialogRef;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;

import manager.ShareCallbackManager;

import share.ShareLinkBuilder;
import app.share2.SharePhotoBuilder;
import share.SharePhotoContentBuilder;

import app.token.TokenHolder;

import com.facebook.FacebookException;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog$Mode;

import sharedialog.FbShareDialog;

/**
 * Builds Facebook share content and shows the share dialog; every rejected input is reported
 * through onError and nothing is shown.
 */
public class FacebookShare {
    private static final String TAG = "FacebookShare";

    /**
     * 分享链接
     */
    public static void shareOnlyLink(Activity activity, String linkUrl, FbShareCallback callback) {

        shareOnlyLink(activity, null, linkUrl, callback);
    }

    /**
     * 分享链接，可附带文字
     */
    public static void shareOnlyLink(Activity activity, String messageToShare, String linkUrl, FbShareCallback callback) {

        // Checks run in order: activity missing, activity closing, empty link; the first failure
        // ends the call.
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

        // An empty link is rejected like null; blank text is not.
        if (linkUrl == null || linkUrl.isEmpty()) {
            if (callback != null) {
                callback.onError("link is null or link is empty");
            }
            return;
        }

        Uri uri2 = null;
        String error2 = "";
        try {
            uri2 = Uri.parse(linkUrl);

        } catch (Throwable error) {
            error2 = error.getMessage();
        }

        // error2 stays empty unless parse throws, so a null result alone reads "link parse error
        // ".
        if (uri2 == null) {
            if (callback != null) {
                callback.onError("link parse error " + error2);
            }
            return;
        }

        ShareLinkBuilder shareLinkContent = new ShareLinkBuilder();
        // A null message leaves the builder's payload untouched.
        if (messageToShare != null) {
            shareLinkContent.payload = messageToShare;
        }
        shareLinkContent.contentUrl = uri2;
        ShareLinkContent shareLinkContent2 = new ShareLinkContent(shareLinkContent);
        FbShareDialog shareDialog = new FbShareDialog(activity);
        // Registered before show so dialog results reach the callback.
        shareDialog.registerCallback(new ShareCallbackManager(), new ItemDialogRef() {
            @Override
            public void onSuccess(Object result) {
                // Casts to TokenHolder; a non-null result of another type throws
                // ClassCastException, and a null one is reported as "".
                onSuccess((TokenHolder) result);
            }

            public void onSuccess(TokenHolder result) {
                if (callback != null) {
                    if (result != null) {
                        callback.onSuccess(result.value);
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

        // Once the checks pass, canShow is always reported after show; when false, no other
        // callback fires from here.
        boolean canShow = FbShareDialog.canShow();
        if (canShow) {
            shareDialog.show(shareLinkContent2, ShareDialog$Mode.AUTOMATIC);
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

        // An http or https video URL wins over the image and is shared as a plain link;
        // messageToShare is used on neither path.
        if (videoUrl != null && (URLUtil.isHttpsUrl(videoUrl) || URLUtil.isHttpUrl(videoUrl)))
        {
            shareOnlyLink(activity, videoUrl, callback);
        } else if (imageUrl != null && (URLUtil.isHttpsUrl(imageUrl) || URLUtil.isHttpUrl(imageUrl))) {
            // The download finishes asynchronously and listener calls arrive on the main thread;
            // the activity is checked only afterwards, in shareOnlyPhoto.
            FbImageDownLoader.download(imageUrl, new FbImageDownLoader.Listener() {
                @Override
                public void onSuccess(Bitmap mBitmap) {
                    Log.e(TAG, "FbImageDownLoader onSuccess");
                    // A null bitmap from failed decoding ends in onError "bitmap is null".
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
            if (callback != null) {
                // Also reached when only videoUrl was given but it is not http or https.
                callback.onError("imageUrl == null || imageUrl is not a http address");
            }
        }
    }

    /**
     * 只仅仅分享照片
     */
    public static void shareOnlyPhoto(Activity activity, Bitmap photo, FbShareCallback callback) {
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

        SharePhotoBuilder sharePhotoBuilder = new SharePhotoBuilder(6);
        sharePhotoBuilder.bitmap = photo;
        SharePhoto sharePhoto = new SharePhoto(sharePhotoBuilder);

        SharePhotoContentBuilder sharePhotoContentBuilder = new SharePhotoContentBuilder(1);
        // The content carries exactly one photo.
        sharePhotoContentBuilder.addPhoto(sharePhoto);
        SharePhotoContent sharePhotoContent = new SharePhotoContent(sharePhotoContentBuilder);

        FbShareDialog shareDialog = new FbShareDialog(activity);
        shareDialog.registerCallback(new ShareCallbackManager(), new ItemDialogRef() {
            @Override
            public void onSuccess(Object result) {
                onSuccess((TokenHolder) result);
            }

            public void onSuccess(TokenHolder result) {
                if (callback != null) {
                    if (result != null) {
                        callback.onSuccess(result.value);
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

        boolean canShow = FbShareDialog.canShow();
        if (canShow) {
            shareDialog.show(sharePhotoContent, ShareDialog$Mode.AUTOMATIC);
        }
        if (callback != null) {
            callback.canShow(canShow);
        }
    }

    /**
     * Result channel: canShow reports dialog availability, onSuccess gets the result value or an
     * empty string, and onError gets a message string.
     */
    public interface FbShareCallback {
        void canShow(boolean can);

        void onSuccess(String postId);

        void onCancel();

        void onError(String error);
    }
}
