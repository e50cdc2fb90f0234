/*
 * Service subclass with no added behaviour; all work comes from JCommonService.
 */
package com.sollanix.main.jpush

import cn.jpush.android.service.JCommonService

class JPushService: JCommonService() {

}
