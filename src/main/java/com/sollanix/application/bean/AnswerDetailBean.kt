package com.sollanix.application.bean

/**
 * 答案描述实体类
 * @property isAccepted Boolean ：是否已被采纳
 * @property author Author ：用户描述
 * @property question QuestionItem ：问题描述
 * @property creatorId String ：创建者ID
 * @property creationTime String ：创建时间
 * @property lastModificationTime String? ：最后一次的修改时间
 * @property deleterId String? ：删除者ID
 * @property deletionTime String? ：删除时间
 * @property disabledType Int ：禁用类型
 * @property id String ：答案ID
 * @property clickCount Int ：点击数
 * @property commentCount Int ：评论数
 * @property concurrencyStamp String ：并发戳
 * @property content String? ：内容
 * @property imageInfos List ：图片详细资料
 * @property isAnonymous Boolean ：是否匿名
 * @property isDeleted Boolean ：是否删除
 * @property isDisabled Boolean ：是否不可用
 * @property questionId String ：问题ID
 * @property thumbsUpCount Int ： 点赞数
 * @property isThumbsUp Boolean? ：是否已点赞
 */
data class AnswerDetailBean(
    var author: Author,
    val clickCount: Int,
    val commentCount: Int,
    val concurrencyStamp: String,
    val content: String?,
    val creationTime: String,
    val creatorId: String,
    val deleterId: String?,
    val deletionTime: String?,
    val disabledReason: String?,
    val disabledTime: String?,
    val disabledType: Int,
    val id: String,
    val images: String?,
    val imageInfos: List<MediaBean>?,
    var isAccepted: Boolean,
    val isAnonymous: Boolean,
    var isCollection: Boolean,
    var isAttention: Boolean,
    var isAttentioned: Boolean,
    val isDeleted: Boolean,
    val isDisabled: Boolean,
    val lastModificationTime: String?,
    val lastModifierId: String?,
    val question: QuestionItem,
    val questionId: String,
    val thumbsUpCount: Int,
    val tenantId: String?,
    val isThumbsUp: Boolean? = false,
    val ipAddress: String,
    val ipRegion: String
)
