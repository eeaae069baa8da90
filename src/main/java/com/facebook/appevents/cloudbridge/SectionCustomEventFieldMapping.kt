package com.facebook.appevents.cloudbridge

/**
 * A [ConversionsAPISection] paired with a custom event field.
 */
internal data class SectionCustomEventFieldMapping(
    val section: ConversionsAPISection?,
    val field: ConversionsAPICustomEventField,
)
