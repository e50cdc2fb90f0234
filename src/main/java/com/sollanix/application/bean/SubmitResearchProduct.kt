/*
 * Pairs a required product code with a nullable project count.
 */
package com.sollanix.application.bean

data class SubmitResearchProduct(
        val productCode: String,
        val projectCount: Int?
)
