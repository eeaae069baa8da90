package app.action

import app.util.net.AppUtils

/**
 * ActionHandler reports the login button tap and opens the login route for this action.
 */
object OpenLogin : AppUtils()
