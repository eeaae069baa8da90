package toast

/**
 * The toast style in place before the application sets its own.
 */
object DefaultToastDelegate : ToastStyle()
