package com.aldabex.mobile.auth

import app.attest.AttestationUploader
import app.attest.TokenResponse
import certificates.toPemCertificate
import network.sendRequest
import org.json.JSONObject
import tls.TlsResponse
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
    // The certificate is sent PEM-encoded, and siteId travels only in the headers here.
    payload.put("cert", certificate.toPemCertificate())

    val headers = mapOf(
        "x-aldabex-siteid" to siteId,
        "x-aldabex-nativeapp" to nativeApp
    )

    // The cast throws ClassCastException if sendRequest yields anything other than a TlsResponse.
    val response: TlsResponse =
        sendRequest(uploader.api, "https://cdn14.sdkvendor.example/auth", payload, headers) as TlsResponse
    return TokenResponse(response)
}
