package app.message

/**
 * The monitor that guards the lazy creation of a shared instance; kind names the instance it
 * guards (15: the attestation key manager).
 */
class InstanceHolder(val kind: Int)
