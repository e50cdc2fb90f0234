/*
 * Backs the organization, researcher and company ranking screens with paged loading that either
 * starts over or appends the next page from RankRepository. Each loader keeps its own accumulated
 * list and publishes that list object through its MutableResult, so observers always get every
 * page loaded so far. All three loaders share one page counter and read filter fields (province,
 * companyProvince, category, industry) that callers set beforehand. A province list built from
 * local storage is also exposed for picking a filter.
 */
package com.sollanix.application.ui.find.rank

import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.application.bean.CompanyDetailBean
import com.sollanix.application.bean.GoodsServicesTypeBean
import com.sollanix.application.bean.OrgRankBean
import com.sollanix.application.bean.ProvinceCodeBean
import com.sollanix.application.bean.ResearcherBean
import com.sollanix.application.ui.publish.address.AddressViewModel
import db.BoxStoreHolder
import app.rank.RankRepository

open class RankViewModel : AddressViewModel() {
    /**
     * Shared by all three loaders: a fresh load of any list resets it to 0 and a load-more moves
     * it up by one.
     */
    private var page = 0
    var province: String? = null
    var companyProvince: String? = null
    var category: String? = null
    var industry: String? = null

    val orgRankResult = MutableResult<List<OrgRankBean>>()
    val researcherResult = MutableResult<List<ResearcherBean>>()
    val companyRankResult = MutableResult<List<CompanyDetailBean>>()
    val goodsServicesTypesResult = MutableResult<List<GoodsServicesTypeBean>>()

    private val pageSize = 20
    /**
     * Grow by one fetched page per load-more and are emptied on a fresh load; the result fields
     * are set to these same list objects.
     */
    private var orgs = mutableListOf<OrgRankBean>()
    private var researchers = mutableListOf<ResearcherBean>()
    private var companies = mutableListOf<CompanyDetailBean>()

    /**
     * Created on the first fetch.
     */
    private val repository by lazy { RankRepository() }

    // Stored provinces with a leading "whole country" entry; area fields mirror name and code
    val provinces: MutableList<ProvinceCodeBean>
        get() {
            // Built anew on every read, so each access reads the whole store again and returns a
            // new list.
            val provinces = mutableListOf<ProvinceCodeBean>()
            val dbProvinces = BoxStoreHolder.instance.boxFor(ProvinceCodeBean::class.java).all
            dbProvinces.add(
                0,
                ProvinceCodeBean(
                    sqlId = -1L,
                    name = "全国"
                )
            )
            provinces.addAll(dbProvinces)
            provinces.forEach {
                it.areaName = it.name
                it.areaCode = it.code
            }
            return provinces
        }

    fun getCompanyGoodsServicesTypes() {
        launch {
            goodsServicesTypesResult.value = repository.fetchGoodsServicesTypes()
        }
    }

    fun getCompanyRank(
        sortType: Int = 1,
        isLoadMore: Boolean? = false,
        pageSize: Int = 20,
        province: String? = null,
        companyProvince: String? = null,
        keyWords: String? = null,
        businessType: Int? = null
    ) {
        launch {
            // A null or false isLoadMore counts as a fresh load, discarding earlier pages.
            if (isLoadMore != true) {
                page = 0
                companies.clear()
            }
            // Example: after a fresh load (page 0), a load-more gives nextPage 1 and start 1 * 20
            // = 20; pageSize here is the parameter, which hides the field.
            val nextPage = if (isLoadMore == true) page + 1 else page
            val start = nextPage * pageSize
            val res = repository.fetchCompanyRank(
                province = province ?: this@RankViewModel.province,
                companyProvince = companyProvince ?: this@RankViewModel.companyProvince,
                sortType = sortType,
                start = start,
                pageSize = pageSize,
                category = category,
                keyWords = keyWords,
                businessType = businessType
            )
            // Reached only after the fetch returns, so a throwing fetch leaves page and the list
            // unchanged.
            page = nextPage
            val result = res.items
            companies.addAll(result)
            companyRankResult.value = companies
        }
    }

    fun getOrgRank(
        isLoadMore: Boolean? = false,
        maxCount: Int? = null,
        keyWords: String? = null
    ) {
        launch {
            if (isLoadMore != true) {
                orgs.clear()
                page = 0
            }
            val nextPage = if (isLoadMore == true) page + 1 else page
            // Start steps by the field pageSize of 20 even when maxCount sets the request size,
            // e.g. maxCount 5 on a load-more asks for 5 items starting at 20.
            val start = nextPage * pageSize
            val res = repository.fetchOrgRank(
                province = province,
                industry = industry,
                start = start,
                pageSize = maxCount ?: pageSize,
                keyWords = keyWords
            )
            page = nextPage
            val result = res
            orgs.addAll(result)
            orgRankResult.value = orgs
        }
    }

    fun getResearcherRank(
        isLoadMore: Boolean? = false,
        maxCount: Int? = null,
        keyWords: String? = null
    ) {
        launch {
            if (isLoadMore != true) {
                researchers.clear()
                page = 0
            }
            val nextPage = if (isLoadMore == true) page + 1 else page
            // Paging matches getOrgRank, including the start that steps by 20 regardless of
            // maxCount.
            val start = nextPage * pageSize
            val res = repository.fetchResearcherRank(
                province = province,
                industry = industry,
                start = start,
                pageSize = maxCount ?: pageSize,
                keyWords = keyWords
            )
            page = nextPage
            val result = res
            researchers.addAll(result)
            researcherResult.value = researchers
        }
    }
}
