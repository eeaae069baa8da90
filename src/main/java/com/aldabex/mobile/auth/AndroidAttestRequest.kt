/*
 * Sends an Android attestation request. The certificate request from the attestation result and
 * any chain certificates go into a JSON body, alongside the mobile UID and site ID. The body is
 * posted with site and app headers, and the raw result is wrapped in a CertificateResponse.
 */
package com.aldabex.mobile.auth

import app.attest.AttestationRequest
import app.attest.AttestationResult
import app.attest.AttestationUploader
import app.attest.CertificateResponse
import app.net.SdkUtils
import app.tls.RequestResult
import org.json.JSONArray
import org.json.JSONObject

@Suppress("LongParameterList")
internal suspend fun AndroidAttestRequest(
    uploader: AttestationUploader,
    siteId: String,
    nativeApp: String,
    mobileUid: String,
    attestPem: AttestationResult,
    attestChain: AttestationRequest?,
): CertificateResponse {
    val payload = JSONObject()
    payload.put("mobileUID", mobileUid)
    payload.put("siteId", siteId)

    val data = JSONObject()
    data.put("certReq", attestPem.request)

    val certChain = JSONArray()
    // If the chain or its certificate list is null, the body still carries an empty
    // certificateChain array.
    attestChain?.certificates?.forEach {
        certChain.put(it)
    }
    data.put("certificateChain", certChain)
    payload.put("data", data)

    val headers = mapOf<String?, String?>(
        "x-aldabex-siteid" to siteId,
        "x-aldabex-nativeapp" to nativeApp
    )

    // The cast throws ClassCastException if sendRequest returns anything other than a RequestResult.
    val response: RequestResult =
        SdkUtils.sendRequest(uploader.api, "https://cdn14.sdkvendor.example/attest/android", payload, headers as Map<String?, String?>) as RequestResult
    // The result is passed on unchecked, so reading success or failure is left to
    // CertificateResponse.
    return CertificateResponse(response)
}
