package app.events

import android.content.Context
import android.util.Base64
import app.annotations.AnnotationIds
import app.attest.Authenticator
import app.callback.CallbackAdapter
import app.click.DispatchCallable
import app.config.TrackerConfig
import app.request.RequestDispatcher
import app.util.net.AppUtils
import app.visitor.NestedArgumentVisitor
import com.aldabex.mobile.common.c_2
import com.aldabex.mobile.common.network.MissingDNSRecordException
import com.aldabex.mobile.fortersdk.ConfigKey
import com.aldabex.mobile.fortersdk.L3_2
import com.linecorp.linesdk.LineApiError
import com.linecorp.linesdk.LineApiResponseCode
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
import kotlin.reflect.jvm.internal.impl.load.kotlin.p_2
import kotlin.reflect.jvm.internal.impl.name.b_2
import kotlin.reflect.jvm.internal.impl.name.h
import network.BaseRequest2
import network.GetRequest
import network.PostRequest
import org.json.JSONException
import org.json.JSONObject
import text.PayloadEncoder
import app.net.SdkUtils
import app.net.Source

/**
 * Dispatches event payloads to Aldabex endpoints using the configured transport.
 * The same fields also back an annotation argument visitor that collects arguments into [headers].
 */
@Suppress("UNCHECKED_CAST")
internal class EventReporter : p_2 {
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
    val dispatcher = RequestDispatcher(NetworkConfigProvider(), CallbackAdapter(ResponseCallback(), 23))
    session = null
    responseListener = ListenerBroadcaster(this)
    context.applicationContext
    requestQueue = dispatcher
    val interceptorList = ArrayList<RequestInterceptor>()
    interceptors = interceptorList
    val serializerList = ArrayList<Any>()
    serializers = serializerList
    val headerMap = HashMap<String, String?>()
    val config = SdkRuntime.instance.currentConfig()
    session = config
    if (config != null) {
      headerMap[userAgentHeader] = config.userAgent
      headerMap[siteIdHeader] = (session as TrackerConfig).siteId
      // With "%s(%d)" this yields "3.0.16(17)".
      headerMap[nativeAppHeader] = String.format(Locale.ENGLISH, nativeAppFormat, "3.0.16", 17)
      headerMap[platform] = platformName
    }
    headers = headerMap
    interceptorList.add(RequestInterceptor())
    serializerList.add(PayloadSerializer())
    serializerList.add(ConnectivityChecker())
    domainResolver = SdkSingleton.getInstance()
  }

  constructor() {
    headers = LineApiResponseCode.SUCCESS
    responseListener = LineApiError.DEFAULT
  }

  constructor(marker: Int)

  override fun H(name: h): kotlin.reflect.jvm.internal.impl.load.kotlin.q_2 {
    return RequestDispatcher(requestQueue as kotlin.reflect.jvm.internal.impl.load.kotlin.g?, name, this)
  }

  /**
   * Builds the base JSON payload for [event], injecting session metadata.
   */
  fun baseEventJson(event: AldabexEvent): JSONObject {
    // Session is refreshed from the current config on every call. A JSONException stops the
    // remaining puts and returns the object as filled so far.
    val jsonObject = event.toJson2()
    try {
      val config = SdkRuntime.instance.currentConfig()
      session = config
      config?.let {
        // Missing values are written as JSONObject.NULL, so the key is always present.
        jsonObject.put(mobileUidKey, it.mobileUid ?: JSONObject.NULL)
        jsonObject.put(accountIdKey, (session as TrackerConfig).accountId ?: JSONObject.NULL)
      }

      EventTracker.lazyDefault
      val sessionToken: Any = DeviceInfoUtils.defaultInstance().sequenceValues.currentValue() ?: JSONObject.NULL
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
      (interceptors as ArrayList<RequestInterceptor?>).forEach { interceptor ->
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
    (requestQueue as RequestDispatcher).enqueue(request)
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
          Source(DispatchCallable(body, endpoint, 2)),
          Source(AlternateUrlSupplier(this, 1, endpoint, body))
        )
      } else {
        listOf(
          Source(endpoint),
          Source(DispatchCallable(3, this, endpoint))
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
        GetRequest(
          method = c_2.GET,
          urls = candidates,
          listener = listener,
          signature = null
        )
      } else {
        PostRequest(
          urls = candidates,
          body = body,
          listener = listener
        )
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
      val alternativeHost = (resolver.records.value as Map<*, *>)[domain] as String?
        ?: throw MissingDNSRecordException("No alternative host found for domain: $domain")
      if (SdkUtils.isNullOrEmpty(alternativeHost)) return null
      return currentUrl.replace(hostName, alternativeHost)
    } catch (ex: Throwable) {
      return null
    }
  }

  /**
   * In the visitor role the fields mean other things: headers is the argument map, interceptors
   * the loader, domainResolver the class id, and session the list that receives the built
   * annotation. These casts fail on an instance made by the Context constructor.
   */
  override fun i() {
    val arguments = headers as HashMap<h, Any?>
    val loader: kotlin.reflect.jvm.internal.impl.load.kotlin.d =
      interceptors as kotlin.reflect.jvm.internal.impl.load.kotlin.g
    val classId = domainResolver as b_2
    // A container annotation is skipped when the class named by its "value" argument is excluded by the loader.
    var shouldSkip = false
    // A container annotation is dropped when the loader excludes the class named by its "value"
    // argument.
    if (classId.equals(AnnotationIds.valueContainer)) {
      val value = arguments[h.e("value")]
      val classValue: kotlin.reflect.jvm.internal.impl.resolve.constants.g? =
        if (value is kotlin.reflect.jvm.internal.impl.resolve.constants.s_2) value else null
      if (classValue != null) {
        val literal = classValue.a
        val normalClass =
          if (literal is kotlin.reflect.jvm.internal.impl.resolve.constants.q_2) literal else null
        if (normalClass != null) {
          shouldSkip = loader.o(normalClass.a.a)
        }
      }
    }
    if (shouldSkip) return
    // The annotation is also dropped when the loader excludes its own class id.
    if (loader.o(classId)) return

    val annotation = kotlin.reflect.jvm.internal.impl.descriptors.annotations.c_2(
      (serializers as kotlin.reflect.jvm.internal.impl.descriptors.f).f(),
      arguments,
      responseListener as kotlin.reflect.jvm.internal.impl.descriptors.T_2?
    )
    (session as MutableList<Any?>).add(annotation)
  }

  override fun j(
    class_id: b_2,
    parameter_name: h,
  ): p_2 {
    // Each nested annotation collects its arguments into a fresh list, never into this visitor's
    // headers.
    val arguments = ArrayList<Any?>()
    val source = kotlin.reflect.jvm.internal.impl.descriptors.T_2.a_4
    val nested = (requestQueue as kotlin.reflect.jvm.internal.impl.load.kotlin.g).p(class_id, source, arguments)
    val visitor = NestedArgumentVisitor()
    visitor.target = nested
    visitor.parent = this
    visitor.name = parameter_name
    visitor.arguments = arguments
    visitor.delegate = nested
    return visitor
  }

  override fun k(
    name: h,
    class_id: b_2,
    enum_entry_name: h,
  ) {
    // Each argument with the same name overwrites the previous entry.
    val constant = kotlin.reflect.jvm.internal.impl.resolve.constants.i(class_id, enum_entry_name)
    (headers as HashMap<h, Any?>).put(name, constant)
  }

  override fun q(name: h, f: kotlin.reflect.jvm.internal.impl.resolve.constants.f) {
    val constant = kotlin.reflect.jvm.internal.impl.resolve.constants.s_2(
      kotlin.reflect.jvm.internal.impl.resolve.constants.q_2(f)
    )
    (headers as HashMap<h, Any?>).put(name, constant)
  }

  override fun t(
    name: h,
    value: Any?,
  ) {
    val constant = kotlin.reflect.jvm.internal.impl.load.kotlin.g.t(
      requestQueue as kotlin.reflect.jvm.internal.impl.load.kotlin.g?,
      name,
      value
    )
    (headers as HashMap<h, Any?>).put(name, constant)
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
        val certificate = provider.certificateSource.loadCertificate()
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
        // On any of these failures the certificate source is reset so the next call reloads it. No
        // headers are added for this payload.
        provider.certificateSource.reset()
        SdkUtils.logError(true, error)
      } catch (error: KeyStoreException) {
        provider.certificateSource.reset()
        SdkUtils.logError(true, error)
      } catch (error: NoSuchAlgorithmException) {
        provider.certificateSource.reset()
        SdkUtils.logError(true, error)
      } catch (error: InvalidKeyException) {
        provider.certificateSource.reset()
        SdkUtils.logError(true, error)
      } catch (error: UnrecoverableKeyException) {
        provider.certificateSource.reset()
        SdkUtils.logError(true, error)
      } catch (error: SignatureException) {
        provider.certificateSource.reset()
        SdkUtils.logError(true, error)
      }

    }

  }
}
