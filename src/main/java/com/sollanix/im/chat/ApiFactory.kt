package com.sollanix.im.chat

import app.data.WebUrlUtils

object ApiFactory : () -> WebUrlUtils {
    override fun invoke(): WebUrlUtils {
        return WebUrlUtils()
    }
}
