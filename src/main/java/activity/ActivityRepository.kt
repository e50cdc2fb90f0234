package activity

import app.api.ApiServiceHolder
import app.base.BaseRepository
import com.sollanix.application.bean.ActivityBean

/**
 * 活动详情
 */
class ActivityRepository : BaseRepository() {

    /**
     * The activity comes with the viewer's own registration, when there is one.
     */
    suspend fun getActivityDetail(eventId: String): ActivityBean = request {
        ApiServiceHolder.apiService.getEvent(eventId)
    }
}
