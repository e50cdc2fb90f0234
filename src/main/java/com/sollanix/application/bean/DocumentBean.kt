package com.sollanix.application.bean

import com.google.gson.annotations.SerializedName

// 定义数据类 DocumentBean，表示文档的基本信息
data class DocumentBean(
    @SerializedName(value = "title", alternate = ["name"])
    val title: String? = null, // 文档标题
    val coverImage: String? = null, // 封面图片
    var documentType: Int? = 0, // 文档类型
    val contentType: Int? = null, // 内容类型
    val pageCount: Int? = 0, // 页数
    val costDownloadCoupon: Double? = 0.0, // 下载所需的优惠券数量
    val fileSize: Int? = 0, // 文件大小
    val rate: Double? = 0.0, // 评分
    val downloadCount: Int? = 0, // 下载次数
    var thumbsUpCount: Int? = 0, // 点赞次数
    val viewCount: Int? = 0, // 浏览次数
    val markCount: Int? = 0, // 标记次数
    val creationTime: String? = null, // 创建时间
    @SerializedName(value = "creatorId", alternate = ["entityCreatorId"])
    val creatorId: String? = null, // 创建者ID
    var id: String? = null, // ID
    @SerializedName(value = "documentId", alternate = ["entityId"])
    val documentId: String? = null, // 文档ID
    var isAttention: Boolean? = false, // 是否关注
    val isDisabled: Boolean? = false, // 是否禁用
    var isThumbsUp: Boolean? = false, // 是否点赞
    var isMarked: Boolean? = false, // 是否被标记
    var userRate: Int? = 0, // 用户评分
    val approvalState: Int?, // 审批状态
    val approvalStateText: String?, // 审批状态文本
    val downloadTime: String?, // 下载时间
    val documentTypeText: String?, // 文档类型文本
    val contentTypeText: String?, // 内容类型文本
    val author: Author? = null, // 作者信息
    val suffix: String? // 文件后缀
)
