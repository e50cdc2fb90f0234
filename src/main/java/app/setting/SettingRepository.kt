/*
 * Wraps two API calls through the base class request block: an upgrade version lookup keyed by
 * version code, and a user IP update keyed by token.
 */
package app.setting

import app.api.ApiServiceHolder
import app.base.BaseRepository
import com.sollanix.application.bean.SubmitResBean
import com.sollanix.application.bean.VersionBean

open class SettingRepository : BaseRepository() {
    suspend fun getUpgradeVersion(versionCode: Int): VersionBean {
        return request {
            ApiServiceHolder
                .apiService
                .getUpgradeVersion(versionCode = versionCode)
        }
    }

    suspend fun updateIp(token: String): SubmitResBean{
        return request {
            ApiServiceHolder
                .apiService
                .setUserIp(token)
        }
    }
}
