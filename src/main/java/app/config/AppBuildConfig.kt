package app.config

/**
 * Build-wide switches and the server addresses the app talks to.
 *
 * Each value can be overridden before the network layer first loads, either by a System
 * property (handy for a test run: `-Dsollanix.baseUrl=http://127.0.0.1:8080/`) or by setting
 * the var directly. Without an override the app uses its own hosts.
 */
object AppBuildConfig {

    /** Test builds show the environment toggle and log request bodies. */
    @JvmField
    var TEST_MODE: Boolean = false

    /** The API server every Retrofit call goes to. */
    @JvmField
    var BASE_URL: String = System.getProperty("sollanix.baseUrl") ?: "https://api.service.example"

    /** The host of the H5 pages the app opens and shares. */
    @JvmField
    var H5_URL: String = System.getProperty("sollanix.h5Url") ?: "https://h5.service.example"
}
