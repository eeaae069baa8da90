package app.share

/** The result of downloading an image for sharing: the saved file's path, or the error text. */
interface LoadCallback {
    fun onSuccess(path: String)

    fun onError(errorMsg: String)
}
