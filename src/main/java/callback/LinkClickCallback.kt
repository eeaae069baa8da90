package callback

/** The (index, link) callback of a clickable link in a text: the index of the link and its url. */
typealias LinkClickCallback = (Int, String) -> Unit
