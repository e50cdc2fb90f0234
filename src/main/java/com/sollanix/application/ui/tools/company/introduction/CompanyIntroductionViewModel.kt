/*
 * Loads and saves a company's introduction through CompanyRepository and hands the results to
 * observers through two MutableResult holders. Reading posts the fetched detail into
 * companyDetail. Saving first resolves the logo to a URL, then builds a JSON body from the form
 * fields and posts the repository's reply into saveResult. Any error from the save path reaches
 * the caller only through onPostError, as the error's message text.
 */
package com.sollanix.application.ui.tools.company.introduction

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.CompanyDetailBean
import com.sollanix.application.common.CommonViewModel
import app.file.MediaUtils
import company.repository.CompanyRepository

class CompanyIntroductionViewModel : CommonViewModel() {

    /**
     * Nullable, so observers must handle a missing detail.
     */
    val companyDetail = MutableResult<CompanyDetailBean?>()
    /**
     * Declared as var, so assigning a new instance would leave observers attached to the old one.
     */
    var saveResult = MutableResult<String>()

    private val service: CompanyRepository by lazy { CompanyRepository() }

    // 获取公司简介的详情
    fun getCompanyDetail(companyId: String) {
        launch {
            companyDetail.value = service.getCompanyDetail(companyId)
        }
    }


    // 设置公司简介
    fun setCompanyIntroduction(companyId: String, shortName: String, webSite: String, logo: String, contactNumber: String,
                               invoiceBank: String, invoiceBankAccount: String, description: String?, customerCount: String?,
                               cooperationStudysiteCount: String?, cdeProjectCount: String?, array: JsonArray, onPostError: (String) -> Unit) {
        // The upload and the save run in one block, so an exception during the upload stops it
        // before any save request is built.
        launchWithErrorCallback(block = {
            val logUrl: String
            // 已是网络地址时直接取其预览地址
            if (logo.startsWith("http")) {
                logUrl = MediaUtils.getPreviewUrl(logo)
            } else {
                // 本地图片先上传，以返回内容作为logo
                val result = service
                    .upload(filePath = logo)
                    .string()
                logUrl = result
            }
            val body = JsonObject()
            body.addProperty("shortName", shortName)
            body.addProperty("webSite", webSite)
            body.addProperty("logo", logUrl)
            body.addProperty("contactNumber", contactNumber)
            body.addProperty("invoiceBank", invoiceBank)
            body.addProperty("invoiceBankAccount", invoiceBankAccount)
            body.addProperty("description", description)
            body.addProperty("customerCount", customerCount)
            body.addProperty("cooperationStudysiteCount", cooperationStudysiteCount)
            body.addProperty("cdeProjectCount", cdeProjectCount)
            body.add("addresses", array)
            saveResult.value = service.setCompanyIntroduction(companyId, body)
        }, { error ->
            onPostError(error.errorMessage)
        })
    }
}
