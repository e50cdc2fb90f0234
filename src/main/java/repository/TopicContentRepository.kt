package repository

import app.api.ApiServiceHolder
import app.binding.CommonRepository
import com.sollanix.application.bean.TopicContentsBean

/**
 * 话题详情：话题下的内容（话题列表沿用 [CommonRepository.getTopics]）
 */
class TopicContentRepository : CommonRepository() {

    /**
     * rule is the sorting rule the screen shows (hottest or newest); offset is an item offset.
     */
    suspend fun getContentsByTopicType(
        keyword: String,
        offset: Int,
        pageSize: Int,
        rule: Int
    ): TopicContentsBean = request {
        ApiServiceHolder.apiService.getTopicContents(keyword, rule, offset, pageSize)
    }
}
