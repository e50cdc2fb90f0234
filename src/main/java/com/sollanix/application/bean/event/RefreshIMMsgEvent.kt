/*
 * Wraps one non-null V2TIMMessage object from the Tencent IM SDK as a read-only property.
 */
package com.sollanix.application.bean.event

import com.tencent.imsdk.v2.V2TIMMessage

data class RefreshIMMsgEvent(val msg:V2TIMMessage)
