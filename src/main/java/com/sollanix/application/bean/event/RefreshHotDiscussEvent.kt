/*
 * Defines an empty class with no fields, so only its type identifies instances.
 */
package com.sollanix.application.bean.event

class RefreshHotDiscussEvent//刷新热门讨论
