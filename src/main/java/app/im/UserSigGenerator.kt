/*
 * Builds a Tencent IM login signature on the device. It computes an HMAC-SHA256 over a fixed
 * newline-separated field list, wraps the result and the same fields into JSON, zlib-compresses
 * that, and Base64-encodes it with +, / and = replaced. The key and app id are compile-time
 * constants and each call stamps the current second, so calls made in different seconds give
 * different strings.
 */
package app.im

import android.util.Base64
import org.json.JSONObject
import java.util.zip.Deflater
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * 在本地计算腾讯 IM 登录用的 UserSig（TLS 2.0 签名）。
 *
 * 签名内容为 "TLS.identifier:用户id\nTLS.sdkappid:应用id\nTLS.time:签发时间\nTLS.expire:有效期\n"，
 * 用密钥做 HMAC-SHA256 后与上述字段组成 JSON，zlib 压缩再做 URL 安全的 Base64。
 * 应用 id 和密钥在这里只是占位，正式环境应由服务端签发 UserSig。
 */
object UserSigGenerator {

    /** 腾讯 IM 的 SDKAppID（占位） */
    private const val SDK_APP_ID = 0L

    /** 签名密钥（占位，不在客户端保存真实密钥） */
    private const val SECRET_KEY = "YOUR_IM_SECRET_KEY"

    /** 有效期：7 天(秒) */
    private const val EXPIRE_SECONDS = 7 * 24 * 3600L

    /**
     * 生成 userId 的 UserSig
     */
    fun userSig(userId: String): String {
        // Issue time is in whole seconds, the same unit as the expire value.
        val currTime = System.currentTimeMillis() / 1000
        // The field order and the trailing newline are part of the signed bytes, so the verifying
        // side must rebuild exactly this string; changing either breaks the signature.
        val content = "TLS.identifier:$userId\n" +
                "TLS.sdkappid:$SDK_APP_ID\n" +
                "TLS.time:$currTime\n" +
                "TLS.expire:$EXPIRE_SECONDS\n"
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(SECRET_KEY.toByteArray(Charsets.UTF_8), "HmacSHA256"))
        // NO_WRAP keeps the signature on one line, so it sits in the JSON value without embedded
        // newlines.
        val sig = Base64.encodeToString(mac.doFinal(content.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
        val json = JSONObject().apply {
            put("TLS.ver", "2.0")
            put("TLS.identifier", userId)
            put("TLS.sdkappid", SDK_APP_ID)
            put("TLS.expire", EXPIRE_SECONDS)
            put("TLS.time", currTime)
            put("TLS.sig", sig)
        }
        val input = json.toString().toByteArray(Charsets.UTF_8)
        // A Deflater with default settings emits a zlib stream with header and checksum, not raw
        // deflate data.
        val deflater = Deflater()
        deflater.setInput(input)
        deflater.finish()
        val buffer = ByteArray(2048)
        val out = java.io.ByteArrayOutputStream()
        // The loop drains compressed output in 2048-byte chunks until the stream is complete, so
        // JSON larger than the buffer is still fully written.
        while (!deflater.finished()) {
            val n = deflater.deflate(buffer)
            out.write(buffer, 0, n)
        }
        deflater.end()
        // The replacements let the result travel in URLs and form fields; example: an encoded
        // "ab+/==" becomes "ab*-__".
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
            .replace('+', '*')
            .replace('/', '-')
            .replace('=', '_')
    }
}
