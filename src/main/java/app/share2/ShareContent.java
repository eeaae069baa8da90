/*
 * Fields shared by all share content kinds: link URI, hashtag, people IDs, page, place and ref.
 */
package app.share2;

import android.net.Uri;

import com.facebook.share.model.ShareHashtag;

import java.util.List;

public abstract class ShareContent {
    public Uri contentUrl;
    public ShareHashtag hashtag;
    public List peopleIds;
    public String pageId;
    public String placeId;
    public String ref;
}
