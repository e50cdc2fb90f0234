package app.interceptor

import java.nio.charset.Charset
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import java.util.logging.Logger
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

/**
 * Logs requests and responses to the java.util.logging logger named [tag].
 *
 * How much is written follows [setLogLevel]; the level the lines are logged at follows
 * [setLoggerLevel]. With [LogLevel.NONE] the call passes through untouched.
 */
class HttpLogInterceptor(tag: String) : Interceptor {

    /** How much of each exchange is written. */
    enum class LogLevel {
        /** Nothing. */
        NONE,

        /** The request line and the response status. */
        BASIC,

        /** [BASIC] plus all headers. */
        HEADERS,

        /** [HEADERS] plus request and response bodies. */
        BODY
    }

    private val logger: Logger = Logger.getLogger(tag)

    @Volatile
    private var logLevel = LogLevel.NONE

    @Volatile
    private var loggerLevel: Level = Level.INFO

    fun setLogLevel(level: LogLevel) {
        logLevel = level
    }

    fun setLoggerLevel(level: Level) {
        loggerLevel = level
    }

    private fun log(message: String) {
        logger.log(loggerLevel, message)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val level = logLevel
        val request = chain.request()
        if (level == LogLevel.NONE) return chain.proceed(request)

        val withHeaders = level == LogLevel.HEADERS || level == LogLevel.BODY
        val withBody = level == LogLevel.BODY
        log("--> ${request.method} ${request.url}")
        if (withHeaders) request.headers.forEach { (name, value) -> log("$name: $value") }
        val requestBody = request.body
        if (withBody && requestBody != null && !requestBody.isOneShot() && !requestBody.isDuplex()) {
            val isText = requestBody.contentType()?.let { it.type == "text" || it.subtype.contains("json") } ?: true
            if (isText) {
                val buffer = Buffer()
                requestBody.writeTo(buffer)
                log(buffer.readString(requestBody.contentType()?.charset() ?: Charsets.UTF_8))
            } else {
                log("(${requestBody.contentLength()}-byte ${requestBody.contentType()} body)")
            }
        }

        val start = System.nanoTime()
        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            log("<-- HTTP FAILED: $e")
            throw e
        }
        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start)
        log("<-- ${response.code} ${response.message} ${response.request.url} (${tookMs}ms)")
        if (withHeaders) response.headers.forEach { (name, value) -> log("$name: $value") }
        if (withBody) {
            val body = response.peekBody(MAX_BODY_BYTES)
            val charset: Charset = body.contentType()?.charset() ?: Charsets.UTF_8
            log(String(body.bytes(), charset))
        }
        return response
    }

    private companion object {
        /** Larger bodies are cut here in the log; the response itself is untouched. */
        const val MAX_BODY_BYTES = 256L * 1024
    }
}
