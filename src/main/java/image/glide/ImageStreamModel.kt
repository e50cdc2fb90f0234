package image.glide

/**
 * A remote image that Glide reads as a stream through [ImageStreamLoader]; [url] is requested as
 * it is.
 */
data class ImageStreamModel(val url: String)
