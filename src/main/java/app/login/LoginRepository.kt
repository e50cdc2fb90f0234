/*
 * Wraps the login API calls in apiCall: checking and completing a QR code login by its key,
 * sending a phone verification code, and registering or logging in with a phone number and code.
 */
package app.login

import app.api.ApiServiceHolder
import app.base.BaseRepository
import com.google.gson.JsonObject

class LoginRepository : BaseRepository() {
    suspend fun checkQRCode(loginKey: String) = apiCall {
        ApiServiceHolder.getApiService().checkQrcodeLogin(loginKey)
    }

    suspend fun loginQRCode(loginKey: String) = apiCall {
        ApiServiceHolder.getApiService().loginByQrcode(loginKey)
    }

    suspend fun registerAndLogin(phoneNumber:String,code:String) = apiCall {
        // The request body is a Gson JsonObject, and run returns this, so obj is the filled
        // object.
        val obj = JsonObject().run {
            addProperty("phoneNumber", phoneNumber)
            addProperty("verificationCode", code)
            this
        }
        ApiServiceHolder.getApiService().registerLoginByPhone(obj)
    }

    suspend fun sendCode(phoneNumber:String) = apiCall {
        val obj = JsonObject().run {
            addProperty("phoneNumber", phoneNumber)
            addProperty("verificationCodeType", "5")
            this
        }
        ApiServiceHolder.getApiService().sendVerificationCode(obj)
    }
}
