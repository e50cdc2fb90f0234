/*
 * Immutable record of one entry's link and scheme settings, call flags and a Status value, used as
 * the element type of SinaDataBean.
 */
package com.sollanix.application.bean

/**
 * Equality and hashing cover all ten fields, including status.
 */
data class SinaDataBeanItem(val appLink: String,
                            val appScheme: String,
                            val call: Int,
                            val callUinversalLink: Boolean,
                            val callWeibo: Boolean,
                            val hotScheme: String,
                            val schemeOrigin: Boolean,
                            val status: Status,
                            val third_scheme: String,
                            val xianzhi_scheme: String)
