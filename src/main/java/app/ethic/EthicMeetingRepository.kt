/*
 * Repository calls that send ethics-meeting data to the API service inside the request wrapper
 * inherited from UploadRepository. calculateEthicMeetings builds a body of the form {studysiteId,
 * addEthicalRules: [rule objects]} and returns the calculation result. postEthic sends a JSON
 * object the caller has already built for the given id.
 */
package app.ethic

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sollanix.application.bean.CalculationEthicResBean
import com.sollanix.application.bean.EthicBean
import com.sollanix.application.bean.StudysiteEcRule
import app.api.ApiServiceHolder
import upload.UploadRepository

class EthicMeetingRepository:UploadRepository() {
    suspend fun calculateEthicMeetings(
        studysiteId: String?,
        addEthicalRules: List<StudysiteEcRule>
    ): CalculationEthicResBean {
        return request {
            val json = JsonObject().apply {
                addProperty("studysiteId", studysiteId)
                val rules = JsonArray().apply {
                    addEthicalRules.forEach {rule->
                        val item = JsonObject().apply {
                            // The id key is written only for rules that have one, so rules without
                            // an id go out with no id key.
                            rule.id?.let {
                                addProperty("id", rule.id)
                            }
                            // Every rule repeats the outer studysiteId and does not use any value
                            // from the rule itself.
                            addProperty("studysiteId", studysiteId)
                            // Gson's addProperty stores a null value as JSON null, so meetingDate,
                            // periodicRule and meetingFrequency are sent even when they are null.
                            addProperty("meetingDate", rule.meetingDate)
                            // meetingTime is left out when it is null or empty, while
                            // expirationDate is checked only for null, so an empty string is still
                            // sent.
                            if (!rule.meetingTime.isNullOrEmpty()){
                                addProperty("meetingTime", rule.meetingTime)
                            }
                            addProperty("periodicRule", rule.periodicRule)
                            addProperty("meetingFrequency", rule.meetingFrequency)
                            if(rule.expirationDate!=null){
                                addProperty("expirationDate", rule.expirationDate)
                            }
                        }
                        add(item)
                    }
                }
                add("addEthicalRules",rules)
            }
            ApiServiceHolder.apiService.calculateMeetingDateByRules(json)
        }
    }

    suspend fun postEthic(id: String?, param: JsonObject): EthicBean {
       return request {
           // param is passed on unchanged.
           ApiServiceHolder.apiService.updateStudysiteEthics(id, param)
       }
    }
}
