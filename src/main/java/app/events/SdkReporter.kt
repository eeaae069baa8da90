package app.events

import android.content.Context
import android.util.Base64
import app.config.TrackerConfig
import app.net.SdkUtils
import app.net.Source
import app.request.HttpsConnector
import app.request.SdkRequestDispatcher
import app.util.net.AppUtils
import app.attest.Authenticator
import com.aldabex.mobile.common.TlsContextFactory
import com.aldabex.mobile.common.c_2
import com.aldabex.mobile.common.network.MissingDNSRecordException
import com.aldabex.mobile.fortersdk.ConfigKey
import com.aldabex.mobile.fortersdk.L3_2
import java.io.Serializable
import java.net.URL
import java.nio.charset.StandardCharsets
import java.security.InvalidKeyException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.SignatureException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import java.util.Locale
import network.BaseRequest2
import network.GetRequest
import network.PostRequest
import org.json.JSONException
import org.json.JSONObject
import text.PayloadEncoder

/**
 * Dispatches event payloads to Aldabex endpoints using the configured transport: the SDK reporter
 * role of the R8-merged app.events.EventReporter (held; its other role is kotlin-reflect's
 * annotation argument visitor), split out as the SDK's session (SdkController.session).
 */
@Suppress("UNCHECKED_CAST")
class SdkReporter {
  @JvmField var headers: Serializable? = null
  @JvmField var responseListener: Any? = null
  @JvmField var session: Any? = null
  @JvmField var requestQueue: Any? = null
  @JvmField var interceptors: Any? = null
  @JvmField var serializers: Any? = null
  @JvmField var domainResolver: Any? = null

  /**
   * Default headers are filled only when a config exists at construction time. A reporter built
   * earlier sends none of them.
   */
  constructor(context: Context) {
    val dispatcher = SdkRequestDispatcher(NetworkConfigProvider, HttpsConnector(TlsContextFactory))
    session = null
    responseListener = ListenerBroadcaster(this)
    context.applicationContext
    requestQueue = dispatcher
    val interceptorList = ArrayList<RequestLogInterceptor>()
    interceptors = interceptorList
    val serializerList = ArrayList<Any>()
    serializers = serializerList
    val headerMap = HashMap<String, String?>()
    val config = SdkController.getConfig()
    session = config
    if (config != null) {
      headerMap[userAgentHeader] = config.userAgent
      headerMap[siteIdHeader] = (session as TrackerConfig).siteId
      // With "%s(%d)" this yields "3.0.16(17)".
      headerMap[nativeAppHeader] = String.format(Locale.ENGLISH, nativeAppFormat, "3.0.16", 17)
      headerMap[platform] = platformName
    }
    headers = headerMap
    interceptorList.add(RequestLogInterceptor())
    serializerList.add(PayloadSerializer())
    serializerList.add(ConnectivityChecker())
    domainResolver = SdkSingleton.getInstance()
  }

  /**
   * Builds the base JSON payload for [event], injecting session metadata.
   */
  fun baseEventJson(event: AldabexEvent): JSONObject {
    // Session is refreshed from the current config on every call. A JSONException stops the
    // remaining puts and returns the object as filled so far.
    val jsonObject = event.toJSON()
    try {
      val config = SdkController.getConfig()
      session = config
      config?.let {
        // Missing values are written as JSONObject.NULL, so the key is always present.
        jsonObject.put(mobileUidKey, it.mobileUid ?: JSONObject.NULL)
        jsonObject.put(accountIdKey, (session as TrackerConfig).accountId ?: JSONObject.NULL)
      }

      val sessionToken: Any = DeviceInfoUtils.sessionTracker().token.toKey()
      jsonObject.put(sessionTokenKey, sessionToken)
      val timeSent: Any = System.currentTimeMillis().toString()
      jsonObject.put(sentTsKey, timeSent)
    } catch (_: JSONException) {
    }

    return jsonObject
  }

  /**
   * Wraps [payload] in an envelope of type "enc" together with its signature and mobile UID.
   */
  fun encryptPayload(payload: String): JSONObject? {
    return try {
      val envelope = JSONObject()
      PayloadEncoder.encode(payload).apply {
        envelope.put("data", this)
        envelope.put(type, "enc")
        // Inside apply, length belongs to the encoded value. For example, siteId "s1" with a
        // 120-character encoding hashes "s1120".
        envelope.put(`signature`, SdkUtils.sha1((session as TrackerConfig).siteId + length))
      }
      envelope.put(mobileUidKey, (session as TrackerConfig).mobileUid ?: JSONObject.NULL)
      envelope
    } catch (ex: Exception) {
      null
    }
  }

