/*
 * Stores one search text as an ObjectBox entity through the @Entity annotation; id defaults to
 * null.
 */
package com.sollanix.application.bean

import io.objectbox.annotation.Entity

@Entity
data class DocSearchHistory(
    var id: Long? = null,
    val text: String,
    )
