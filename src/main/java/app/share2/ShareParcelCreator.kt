/*
 * Rebuilds share model objects and MMKV handles from a Parcel, with one creator per target class
 * chosen by the integer type given at construction. createFromParcel and newArray use the same
 * numbering: 0 to 12 name the share classes in the order listed, and every other value, negative
 * ones included, means ParcelableMMKV. Reads must follow the writer's field order, since a Parcel
 * carries no field names.
 */
package app.share2

import android.os.Bundle
import android.os.Parcel
import android.os.ParcelFileDescriptor
import android.os.Parcelable
import app.callback.CallbackAdapter
import guests.GuestsCallback
import com.facebook.share.model.CameraEffectArguments
import com.facebook.share.model.CameraEffectTextures
import com.facebook.share.model.GameRequestContent
import com.facebook.share.model.ShareCameraEffectContent
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.model.ShareMediaContent
import com.facebook.share.model.ShareMessengerURLActionButton
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.model.ShareStoryContent
import com.facebook.share.model.ShareVideo
import com.facebook.share.model.ShareVideoContent
import com.tencent.mmkv.ParcelableMMKV

/**
 * The type is fixed for the creator's lifetime and must match the class the parcel was written
 * for.
 */
class ShareParcelCreator(
    private val type: Int,
) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any? = when (type) {
        0 -> CameraEffectArguments(parcel)
        1 -> CameraEffectTextures(parcel)
        2 -> GameRequestContent(parcel)
        // Type 3 reads the base content first, then three more values in a fixed order: a string
        // into g, the arguments, then the textures.
        3 -> {
            val content = ShareCameraEffectContent(parcel)
            content.g = parcel.readString()
            val argumentsBuilder = GuestsCallback(24, 0)
            val arguments = parcel.readParcelable<CameraEffectArguments>(
                CameraEffectArguments::class.java.classLoader
            )
            // When no arguments were written, the copy is skipped but h is still set to a new
            // CameraEffectArguments built from the builder.
            if (arguments != null) {
                (argumentsBuilder.value as Bundle).putAll(arguments.a)
            }
            content.h = CameraEffectArguments(argumentsBuilder)
            val texturesBuilder = CallbackAdapter(22)
            val textures = parcel.readParcelable<CameraEffectTextures>(
                CameraEffectTextures::class.java.classLoader
            )
            // Textures follow the same copy-then-wrap path, so i is set even when no textures were
            // written.
            if (textures != null) {
                (texturesBuilder.value as Bundle).putAll(textures.a)
            }
            content.i = CameraEffectTextures(texturesBuilder)
            content
        }

        4 -> ShareHashtag(parcel)
        5 -> ShareLinkContent(parcel)
        6 -> ShareMediaContent(parcel)
        7 -> ShareMessengerURLActionButton(parcel)
        8 -> SharePhoto(parcel)
        9 -> SharePhotoContent(parcel)
        10 -> ShareStoryContent(parcel)
        11 -> ShareVideo(parcel)
        12 -> ShareVideoContent(parcel)
        else -> parcel.run {
            val mmkvId = readString()
            val fd1: ParcelFileDescriptor? =
                ParcelFileDescriptor.CREATOR.createFromParcel(this)
            val fd2: ParcelFileDescriptor? =
                ParcelFileDescriptor.CREATOR.createFromParcel(this)
            val cryptKey = readString()
            // detachFd hands the raw descriptor numbers to ParcelableMMKV, and the
            // ParcelFileDescriptor wrappers stop owning them; if either descriptor is null the
            // result is null.
            if (fd1 != null && fd2 != null) {
                ParcelableMMKV(mmkvId, fd1.detachFd(), fd2.detachFd(), cryptKey)
            } else {
                null
            }
        }
    }

    /**
     * Mirrors the mapping in createFromParcel so arrays match the element class; for example, type
     * 13 or -1 gives an array of ParcelableMMKV.
     */
    override fun newArray(size: Int) = when (type) {
        0 -> arrayOfNulls<CameraEffectArguments>(size)
        1 -> arrayOfNulls<CameraEffectTextures>(size)
        2 -> arrayOfNulls<GameRequestContent>(size)
        3 -> arrayOfNulls<ShareCameraEffectContent>(size)

        4 -> arrayOfNulls<ShareHashtag>(size)
        5 -> arrayOfNulls<ShareLinkContent>(size)
        6 -> arrayOfNulls<ShareMediaContent>(size)
        7 -> arrayOfNulls<ShareMessengerURLActionButton>(size)
        8 -> arrayOfNulls<SharePhoto>(size)
        9 -> arrayOfNulls<SharePhotoContent>(size)
        10 -> arrayOfNulls<ShareStoryContent>(size)
        11 -> arrayOfNulls<ShareVideo>(size)
        12 -> arrayOfNulls<ShareVideoContent>(size)
        else -> arrayOfNulls<ParcelableMMKV>(size)
    }
}
