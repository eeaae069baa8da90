package app.util.net

import android.app.Activity
import android.content.Context
import android.util.Log
import com.ixvelia.storage.StorageManager
import com.ixvelia.utils.JsonUtils
import com.ixvelia.welmevel.vallanor.domain.OptimalDomain
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowCompat
import java.io.ByteArrayOutputStream
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.util.zip.GZIPOutputStream

/**
 * Base of the actions a card or a link asks for (open a URL, copy a text, show a voucher ...),
 * with shared helpers for the status bar, request bodies and channel arguments.
 */
abstract class AppUtils {

    companion object {
        /**
         * The web host told to Flutter pages in debug builds (SendWebHostInfo): the saved debug
         * host, else the environment's web host.
         */
        var cachedDomain: String = ""

        /**
         * The home tab shown last, selected again when the home page is recreated.
         */
        @JvmField
        var pendingCount: Int = 0

        private fun statusBarHeight(view: View): Int {
            val resources = view.resources
            val id = resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (id > 0) resources.getDimensionPixelSize(id) else 0
        }

        /**
         * Gives the status bar the background colour of view (e.g. the toolbar).
         */
        @JvmStatic
        fun setStatusBarColorFromView(activity: Activity, view: View) {
            val background = view.background
            if (background is ColorDrawable) {
                activity.window.statusBarColor = background.color
            }
        }

        /**
         * Dark status bar icons for a light background, light icons otherwise.
         */
        @JvmStatic
        fun setLightStatusBar(activity: Activity, light: Boolean) {
            WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars = light
        }

        /**
         * Draws the activity behind a transparent status bar, with dark icons when light is true
         * (pages then pad their top bar themselves, see addStatusBarPadding). The callers pass
         * mode 1 or nothing; every mode gets the same bar here.
         */
        @JvmStatic
        @JvmOverloads
        fun applyStatusBar(activity: Activity, light: Boolean = true, @Suppress("UNUSED_PARAMETER") mode: Int = 0) {
            WindowCompat.setDecorFitsSystemWindows(activity.window, false)
            activity.window.statusBarColor = android.graphics.Color.TRANSPARENT
            setLightStatusBar(activity, light)
        }

        /**
         * Moves view down by the status bar height, for content drawn behind the status bar.
         */
        @JvmStatic
        fun addTopMarginForStatusBar(view: View) {
            val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
            params.topMargin += statusBarHeight(view)
            view.layoutParams = params
        }

        @JvmStatic
        fun addStatusBarPadding(view: View) {
            view.setPadding(view.paddingLeft, view.paddingTop + statusBarHeight(view), view.paddingRight, view.paddingBottom)
        }

        /**
         * Drops the cached optimal domain once it is older than its 10-minute TTL, so requests go
         * back to the default domain until the next speed test stores a new one.
         */
        @JvmStatic
        fun checkSpeedCacheTtl(context: Context) {
            // The entry OptimalDomainCache keeps in its "domain_speed" storage.
            val store = StorageManager.getStorage("domain_speed")
            val json = store.getString("optimal_domain")
            if (json.isNullOrEmpty()) return
            val cached = runCatching { JsonUtils.fromJsonClass(json, OptimalDomain::class.java) }.getOrNull() ?: return
            if (System.currentTimeMillis() - cached.timestamp > 600000L) {
                store.remove("optimal_domain")
                Log.d("DomainDetectionManager", "TTL expired: " + cached.domain)
            }
        }

        /**
         * True while the certificate is within its validity period.
         */
        /** Checks a SHA256withECDSA signature of data with the certificate's key; a mismatch throws SignatureException. */
        @JvmStatic
        fun verifyEcdsaSignature(certificate: X509Certificate, data: ByteArray, signature: ByteArray) {
            val verifier = java.security.Signature.getInstance("SHA256withECDSA")
            verifier.initVerify(certificate.publicKey)
            verifier.update(data)
            if (!verifier.verify(signature)) throw java.security.SignatureException("signature does not match the certificate")
        }

        @JvmStatic
        fun isCertificateValid(cachedCertificate: X509Certificate): Boolean =
            try {
                cachedCertificate.checkValidity()
                true
            } catch (e: CertificateException) {
                false
            }

        @JvmStatic
        fun toPemCertificate(certificate: X509Certificate): String = PemCodec.toPemCertificate(certificate)

        @JvmStatic
        fun gzipCompress(text: String): ByteArray {
            val out = ByteArrayOutputStream()
            GZIPOutputStream(out).use { it.write(text.toByteArray(Charsets.UTF_8)) }
            return out.toByteArray()
        }

        /**
         * The argument under key; a channel call without it is refused.
         */
        @JvmStatic
        fun getOrThrow(arguments: Map<*, *>, key: String): Any =
            arguments[key] ?: throw IllegalArgumentException("missing argument $key")

        /**
         * The Impact Radius attribution kept at launch (click id and partner id of the opening
         * link), sent with the login and sign-up requests; empty values are left out.
         */
        @JvmStatic
        fun buildImpactRadiusParams(): Map<String, Any> {
            val config = try {
                java.util.ServiceLoader.load(service.ConfigService::class.java).firstOrNull()
            } catch (e: Exception) {
                null
            }
            val params = LinkedHashMap<String, Any>()
            (config?.get("impactId") as? String)?.takeIf { it.isNotEmpty() }?.let { params["adj_impactradius_click_id"] = it }
            (config?.get("adj_impactradius_pid") as? String)?.takeIf { it.isNotEmpty() }?.let { params["adj_impactradius_pid"] = it }
            return params
        }
    }
}
