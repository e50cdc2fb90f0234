/*
 * Defines an empty class with no properties, so only its type distinguishes instances.
 */
package com.sollanix.application.bean.event

class RefreshGoodsServices//刷新商品服务
