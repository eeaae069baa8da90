package app.attest

/**
 * One extension requested in the certificate request: kind 0 key usage, 1 subject alternative
 * name, anything else the extended key usage.
 */
class SubjectEntry(val kind: Int)
