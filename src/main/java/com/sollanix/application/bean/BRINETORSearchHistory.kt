/*
 * Persists each search text as an ObjectBox entity with generated id.
 */
package com.sollanix.application.bean

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class BRINETORSearchHistory(
        @Id
        var id: Long? = null,
        val text: String
)
