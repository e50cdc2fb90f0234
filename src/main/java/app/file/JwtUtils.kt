/*
 * Reads the "sub" claim from a JWT without verifying it. The second dot-separated segment is
 * base64url-decoded, parsed as JSON with Gson and logged. A null or empty token comes back as
 * given, and a missing or non-primitive claim gives an empty string.
 */
package app.file

import android.util.Base64
import app.util.CommonUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.nio.charset.Charset

class JwtUtils {

    companion object Helper {
        /** The helpers themselves, for callers that reach them as `JwtUtils.helper`. */
        val helper: Helper
            get() = this

        fun getSubjectFromToken(token: String?):String?{
            if (token.isNullOrEmpty()) {
                return token
            }
            var subject = ""
            val base64Url = token.split(".")
            val base64 = base64Url[1]
            val decoded =String(
                Base64.decode(base64, Base64.URL_SAFE),
                Charset.forName("UTF-8")
            )
            val jsonObject = Gson().fromJson(decoded, JsonObject::class.java)
            CommonUtils.logError(jsonObject)
            val element = jsonObject.get("sub")
            if (element!=null && element.isJsonPrimitive) {
                subject = element.asString
            }
            return subject
        }
    }

}
