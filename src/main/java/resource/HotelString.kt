package resource

/** A hotel screen's text for [id], in the app's language (translated strings first). */
fun hotelString(id: Int): String = ResourceUtils.getString(id)
