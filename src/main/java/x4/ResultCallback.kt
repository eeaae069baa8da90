package x4

/** A result handed over as text, or null when there is none (web/image/ImageUtils.base64OrUrl). */
typealias ResultCallback = (String?) -> Unit
