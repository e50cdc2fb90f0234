/*
 * Wraps the WeChat sign-in calls to the app's API service, each run inside the inherited request
 * block. The expected order is getAccessToken with an authorization code, then getUserInfo, then
 * login by unionId. If the account is not bound, bindAccount registers it. Only login writes
 * state, saving the token and user id to SharedPrefs.
 */
package app.binding

import app.api.ApiServiceHolder
import app.base.BaseRepository
import app.file.JwtUtils
import app.util2.SharedPrefs
import com.google.gson.JsonObject
import com.sollanix.application.bean.TokenResultBean
import com.sollanix.application.bean.WechatLoginResBean
import retrofit2.Response

class WechatRepository :BaseRepository(){

    /**
     * The five values go into one JSON body under fixed keys. The server's token result is
     * returned as is, and nothing is stored here.
     */
    suspend fun bindAccount(
        unionId: String,
        phoneNumber: String,
        verificationCode: String,
        nickName: String,
        avatar: String
    ): TokenResultBean? {
        return request {
            val params = JsonObject().apply {
                addProperty("unionId", unionId)
                addProperty("phoneNumber", phoneNumber)
                addProperty("verificationCode", verificationCode)
                addProperty("nickName", nickName)
                addProperty("avatar", avatar)
            }
            ApiServiceHolder.apiService.loginWechatRegister(params)
        }
    }



    /**
     * appid, secret and code pass straight to the service, and the caller reads the raw response
     * map.
     */
    suspend fun getAccessToken(appid: String, secret: String, code: String): Response<Map<String, Any>> {
        return request {
            ApiServiceHolder.apiService.getWechatAccessToken(appid, secret, code)
        }
    }

    suspend fun getUserInfo(access_token: String, openid: String): Response<Map<String, Any>> {
        return request {
            ApiServiceHolder.apiService.getWechatUserInfo(access_token, openid)
        }
    }

    /**
     * Only unionId is sent. The caller must check isBind to decide whether bindAccount is needed.
     */
    suspend fun login(unionId: String): WechatLoginResBean?{
        return request {
            val params = JsonObject().apply {
                addProperty("unionId", unionId)
            }
            val result =   ApiServiceHolder.apiService.loginWechat(params)
            result?.let {
                // A bound account logs in directly: keep its token and the user id taken from it
                if (it.isBind) {
                    // The token is written under the same key by both putString2 and
                    // putStringMultiProcess, and !! throws if a bound result has no token.
                    SharedPrefs.instance.putString2("token",it.token!!.access_token)
                    SharedPrefs.instance.putStringMultiProcess("token",it.token!!.access_token)
                    // The user id is the JWT subject. When that is null, no userId is written.
                    val userId = JwtUtils.helper.getSubjectFromToken(it.token.access_token)
                    userId?.let {

                        SharedPrefs.instance.putString2("userId",userId)
                        SharedPrefs.instance.putStringMultiProcess("userId",userId)

                    }

                }
            }

            // The result is returned unchanged, including null and unbound results.
            result
        }
    }

}
