/*
 * Persists one search text per record as an ObjectBox entity.
 */
package com.sollanix.application.bean

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class CollegeSearchHistory(
    @Id var id: Long? = null,
    val text: String
)
