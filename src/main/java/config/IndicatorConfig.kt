package config

/**
 * The settings IndicatorUploader is started with when the indicators are on. A null config leaves
 * the uploader anonymous (no app id, refid, device id or version) and posting plain JSON; the
 * uploader reads no field of it.
 */
class IndicatorConfig
