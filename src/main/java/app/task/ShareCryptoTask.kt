/*
 * One class plays several unrelated roles, chosen by the constructor used: a share callback for a
 * ShareDialog, a seed source over a RandomSeedHolder, a hashing helper over a digest held in
 * payload, a weak-reference image cache keyed by CacheKey, and a channel/family label printed by
 * toString. size changes meaning with the role. It is the first argument to shareTo, a bit count
 * for seeds, the output length and prefix input for hashing, the call counter for the cache, or
 * the family for the label.
 */
package app.task

import android.graphics.Bitmap
import android.text.TextUtils
import android.webkit.URLUtil
import com.ixvelia.welmevel.share.dialog.ShareDialog
import digest.XofDigest
import entropy.RandomSeedHolder
import entropy.SeedSource
import imagecache.CacheKey
import imagecache.WeakValue
import imageload.BitmapCallback
import imageload.BitmapUtils
import imageshare.ImageSharer
import io.flutter.embedding.android.K_2
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.LinkedHashMap
import org.spongycastle.crypto.prng.SP800SecureRandom
import org.spongycastle.crypto.prng.X931SecureRandom
import unnamed.Outlines
import util.Helpers

class ShareCryptoTask : SeedSource, BitmapCallback {
    val kind: Int
    var payload: Any? = null
    @JvmField
    var size = 0

    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * General form: instance becomes payload, i becomes size, and i2 becomes kind.
     */
    constructor(instance: Any?, i: Int, i2: Int) {
        kind = i2
        payload = instance
        size = i
    }

    /**
     * Kind 0 requires a non-empty channel and a family of 1, 2 or 3; anything else throws
     * IllegalArgumentException.
     */
    constructor(str: String?, i: Int) {
        kind = 0
        if (TextUtils.isEmpty(str)) {
            throw IllegalArgumentException("channel can not be empty")
        } else if (1 == i || 2 == i || 3 == i) {
            payload = str
            size = i
        } else {
            throw IllegalArgumentException("family is invalid")
        }
    }

    constructor(i: Int, aVar: Array<K_2>) {
        kind = 6
        size = i
        payload = aVar
    }

    /**
     * Kind 10 is the cache form: an insertion-ordered map from key to a list of WeakValue, with
     * size starting at 0 as the purge counter.
     */
    constructor() {
        kind = 10
        payload = LinkedHashMap<Any?, Any?>()
    }

    /**
     * For http(s) URLs, shareTo gets the scaled bitmap, or null when the bitmap is missing or
     * recycled. For other URLs, a usable bitmap is shared directly through ImageSharer, and a
     * missing one falls back to shareTo with null.
     */
    override fun onSuccess(bitmap: Bitmap?) {
        val instance = payload as ShareDialog
        if (URLUtil.isHttpsUrl(instance.imageUrl) || URLUtil.isHttpUrl(instance.imageUrl)) {
            if (bitmap == null || bitmap.isRecycled) {
                ShareDialog.shareTo(size, instance.title, instance.content, instance.imageUrl, null)
            } else {
                ShareDialog.shareTo(size, instance.title, instance.content, instance.imageUrl, BitmapUtils.scale(bitmap))
            }
        } else if (bitmap == null || bitmap.isRecycled) {
            ShareDialog.shareTo(size, instance.title, instance.content, instance.imageUrl, null)
        } else {
            ImageSharer.share(size, BitmapUtils.scale(bitmap)!!)
        }
    }

    /**
     * Shares the dialog's title, content and URL without any image.
     */
    override fun share() {
        val instance = payload as ShareDialog
        ShareDialog.shareTo(size, instance.title, instance.content, instance.imageUrl, null)
    }

    /**
     * size is in bits and is rounded up to whole bytes: 256 gives 32 and 257 gives 33. SP800 and
     * X9.31 generators are read with nextBytes; any other SecureRandom goes through generateSeed.
     */
    override fun getBytes(): ByteArray {
        val seed = (payload as RandomSeedHolder).random
        var generateSeed: ByteArray
        if (seed is SP800SecureRandom || seed is X931SecureRandom) {
            generateSeed = ByteArray((size + 7) / 8)
            seed.nextBytes(generateSeed)
        } else {
            generateSeed = seed.generateSeed((size + 7) / 8)
        }
        return generateSeed
    }

