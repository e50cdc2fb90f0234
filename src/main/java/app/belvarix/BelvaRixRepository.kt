/*
 * Builds a JSON body for a new idea post, sends it through the createIdea API call inside the
 * inherited request wrapper, and returns the resulting DynamicBean. publish and publishCircle
 * assemble the same fields, and publishCircle also adds circleId and circleBlockName before
 * calling the same endpoint. Optional inputs are left out when null, except the address key and
 * the two circle fields.
 */
package app.belvarix

import app.api.ApiServiceHolder
import app.bean.AddressBean
import upload.UploadRepository
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sollanix.application.bean.DynamicBean

class BelvaRixRepository : UploadRepository(){
    /**
     * 发布想法
     *@param topicType: 话题类型列表
     *@param address: 地址信息包含经纬度的bean
     *@param content: 发布的文本内容
     *@param images: 已上传好的图片
     *@param link:原文链接
     *@param linkJson: 一键转发的内容json
     */
    suspend fun publish(
        topicType: ArrayList<String>?,
        address: AddressBean?,
        content: String,
        images: String?,
        link: String?,
        linkJson: String?,
    ): DynamicBean {
        return request {
            val jsonObject = JsonObject().apply {
                addProperty("content", content)
                // The "address" key is always present: it is an empty string when no AddressBean
                // is given, so the body carries the key even without a location.
                addProperty("address", address?.address ?: "")
                link?.let {
                    addProperty("link", it)
                }
                linkJson?.let {
                    addProperty("linkJson", linkJson)
                }
                // For a non-null address this adds "address" again, which replaces the value set
                // above with the same text, and then adds latitude and longitude. A null address
                // therefore yields only "address": "" with no coordinates.
                address?.let {
                    addProperty("address", it.address ?: "")
                    addProperty("latitude", it.latitude)
                    addProperty("longitude", it.longitude)
                }
                images?.let {
                    addProperty("images", images)
                }
                // Topics go out as a JSON array of strings under the capitalised key "Topics". An
                // empty list still sends an empty array, while a null list leaves the key out.
                topicType?.let {list->
                    val topicJsonArray = JsonArray()
                    list.forEach {
                        topicJsonArray.add(it)
                    }
                    add("Topics", topicJsonArray)
                }
            }

            ApiServiceHolder.getApiService().createIdea(jsonObject)
        }
    }

    /**
     * 发布圈子想法
     * @param topicType: 话题类型列表
     * @param address: 地址信息包含经纬度的bean
     * @param content: 发布的文本内容
     * @param images: 已上传好的图片
     * @param circleId 圈子的id
     * @param circleBlockName 圈子的板块名称
     * @param link:原文链接
     * @param linkJson: 一键转发的内容json
     */
    suspend fun publishCircle(
        topicType: ArrayList<String>?,
        address: AddressBean?,
        content: String,
        images: String?,
        circleId:String?,
        circleBlockName: String?,
        link: String?,
        linkJson: String?
    ): DynamicBean {
        return request {
            val jsonObject = JsonObject().apply {
                addProperty("content", content)
                addProperty("address", address?.address ?: "")
                link?.let {
                    addProperty("link", it)
                }
                linkJson?.let {
                    addProperty("linkJson", linkJson)
                }
                address?.let {
                    addProperty("address", it.address ?: "")
                    addProperty("latitude", it.latitude)
                    addProperty("longitude", it.longitude)
                }
                images?.let {
                    addProperty("images", images)
                }
                topicType?.let {list->
                    val topicJsonArray = JsonArray()
                    list.forEach {
                        topicJsonArray.add(it)
                    }
                    add("Topics", topicJsonArray)
                }
                // Unlike the optional fields above, these two keys are always written. Gson stores
                // a null String as JSON null, so a missing circleId is sent as "circleId": null.
                addProperty("circleId",circleId)
                addProperty("circleBlockName",circleBlockName)
            }

            // This is the same createIdea endpoint as publish, so only the circle fields set the
            // two posts apart.
            ApiServiceHolder.getApiService().createIdea(jsonObject)
        }
    }
}
