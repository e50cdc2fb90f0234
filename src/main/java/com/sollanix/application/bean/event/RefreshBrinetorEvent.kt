/*
 * Declares an empty class with no properties, so instances differ only by type.
 */
package com.sollanix.application.bean.event

class RefreshBrinetorEvent//刷新CTCAE数据
