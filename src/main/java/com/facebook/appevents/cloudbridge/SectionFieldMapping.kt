package com.facebook.appevents.cloudbridge

/**
 * A [ConversionsAPISection] paired with a user or app data field.
 */
internal data class SectionFieldMapping(
    val section: ConversionsAPISection,
    val field: ConversionsAPIUserAndAppDataField?
)
