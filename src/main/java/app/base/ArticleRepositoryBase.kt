package app.base

import app.message.AdminMsgRepository

/**
 * 文章仓库基类
 */
open class ArticleRepositoryBase : AdminMsgRepository()
