/*
 * Carries an update-check result: download URL, version, remark, and whether updating is needed or
 * mandatory.
 */
package com.sollanix.application.bean

data class VersionBean(
    val downUrl: String,
    val isMandatoryUpdate: Boolean,
    val isNeedUpdate: Boolean,
    val remark: String,
    val version: String
)
