package app.attest

/**
 * A signed certificate request, Base64 DER, as sent in the attestation's "certReq".
 */
class AttestationResult(val request: String)
