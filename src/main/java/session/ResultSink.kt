package session

/** The app that opened this one (package, may be null), and whether it opened it by an app link. */
class ResultSink(val callingPackage: String?, val flags: Int, val openedByAppLink: Boolean)
