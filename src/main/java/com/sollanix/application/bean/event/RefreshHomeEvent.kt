/*
 * Has no constructor parameters or properties, so instances carry no data beyond their class.
 */
package com.sollanix.application.bean.event

class RefreshHomeEvent//刷新首页
