package callback

/** Told when the image of a share is ready on this device: its local path, or null when it could not be fetched. */
interface ShareImageCallback {
    fun onImagePrepared(imagePath: String?)
}
