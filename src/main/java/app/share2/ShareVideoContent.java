/*
 * Carries one video URI; MediaShareContent builds a ShareVideo from it.
 */
package app.share2;

import app.events.TrackerBase;

import android.net.Uri;

public final class ShareVideoContent extends TrackerBase {
    public Uri videoUri;

    public ShareVideoContent(int kind) {
        super(kind);
    }
}
