/*
 * Declares a nullable remark property that subclasses such as Tel must override.
 */
package com.sollanix.application.bean

abstract class TelEmail {
    abstract var remark: String?
}
