package app.config

import app.api.RetrofitClient

/**
 * Run-time settings the screens read: the H5 host and what image requests carry.
 */
object AppConfig {

    /** The H5 host, without a trailing slash. */
    fun getH5Url(): String = RetrofitClient.getH5Url()

    /** Same as [getH5Url]. */
    fun getH5Host(): String = RetrofitClient.getH5Url()

    /** The Authorization value image requests carry, as [RetrofitClient.getToken] builds it. */
    fun getImageOptions(): String = RetrofitClient.getToken()

    /** Same as [getImageOptions]. */
    fun imageOption(): String = getImageOptions()
}
