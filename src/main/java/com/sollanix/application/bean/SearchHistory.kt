/*
 * Persists one search text as an ObjectBox entity with an id.
 */
package com.sollanix.application.bean

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class SearchHistory(@Id var id: Long? = null, val text: String)
