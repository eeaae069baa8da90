/*
 * A single Parcelable.Creator whose kind number selects the type it rebuilds. Kinds 0 to 28 map to
 * fixed types, and any other kind falls back to AppGroupCreationContent. createFromParcel and
 * newArray must map each kind to the same type, because both cast their result to T without a
 * check. Most kinds call the type's Parcel constructor. A few read fields here one by one, so
 * their read order must match the order in which they were written.
 */
package line.parcel

import android.graphics.Bitmap
import android.media.MediaDescription
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.Parcelable
import android.os.ResultReceiver
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.RatingCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.ParcelableVolumeInfo
import android.support.v4.media.session.PlaybackStateCompat
import com.facebook.AccessToken
import com.facebook.AuthenticationToken
import com.facebook.AuthenticationTokenClaims
import com.facebook.AuthenticationTokenHeader
import com.facebook.FacebookRequestError
import com.facebook.GraphRequest
import com.facebook.Profile
import com.facebook.share.model.AppGroupCreationContent
import com.linecorp.linesdk.LineAccessToken
import com.linecorp.linesdk.LineApiError
import com.linecorp.linesdk.LineCredential
import com.linecorp.linesdk.LineFriendProfile
import com.linecorp.linesdk.LineGroup
import com.linecorp.linesdk.LineIdToken
import com.linecorp.linesdk.LineProfile
import com.linecorp.linesdk.auth.LineAuthenticationConfig
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginResult
import com.linecorp.linesdk.internal.pkce.PKCECode
import com.linecorp.linesdk.openchat.OpenChatRoomInfo
import resultcallback.ResultCallback
import resultcallback.ResultCallbackProxy

