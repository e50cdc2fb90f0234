/*
 * Reads and writes a study site's sections (basic, contact, financial, completion and procedures)
 * through the shared API service, with each call wrapped in the inherited request block. Read
 * methods pass the id straight to the service. Write methods send a JsonObject body, and the three
 * save methods put the id inside that body as "id". Optional text fields are added only when they
 * are non-empty, so the body carries only the values that were supplied.
 */
package org.obrodex

import app.api.ApiServiceHolder
import app.file.GsonUtil
import com.google.gson.JsonObject
import com.sollanix.application.bean.Email
import com.sollanix.application.bean.OfficeAddress
import com.sollanix.application.bean.OrgDetailBean
import com.sollanix.application.bean.OrgInfoContactsBean
import com.sollanix.application.bean.OrgInfoPercentBean
import com.sollanix.application.bean.Tel
import upload.UploadRepository

class OrgInfoRepository : UploadRepository() {

    suspend fun getOrgBaseInfo(id: String): OrgDetailBean = request {
        ApiServiceHolder.getApiService().getStudysiteBasic(id)
    }

    /**
     * 获取编辑详情
     */
    suspend fun getOrgInfoContacts(id: String): OrgInfoContactsBean = request {
        // Returns the contact section, which is the same bean type that saveOrgInfoContacts
        // returns after an update.
        ApiServiceHolder.getApiService().getStudysiteContact(id)
    }

    /**
     * 获取编辑详情
     */
    suspend fun getOrgInfoFinance(id: String): OrgDetailBean = request {
        ApiServiceHolder.getApiService().getStudysiteFinancial(id)
    }

    /**
     * 获取各个板块完成度
     */
    suspend fun getOrgInfoPercent(id: String): OrgInfoPercentBean = request {
        ApiServiceHolder.getApiService().getStudysiteCompletion(id)
    }

    /**
     * Unlike the save methods, the id is passed as its own argument and param is sent unchanged.
     */
    suspend fun postInfo(id: String, param: JsonObject): OrgDetailBean = request {
        ApiServiceHolder.getApiService().updateStudysiteProcedures(
            id,
            param
        )
    }

    /**
     * 企业基础信息更新
     */
    suspend fun saveOrgBaseInfo(id: String, param: JsonObject): OrgDetailBean = request {
        // Adds "id" to the caller's own JsonObject and replaces any "id" it already held, so the
        // object passed in is changed after this call.
        param.addProperty("id", id)
        ApiServiceHolder.getApiService().updateStudysiteBasic(
            param
        )
    }


    /**
     * 企业联系人更新
     */
    suspend fun saveOrgInfoContacts(
        id: String,
        tels: List<Tel>,
        emails: List<Email>,
        addresses: List<OfficeAddress>,
        receptionTime: String
    ): OrgInfoContactsBean = request {
        val param = JsonObject()
        param.addProperty("id", id)
        // Each list becomes a JSON array, and an empty list still sends an empty array, whereas an
        // empty receptionTime is left out entirely.
        param.add("telList", GsonUtil.gson.toJsonTree(tels).asJsonArray)
        param.add("emailList", GsonUtil.gson.toJsonTree(emails).asJsonArray)
        param.add(
            "officeAddressList",
            GsonUtil.gson.toJsonTree(addresses).asJsonArray)
        if (receptionTime.isNotEmpty()) {
            param.addProperty("receptionTime", receptionTime)
        }
        ApiServiceHolder.getApiService().updateStudysiteContact(
            param
        )
    }

    /**
     * 保存发票信息，支持更新（invoiceName，invoiceBank，invoiceBankAccount）和支付要求（paymentRequirements）
     * @param id 企业主键ID、非空。
     * @param invoiceName 开票名称
     * @param invoiceBank 银行
     * @param invoiceBankAccount 银行账户
     * @param paymentRequirements 支付要求
     */
    suspend fun saveOrgInfoFinance(
        id: String,
        invoiceName: String?,
        invoiceBank: String?,
        invoiceBankAccount: String?,
        paymentRequirements: String?
    ): OrgDetailBean = request {
        val param = JsonObject()
        param.addProperty("id", id)
        // Null and empty values are skipped, so when only invoiceName "ABC" is given, the body is
        // {"id": id, "invoiceName": "ABC"}.
        if (!invoiceName.isNullOrEmpty()) {
            param.addProperty("invoiceName", invoiceName)
        }
        if (!invoiceBank.isNullOrEmpty()) {
            param.addProperty("invoiceBank", invoiceBank)
        }
        if (!invoiceBankAccount.isNullOrEmpty()) {
            param.addProperty("invoiceBankAccount", invoiceBankAccount)
        }
        if (!paymentRequirements.isNullOrEmpty()) {
            param.addProperty("paymentRequirements", paymentRequirements)
        }
        ApiServiceHolder.getApiService().updateStudysiteFinancial(
            param
        )
    }
}
