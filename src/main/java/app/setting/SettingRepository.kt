package app.setting

import app.api.ApiServiceHolder
import base.BaseRepository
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

    suspend fun updateIP(token: String): SubmitResBean{
        return request {
            ApiServiceHolder
                .apiService
                .setUserIp(token)
        }
    }
}
