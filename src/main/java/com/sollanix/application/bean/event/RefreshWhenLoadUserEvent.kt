/*
 * Event carrying a single UserInfoBean and no other data.
 */
package com.sollanix.application.bean.event

import com.sollanix.application.bean.UserInfoBean

data class RefreshWhenLoadUserEvent(val bean: UserInfoBean)