    override fun getSize(): Int {
        return size
    }

    fun seal(bArr: ByteArray, bArr2: ByteArray): ByteArray {
        // The key must be exactly size bytes and the address exactly 32 bytes. Both are then
        // hashed with a prefix value of 3.
        if (bArr.size != size) {
            throw IllegalArgumentException("wrong key length")
        } else if (bArr2.size == 32) {
            return process(3, bArr, bArr2)
        } else {
            throw IllegalArgumentException("wrong address length")
        }
    }

    // Drops entries whose images were collected, once the call counter has passed 10.
    fun purgeCache() {
        // size counts calls here. With the post-increment, the purge first runs on the 11th call
        // (when size was 10) and then resets the counter to 0.
        if (size++ >= 10) {
            size = 0
            val iterator = (payload as LinkedHashMap<*, *>).values.iterator()
            while (iterator.hasNext()) {
                val list = iterator.next() as ArrayList<*>
                if (list.size <= 1) {
                    val entry = kotlin.collections.q_2.u0(list) as WeakValue?
                    val reference: Reference<*>? = entry?.image
                    val image = reference?.get() as coil3.k?
                    if (image == null) {
                        iterator.remove()
                    }
                } else {
                    val size = list.size
                    var i2 = 0
                    for (i3 in 0 until size) {
                        // i2 counts removals so that i4 stays on the current element after earlier
                        // ones shifted left. For example, removing index 1 of [a, b, c] moves c to
                        // index 1 when i3 is 2.
                        val i4: Int = i3 - i2
                        if ((list.get(i4) as WeakValue).image.get() == null) {
                            list.removeAt(i4)
                            i2++
                        }
                    }
                    // A key whose list emptied out is dropped from the map.
                    if (list.isEmpty()) {
                        iterator.remove()
                    }
                }
            }
        }
    }

    /**
     * Feeds the digest a prefix built by Helpers.toBytes from size and s0, then s1, then s2, and
     * returns size bytes of output. Digests of type org.spongycastle.crypto.d are read through
     * XofDigest.doOutput; the rest go through c.
     */
    fun process(s0: Int, s1: ByteArray, s2: ByteArray): ByteArray {
        val digest = (payload as org.spongycastle.crypto.c_2)
        val prefix = Helpers.toBytes(size, s0)
        digest.d(prefix, 0, prefix.size)
        digest.d(s1, 0, s1.size)
        digest.d(s2, 0, s2.size)
        val bArr = ByteArray(size)
        if (digest is org.spongycastle.crypto.d) {
            (digest as XofDigest).doOutput(0, bArr.size, bArr)
        } else {
            digest.c(0, bArr)
        }
        return bArr
    }

    /**
     * Keeps each key's list ordered by size, largest first. The new entry goes before the first
     * entry whose size is not above j, or replaces that entry if it holds the same image. For
     * example, sizes [500, 200] with j = 300 become [500, 300, 200]. Every put counts toward
     * purgeCache.
     */
    fun put(key: CacheKey, k: coil3.k?, map: Map<*, *>?, j: Long) {
        val cache = payload as LinkedHashMap<Any?, Any?>
        var arrayList = cache.get(key) as ArrayList<Any?>?
        if (arrayList == null) {
            arrayList = ArrayList()
            cache.put(key, arrayList)
        }
        val entry = WeakValue(WeakReference(k), map, j)
        if (arrayList.isEmpty()) {
            arrayList.add(entry)
        } else {
            val count = arrayList.size
            for (i2 in 0 until count) {
                val existing = arrayList.get(i2) as WeakValue
                if (j >= existing.size) {
                    if (existing.image.get() === k) {
                        arrayList.set(i2, entry)
                    } else {
                        arrayList.add(i2, entry)
                    }
                    break
                }
            }
            // The entry is appended only when the loop found no place for it, for example when j
            // is smaller than every stored size.
            if (!arrayList.any { it === entry }) arrayList.add(entry)
        }
        purgeCache()
    }

    override fun toString(): String {
        return if (kind != 0) {
            super.toString()
        } else {
            // Kind 0 combines payload, "Dns(" and size through Outlines.concat; every other kind
            // uses the default Object text.
            Outlines.concat(StringBuilder().append(payload as String?).append("Dns("), ")", size)
        }
    }
}