  /**
   * Passes [request] through the interceptors and hands it to the request queue.
   */
  fun sendRequest(request: BaseRequest2) {
    // Interceptor failures are swallowed, so the request is still enqueued.
    try {
      (interceptors as ArrayList<RequestLogInterceptor?>).forEach { interceptor ->
        interceptor?.let {
          // Request details are only formatted here; nothing is written out.
          val requestTarget = request.resolveCurrent()
          val requestHeaders = request.params.toString()
          if (requestTarget.length > 250) {
            requestTarget.substring(0, 250)
          }
          "Headers: \n".plus(requestHeaders)
          if (request is PostRequest) {
            val body = request.body.toString()
            if (body.length > 250) {
              body.substring(0, 250)
            }
          }
        }
      }
    } catch (ex: Throwable) {
      ex.message
    }
    (requestQueue as SdkRequestDispatcher).enqueue(request)
  }

  /**
   * Sends the given [event] to the Aldabex CONNECT endpoint.
   */
  fun reportEvent(event: DeviceStateCollector) {
    val eventLabel = event.eventType.label
    val payload = baseEventJson(event)
    // The endpoint is baseUrl + "/connect". baseUrl starts empty, so it must be set before any
    // report is sent.
    val endpoint = baseUrl + "/" + "CONNECT".lowercase()

    try {
      payload.put(
        eventLocalTime,
        DeviceInfoUtils.currentLocalTimeString()
      )
    } catch (_: JSONException) {
    }
    val payloadString = payload.toString()
    // The signature covers the plain payload string, even when compression later replaces the body
    // with an envelope.
    val signedHeaders = buildSignedHeaders(payloadString)
    dispatchRequest(endpoint, payload, payloadString, signedHeaders)
  }

  /**
   * Builds the GET or POST request for the supplied payload and sends it.
   */
  fun dispatchRequest(
    endpoint: String,
    payload: JSONObject,
    payloadString: String,
    extraHeader: HashMap<String, String>?
  ) {
    var body: JSONObject = payload
    val candidates: List<Source>
    val forceGet: Boolean
    try {
      // The envelope must replace the body before the candidates are built, because both candidate
      // lists capture the body. If anything here throws, for example when session is not a
      // TrackerConfig, the event is dropped without a request.
      val envelope = if ((session as TrackerConfig).settings.getFlag(ConfigKey.COMPRESS_EVENTS)) {
        encryptPayload(payloadString)
      } else {
        null
      }
      if (envelope != null) {
        body = envelope
      }
      val settings = (session as TrackerConfig).settings
      val forceGetFlag = ConfigKey.FORCE_GET_REQUESTS
      candidates = if (settings.getFlag(forceGetFlag)) {
        listOf(
          Source(AlternateUrlSupplier(this, 2, endpoint, body)),
          Source(AlternateUrlSupplier(this, 1, endpoint, body))
        )
      } else {
        listOf(
          Source(endpoint),
          Source(AlternateUrlSupplier(this, 3, endpoint, null))
        )
      }
      // The same flag decides both the candidate list and the request method, so the two always
      // agree.
      forceGet = (session as TrackerConfig).settings.getFlag(forceGetFlag)
    } catch (ex: Throwable) {
      return
    }
    val listener = responseListener as ListenerBroadcaster?
    try {
      val request: BaseRequest2 = if (forceGet) {
        GetRequest(c_2.GET, candidates, listener, null)
      } else {
        PostRequest(candidates, body, listener)
      }
      val params = request.params
      val defaultHeaders = headers as HashMap<String, String>?
      if (defaultHeaders != null) {
        params.putAll(defaultHeaders)
      }
      // Extra headers go in after the defaults, so on a key clash the signed headers win.
      if (extraHeader != null) {
        params.putAll(extraHeader)
      }
      sendRequest(request)
    } catch (ex: Throwable) {
    }
  }

