/*
 * Holds html text and an optional trimHtml string that defaults to null; both can be reassigned.
 */
package com.sollanix.application.bean.event

data class RefreshHtmlEvent(var html:String,
                            var trimHtml:String? = null)
