/*
 * Search lookups for the detail screens: each suspend method forwards its arguments unchanged to
 * one search call on the service from ApiServiceHolder.instance(), wrapped in the request block
 * inherited from BaseRepository. The class declares no fields, so the methods can be called in any
 * order. Paging is given as a skip offset plus a page size.
 */
package app.navigation.detail

import app.api.ApiServiceHolder
import app.base.BaseRepository

class BaseSearchRepository: BaseRepository() {
    suspend fun getSearchArticle(
        filter: String?,
        skipCount: Int,
        maxResultCount: Int
    ) = request {
        ApiServiceHolder.instance().searchArticles(filter, skipCount, maxResultCount)
    }

    suspend fun getSearchDynamics(
        filter: String?,
        skipCount: Int,
        maxResultCount: Int
    ) = request {
        ApiServiceHolder.instance().searchIdeas(filter, skipCount, maxResultCount)
    }

    suspend fun getSearchQA(
        filter: String?,
        skipCount: Int,
        maxResultCount: Int
    ) = request {
        ApiServiceHolder.instance().searchQuestionAnswers(filter, skipCount, maxResultCount)
    }

    suspend fun getInvestigators(
        name: String?,
        skipCount: Int,
        maxResultCount: Int
    ) = request {
        ApiServiceHolder.instance().searchInvestigators(name, skipCount, maxResultCount)
    }

    /**
     * take defaults to 20 when the caller passes only filter and skip; the same default applies to
     * getOrgSearchList.
     */
    suspend fun getUserSearchList(
        filter: String?,
        skip: Int,
        take: Int = 20
    ) = request {
        ApiServiceHolder.instance().searchUsers(filter, skip, take)
    }

    suspend fun getOrgSearchList(
        filter: String?,
        skip: Int,
        take: Int = 20
    ) = request {
        ApiServiceHolder.instance().searchStudysites(filter, skip, take)
    }


    /**
     * Unlike the other methods, skipCount and maxResultCount are nullable here and are passed
     * through as is, so a null reaches searchCdeProjects.
     */
    suspend fun getSearchTrials(
        registrationNo: String?,
        skipCount: Int?,
        maxResultCount: Int?
    ) = request {
        ApiServiceHolder.instance().searchCdeProjects(registrationNo, skipCount, maxResultCount)

    }


    /**
     * 获取默认排序条件的数据
     */
    suspend fun getSortingTrials() = request {
        // All arguments are fixed, so every call asks for the same slice: skipCount 0 and
        // maxResultCount 5 under "UpdateTime DESC".
        ApiServiceHolder.instance()
            .getTrials(sorting = "UpdateTime DESC", skipCount = 0, maxResultCount = 5)
    }


    /**
     * sorting is nullable and forwarded as given, next to the filter and paging values.
     */
    suspend fun getSearchCompany(
        filter: String?,
        sorting: String?,
        skipCount: Int,
        maxResultCount: Int,
    ) = request {
        ApiServiceHolder.instance()
            .searchCompanies(filter, sorting, skipCount, maxResultCount)
    }



    suspend fun getSearchContents(
        filter: String?,
    ) = request {
        // Only filter is passed by name, so searchContent's other parameters, if any, keep their
        // declared defaults.
        ApiServiceHolder.instance().searchContent(filter = filter)


    }



    suspend fun getSearchAll(
        filter: String?,
    ) = request {
        // As in getSearchContents, only the filter is sent and no paging values are given.
        ApiServiceHolder.instance().searchAll(filter = filter)


    }

}
