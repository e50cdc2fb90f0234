package com.sollanix.application.ui.tools.person.project

import com.google.gson.reflect.TypeToken
import com.sollanix.application.bean.MyProjectInfoBean

/**
 * 项目信息的 Gson 类型
 */
internal object ProjectInfoTypeToken : TypeToken<MyProjectInfoBean>()
