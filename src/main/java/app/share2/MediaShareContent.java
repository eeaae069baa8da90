/*
 * Collects share media as copies. Each photo is rebuilt through a SharePhotoBuilder and each video
 * through a ShareVideoContent holding only its URI, so the list holds new objects rather than the
 * caller's.
 */
package app.share2;

import com.facebook.share.model.ShareMedia;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.ShareVideo;

import java.util.ArrayList;

public final class MediaShareContent extends ShareContent {
    public final ArrayList media;

    // Every kind starts with the same empty media list.
    public MediaShareContent(int kind) {
        media = new ArrayList<>();
    }

    public void addMedium(ShareMedia shareMedium) {
        ArrayList arrayList = this.media;
        if (shareMedium instanceof SharePhoto) {
            SharePhotoBuilder builder = new SharePhotoBuilder(6);
            builder.setPhoto((SharePhoto) shareMedium);
            shareMedium = new SharePhoto(builder);
        } else {
            // Null, like any other ShareMedia type, reaches this check and throws.
            if (!(shareMedium instanceof ShareVideo)) {
                throw new IllegalArgumentException("medium must be either a SharePhoto or ShareVideo");
            }
            ShareVideoContent videoBuilder = new ShareVideoContent(6);
            // Only the video's b field is carried into the copy.
            videoBuilder.videoUri = ((ShareVideo) shareMedium).b;
            shareMedium = new ShareVideo(videoBuilder);
        }
        arrayList.add(shareMedium);
    }

    public void addPhoto(SharePhoto sharePhoto) {
        // Unlike addMedium, a null photo is skipped silently.
        if (sharePhoto != null) {
            ArrayList arrayList = this.media;
            SharePhotoBuilder builder = new SharePhotoBuilder(6);
            builder.setPhoto(sharePhoto);
            sharePhoto = new SharePhoto(builder);
            arrayList.add(sharePhoto);
        }
    }
}
