package app.attest

import app.tls.RequestResult

/**
 * The attestation challenge answer: responseBody is the body text of a 2xx answer, and empty for
 * any failed or other answer (the caller treats empty as "no challenge").
 */
class RawResponse(response: RequestResult) {
    val responseBody: String =
        if (response.isSuccessful()) response.body?.toString(Charsets.UTF_8)?.trim().orEmpty() else ""
}
