/*
 * Captures the generic list type so that Gson can deserialize TestSystemBean lists.
 */
package com.sollanix.application.ui.tools.company.goodsservices

import com.google.gson.reflect.TypeToken
import com.sollanix.application.bean.TestSystemBean

class TestSystemListToken : TypeToken<MutableList<TestSystemBean>>() {}
