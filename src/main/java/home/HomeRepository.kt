/*
 * Loads home-screen data, namely banners, hot words and job-tab settings, each as one
 * safeApiCall-wrapped request.
 */
package home

import app.api.ApiServiceHolder
import app.base.BaseRepository

class HomeRepository : BaseRepository() {

    suspend fun getBanners(terminalType: Int) = safeApiCall { ApiServiceHolder.apiService.getBanners(terminalType) }

    suspend fun getHots() = safeApiCall { ApiServiceHolder.apiService.getHotWords() }

    /**
     * Returns the raw settings result, leaving the show-or-hide decision to the caller.
     */
    suspend fun isShowJobSearch() = safeApiCall { ApiServiceHolder.apiService.getJobTabSettings() }
}