class MultiTypeParcelableCreator<T>(private val kind: Int) : Parcelable.Creator<T> {
    @Suppress("IMPLICIT_CAST_TO_ANY", "UNCHECKED_CAST")
    override fun createFromParcel(source: Parcel): T {
        val result = when (kind) {
            0 -> LineAccessToken(source)
            1 -> LineApiError(source)
            2 -> LineCredential(source)
            3 -> LineFriendProfile(source)
            4 -> LineGroup(source)
            5 -> LineIdToken(source)
            6 -> LineProfile(source)
            7 -> LineAuthenticationConfig(source)
            8 -> LineAuthenticationParams(source)
            9 -> LineLoginResult(source)
            10 -> AccessToken(source)
            11 -> AuthenticationToken(source)
            12 -> AuthenticationTokenClaims(source)
            13 -> AuthenticationTokenHeader(source)
            // Reads three ints and then four strings, in that order; the last three arguments are
            // fixed to null, null and false instead of being read.
            14 -> FacebookRequestError(
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                null,
                null,
                false
            )
            15 -> GraphRequest.ParcelableResourceWithMimeType<Parcelable>(source)
            16 -> Profile(source)
            17 -> PKCECode(source)
            // Reads two strings in order; no Parcel constructor is involved.
            18 -> OpenChatRoomInfo(source.readString(), source.readString())
            19 -> MediaBrowserCompat.MediaItem(source)
            20 -> {
                // Reads a framework MediaDescription and converts it to the compat type; when none
                // is read, createFromParcel returns null for this kind.
                val created = MediaDescription.CREATOR.createFromParcel(source)
                var compat: MediaDescriptionCompat? = null
                if (created != null) {
                    val mediaId: String? = created.mediaId
                    val title: CharSequence? = created.title
                    val subtitle: CharSequence? = created.subtitle
                    val description: CharSequence? = created.description
                    val iconBitmap: Bitmap? = created.iconBitmap
                    val iconUri: Uri? = created.iconUri
                    var extras: Bundle? = created.extras
                    val mediaUri: Uri?
                    if (extras != null) {
                        android.support.v4.media.session.f.a(extras)
                        // A media URI carried in extras under this key takes precedence over
                        // created.mediaUri below.
                        mediaUri = extras.getParcelable("android.support.v4.media.description.MEDIA_URI")
                    } else {
                        mediaUri = null
                    }
                    if (mediaUri != null) {
                        // mediaUri is non-null only when extras was non-null, so extras is set
                        // here. Example: extras holding just the MEDIA_URI and NULL_BUNDLE_FLAG
                        // entries (size 2) collapse to null; otherwise only those two keys are
                        // removed and the rest is kept.
                        if (extras!!.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                            && extras.size() == 2
                        ) {
                            extras = null
                        } else {
                            extras.remove("android.support.v4.media.description.MEDIA_URI")
                            extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                        }
                    }
                    val uri = mediaUri ?: created.mediaUri
                    compat = MediaDescriptionCompat(
                        mediaId, title, subtitle, description, iconBitmap, iconUri, extras, uri
                    )
                    compat.i = created
                }
                compat
            }
            21 -> MediaMetadataCompat(source)
            // Reads an int and then a float, in that order.
            22 -> RatingCompat(
                source.readInt(), source.readFloat()
            )
            23 -> MediaSessionCompat.QueueItem(source)
            // Reads a framework ResultReceiver from the parcel and stores it in the new wrapper.
            24 -> MediaSessionCompat.ResultReceiverWrapper()
                .apply { a = ResultReceiver.CREATOR.createFromParcel(source) }
            // Reads one Parcelable with a null class loader; the second constructor argument is
            // fixed to null.
            25 -> MediaSessionCompat.Token(source.readParcelable<Parcelable>(null), null)
            // Five ints are read in order into a, c, d, e and b, so the writer must have written
            // them in that order.
            26 -> ParcelableVolumeInfo().apply {
                a = source.readInt()
                c = source.readInt()
                d = source.readInt()
                e = source.readInt()
                b = source.readInt()
            }
            27 -> PlaybackStateCompat(source)
            28 -> {
                val receiver = android.support.v4.os.ResultReceiver()
                // A null binder leaves the callback null. A binder whose local interface in this
                // process is a ResultCallback is used directly; any other binder is wrapped in a
                // ResultCallbackProxy that talks to it remotely.
                val binder: IBinder? = source.readStrongBinder()
                var callback: ResultCallback? = null
                if (binder != null) {
                    val local: IInterface? = binder.queryLocalInterface(ResultCallback.DESCRIPTOR)
                    if (local != null && local is ResultCallback) {
                        callback = local
                    } else {
                        val proxy = ResultCallbackProxy()
                        callback = proxy
                        proxy.remote = binder
                    }
                }
                receiver.a = callback
                receiver
            }
            else -> AppGroupCreationContent(source)
        }
        // The cast is unchecked under erasure, so a T that does not match kind fails only where
        // the caller uses the result.
        return result as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> {
        // Each branch creates an array whose runtime element type matches the class that
        // createFromParcel builds for the same kind.
        return when (kind) {
            0 -> arrayOfNulls<LineAccessToken>(size)
            1 -> arrayOfNulls<LineApiError>(size)
            2 -> arrayOfNulls<LineCredential>(size)
            3 -> arrayOfNulls<LineFriendProfile>(size)
            4 -> arrayOfNulls<LineGroup>(size)
            5 -> arrayOfNulls<LineIdToken>(size)
            6 -> arrayOfNulls<LineProfile>(size)
            7 -> arrayOfNulls<LineAuthenticationConfig>(size)
            8 -> arrayOfNulls<LineAuthenticationParams>(size)
            9 -> arrayOfNulls<LineLoginResult>(size)
            10 -> arrayOfNulls<AccessToken>(size)
            11 -> arrayOfNulls<AuthenticationToken>(size)
            12 -> arrayOfNulls<AuthenticationTokenClaims>(size)
            13 -> arrayOfNulls<AuthenticationTokenHeader>(size)
            14 -> arrayOfNulls<FacebookRequestError>(size)
            15 -> arrayOfNulls<GraphRequest.ParcelableResourceWithMimeType<*>>(size)
            16 -> arrayOfNulls<Profile>(size)
            17 -> arrayOfNulls<PKCECode>(size)
            18 -> arrayOfNulls<OpenChatRoomInfo>(size)
            19 -> arrayOfNulls<MediaBrowserCompat.MediaItem>(size)
            20 -> arrayOfNulls<MediaDescriptionCompat>(size)
            21 -> arrayOfNulls<MediaMetadataCompat>(size)
            22 -> arrayOfNulls<RatingCompat>(size)
            23 -> arrayOfNulls<MediaSessionCompat.QueueItem>(size)
            24 -> arrayOfNulls<MediaSessionCompat.ResultReceiverWrapper>(size)
            25 -> arrayOfNulls<MediaSessionCompat.Token>(size)
            26 -> arrayOfNulls<ParcelableVolumeInfo>(size)
            27 -> arrayOfNulls<PlaybackStateCompat>(size)
            28 -> arrayOfNulls<android.support.v4.os.ResultReceiver>(size)
            else -> arrayOfNulls<AppGroupCreationContent>(size)
        } as Array<T?>
    }
}
