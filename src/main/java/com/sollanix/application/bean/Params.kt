package com.sollanix.application.bean

/**
 * The action behind a Weibo status button; the scheme is the link it opens.
 */
data class Params(
    val scheme: String? = null
)
