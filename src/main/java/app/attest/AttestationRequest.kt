package app.attest

/**
 * The keystore's attestation chain of the key pair, one PEM certificate per entry, leaf first.
 */
class AttestationRequest(val certificates: List<String>)