  /**
   * Attempts to resolve the alternative host for the request URL.
   */
  fun resolveAlternativeHost(currentUrl: String): String? {
    try {
      // Every occurrence of the host text in the URL is replaced, not just the host part. A
      // missing record throws, which is caught here, so a missing record and an empty record both
      // return null.
      val hostName = URL(currentUrl).host
      val resolver = domainResolver as SdkSingleton
      val domain = L3_2.ALDABEX_API
      val alternativeHost = (resolver.lazySignals.value as Map<*, *>)[domain] as String?
        ?: throw MissingDNSRecordException("No alternative host found for domain: $domain")
      if (SdkUtils.isNullOrEmpty(alternativeHost)) return null
      return currentUrl.replace(hostName, alternativeHost)
    } catch (ex: Throwable) {
      return null
    }
  }

  companion object {
    private const val mobileUidKey = "mobileUID"
    private const val accountIdKey = "accountID"
    private const val eventLocalTime = "localTime"
    private const val sentTsKey = "sentTS"
    private const val sessionTokenKey = "sessionToken"
    private const val `signature` = "signature"
    private const val userAgentHeader = "User-agent"
    private const val siteIdHeader = "x-aldabex-siteid"
    private const val nativeAppHeader = "x-aldabex-nativeapp"
    private const val nativeAppFormat = "%s(%d)"
    private const val platform = "x-aldabex-platform"
    private const val platformName = "mobile"
    private const val type = "type"
    @JvmField var baseUrl = ""
    @JvmField var alternateBaseUrl = ""

    /**
     * Builds the concert and signature headers for [payload].
     */
    @JvmStatic
    fun buildSignedHeaders(payload: String): HashMap<String, String> {
      val headers = HashMap<String, String>()

      return  try {
         // The concert header is set before signing. If reading the id throws, the headers come
         // back empty. If signing throws something uncaught, the concert header is kept.
         ConcertSession.current.id.let { concert ->
          headers["x-aldabex-concert"] = concert
          signPayload(payload, headers)
        }
         headers
      } catch (ex: Throwable) {
          headers
      }

    }

    /** Applies the signature and certificate header pair for [payload]. */
    @JvmStatic
    @Synchronized
    fun signPayload(payload: String, headers: HashMap<String, String>) {
      val provider = Authenticator.instance
      // With no provider, or one that is disabled or unsupported, no signature headers are added.
      if (provider == null || !provider.enabled || !provider.supported) return

      try {
        val certificate = provider.certificateSource.getStoredCertificate()
        if (certificate == null) return
        if (!AppUtils.isCertificateValid(certificate)) throw CertificateException("Certificate is invalid")

        val signer = provider.createSignature()
        val payloadBytes = payload.toByteArray(StandardCharsets.UTF_8)
        signer.update(payloadBytes)
        val signatureBytes = signer.sign()

        // Verifying with the certificate's key catches a key and certificate mismatch before any
        // header is written.
        try {
          AppUtils.verifyEcdsaSignature(certificate, payloadBytes, signatureBytes)
        } catch (ex: SignatureException) {

          throw SignatureException("Self verification failed (key/cert mismatch)", ex)
        }
        // Both headers are added together, and only after verification succeeds. NO_WRAP keeps
        // each value on one line, as an HTTP header needs.
        headers["x-aldabex-event-sig"] = Base64.encodeToString(
          signatureBytes,
          Base64.NO_WRAP
        )
        headers["x-aldabex-client-cert"] =  Base64.encodeToString(
          certificate.encoded,
          Base64.NO_WRAP
        )
      } catch (error: CertificateException) {
        // On any of these failures the certificate source is reset (its keys deleted, so the next
        // authentication enrolls again). No headers are added for this payload.
        provider.certificateSource.deleteKeys()
        SdkUtils.logError(true, error)
      } catch (error: KeyStoreException) {
        provider.certificateSource.deleteKeys()
        SdkUtils.logError(true, error)
      } catch (error: NoSuchAlgorithmException) {
        provider.certificateSource.deleteKeys()
        SdkUtils.logError(true, error)
      } catch (error: InvalidKeyException) {
        provider.certificateSource.deleteKeys()
        SdkUtils.logError(true, error)
      } catch (error: UnrecoverableKeyException) {
        provider.certificateSource.deleteKeys()
        SdkUtils.logError(true, error)
      } catch (error: SignatureException) {
        provider.certificateSource.deleteKeys()
        SdkUtils.logError(true, error)
      }

    }

  }
}
