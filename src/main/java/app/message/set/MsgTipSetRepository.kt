/*
 * Wraps three blocked-message-type calls on the shared API service. Adding and removing a type
 * each send a JSON body with a single messageType field, while listing takes no arguments and
 * returns the blocked types as strings. Each call runs inside the inherited request block, and
 * each suspend function returns that block's result.
 */
package app.message.set

import com.google.gson.JsonObject
import com.sollanix.application.bean.SubmitResBean
import app.api.ApiServiceHolder
import app.base.BaseRepository

/**
 * 消息提示设置 Repository，负责屏蔽的消息类型的增删查
 */
class MsgTipSetRepository : BaseRepository() {

    /**
     * 添加需要屏蔽的消息类型
     */
    suspend fun addBlockMsgType(messageType: String): SubmitResBean {
        return request {
            val body = JsonObject().apply {
                addProperty("messageType", messageType)
            }
            ApiServiceHolder.getApiService().addUserBlockMessageType(body)
        }
    }

    /**
     * 获取已屏蔽的消息类型列表
     */
    suspend fun getBlockMessageTypes(): List<String> {
        return request {
            ApiServiceHolder.getApiService().getBlockMessageTypes()
        }
    }

    /**
     * 移除（取消）屏蔽的消息类型
     */
    suspend fun removeBlockMsgType(messageType: String): SubmitResBean {
        return request {
            // This body is built the same way as the one in addBlockMsgType; only the endpoint
            // called differs.
            val body = JsonObject().apply {
                addProperty("messageType", messageType)
            }
            ApiServiceHolder.getApiService().removeBlockMessageType(body)
        }
    }
}
