/*
 * Pairs a required title with optional content and English content.
 */
package com.sollanix.application.bean

data class BRINETORDetailListBean(val title: String, val content: String?, val contentEnglish: String?)
