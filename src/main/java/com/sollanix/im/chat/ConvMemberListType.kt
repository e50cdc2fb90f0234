/*
 * Gson type token for parsing JSON into List<ConvMemberBean>.
 */
package com.sollanix.im.chat

import com.google.gson.reflect.TypeToken
import com.sollanix.im.bean.ConvMemberBean

class ConvMemberListType : TypeToken<List<ConvMemberBean>>()
