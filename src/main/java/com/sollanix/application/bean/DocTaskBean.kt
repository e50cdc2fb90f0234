package com.sollanix.application.bean

// 定义数据类 DocTaskBean，表示一个文档任务的基本信息
// DocTaskBean data class
data class DocTaskBean(
    val name: String, // 任务名称
    val rule: String, // 任务规则
    val reward: String?, // 奖励信息
    val count: Int, // 次数
    val isFinish: Boolean // 任务是否完成
)
