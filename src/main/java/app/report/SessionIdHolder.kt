package app.report

/** The id of this app session, added to tracked web page links; empty until first needed. */
object SessionIdHolder {
    @JvmStatic
    var sessionId: String = ""
}
