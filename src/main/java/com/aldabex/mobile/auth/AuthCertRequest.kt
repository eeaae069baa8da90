/*
 * Exchanges an X509 certificate for a token. The certificate is PEM-encoded into a JSON body with
 * the mobile UID and posted to the auth endpoint with site and app headers. The result is wrapped
 * in a TokenResponse.
 */
package com.aldabex.mobile.auth

import app.attest.AttestationUploader
import app.attest.TokenResponse
import app.net.SdkUtils
import app.tls.RequestResult
import app.util.net.PemCodec
import org.json.JSONObject
import java.security.cert.X509Certificate

@Suppress("LongParameterList")
internal suspend fun AuthCertRequest(
    uploader: AttestationUploader,
    siteId: String,
    nativeApp: String,
    mobileUid: String,
    certificate: X509Certificate,
): TokenResponse {
    val payload = JSONObject()
    payload.put("mobileUID", mobileUid)
    payload.put("cert", PemCodec.toPemCertificate(certificate))

    // Here siteId travels only in this header, whereas the Android attestation request also puts
    // it in the body.
    val headers = mapOf<String?, String?>(
        "x-aldabex-siteid" to siteId,
        "x-aldabex-nativeapp" to nativeApp
    )

    // The cast throws ClassCastException if sendRequest yields anything other than a RequestResult.
    val response: RequestResult =
        SdkUtils.sendRequest(uploader.api, "https://cdn14.sdkvendor.example/auth", payload, headers as Map<String?, String?>) as RequestResult
    return TokenResponse(response)
}
