/*
 * Gets one location fix from AMap, then runs AMap POI searches near it and publishes the results
 * as AddressBean lists through the MutableResult fields. startLocation must run first:
 * handleLocation stores the city and keyword, builds the PoiSearch with a listener holding one
 * shared list, and starts the first search. searchPoi reuses that PoiSearch with a 500 ms delay to
 * change the keyword or load more pages, and does nothing until a fix has created poiSearch. The
 * listener reads pageNum to decide whether to restart or extend the list.
 */
package com.sollanix.application.ui.publish.address

import android.content.Context
import app.bean.AddressBean
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.kunminx.architecture.domain.message.MutableResult
import com.sollanix.lylib.base.BaseViewModel
import app.util.logTrace
import app.util.logVerbose
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

open class AddressViewModel : BaseViewModel() {

    private var locationClient: AMapLocationClient? = null

    private var keyword: String? = null
    private var city: String? = null
    private var poiSearch: PoiSearch? = null
    private var pageNum = 1
    private var disposable: Disposable? = null
    val  poiResults = MutableResult<List<AddressBean>>()
    val locationResult = MutableResult<AMapLocation>()

    val errorMessage = MutableResult<String>()

    /**
     * Keeps one list across pages; on page 1 it is cleared and the city entry, carrying the fix's
     * coordinates, goes first, so later pages append below earlier ones.
     */
    class PoiSearchListener(private val model: AddressViewModel, private val list : MutableList<AddressBean>, private val location: AMapLocation) : PoiSearch.OnPoiSearchListener {

        override fun onPoiSearched(result: PoiResult?, rCode: Int) {
            // 1000 is the AMap success code
            if(rCode == 1000) {
                // pageNum is read when the callback runs, so it reflects the latest searchPoi
                // call.
                if(model.pageNum == 1) {
                    list.clear()
                    list.add(AddressBean(model.city, longitude = location.longitude.toString(), latitude = location.latitude.toString()))
                }
                result?.pois?.let {
                    for (pois in it) {
                        list.add(AddressBean(pois.title, pois.snippet, pois.latLonPoint.longitude.toString(),pois.latLonPoint.latitude.toString()))
                        logTrace(pois.title + "  " + pois.snippet + " " + pois.adName + " " + pois.distance.toString() + "m")
                    }
                }
                // Publishes the same list instance each time, so observers see it grow as pages
                // load.
                model.poiResults.value = list
            }
        }
        override fun onPoiItemSearched(poiItem: PoiItem?, rCode: Int) {
        }
    }

    private fun handleLocation(context: Context, location: AMapLocation?) {
        val list = mutableListOf<AddressBean>()
        if(location != null) {
            if(location.errorCode == 0) {
                // A keyword already set by searchPoi is kept; only a null or empty one falls back
                // to the city name.
                if (keyword.isNullOrEmpty()) {
                    keyword = location.city
                }
                city = location.city
                locationResult.setValue(location)
                val point = LatLonPoint(location.latitude, location.longitude)
                val query = PoiSearch.Query(keyword, "", city)
                query.setLocation(point)
                // Limits results to the fix's city and orders them by distance from the fix point.
                query.setCityLimit(true)
                query.setDistanceSort(true)
                poiSearch = PoiSearch(context, query).apply {
                    setOnPoiSearchListener(PoiSearchListener(this@AddressViewModel, list, location))
                }
                poiSearch?.let {
                    it.setBound(
                        PoiSearch.SearchBound(
                            point,
                            999999999,
                            true
                        )
                    )
                    it.searchPOIAsyn()
                }
                // Stops the client after the first successful fix, even though the option already
                // asks for a single fix.
                locationClient!!.stopLocation()
            } else {
                logVerbose("location Error, ErrCode:" + location.errorCode + ", errInfo:" + location.errorInfo)
                errorMessage.setValue(location.errorInfo)
                when(location.errorCode) {

                }
                locationClient!!.stopLocation()
            }
        }
    }

    /**
     * The client is created once and reused, and each call resets it to a single high-accuracy
     * fix.
     */
    fun startLocation(context: Context) {
        if(locationClient == null) {
            locationClient = AMapLocationClient(context)
            locationClient!!.setLocationListener { handleLocation(context, it) }
        }
        val locationOption = AMapLocationClientOption()
        locationOption.setOnceLocation(true)
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
        locationClient!!.setLocationOption(locationOption)
        locationClient!!.startLocation()
    }

    /**
     * Only stops locating; the client stays for a later startLocation.
     */
    fun cancel() {
        disposable?.dispose()
        locationClient?.stopLocation()
    }

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
        // Destroys the client and clears the reference, so a new one would be built if
        // startLocation were called again.
        locationClient?.onDestroy()
        locationClient = null
    }

    /**
     * plus true moves to the next page; false or null restarts at page 1. A null keyword keeps the
     * previous keyword, or the city if that is empty.
     */
    fun searchPoi(keyword: String? = null, plus: Boolean? = false) {
        if(plus == true) {
            pageNum ++
        } else {
            pageNum = 1
        }
        if(keyword == null) {
            if (this.keyword.isNullOrEmpty()) {
                this.keyword = city
            }
        } else {
            this.keyword = keyword
        }
        disposable?.dispose()
        // Disposing the pending timer first means calls within 500 ms of each other collapse into
        // the last one.
        disposable = Observable.timer(500, TimeUnit.MILLISECONDS)
            .subscribe {
                // This query sets no city, location or distance sort, only the keyword, a page
                // size of 20 and the current page.
                val query = PoiSearch.Query(this.keyword ?: "医院", "", null)
                query.pageSize = 20
                query.pageNum = pageNum
                poiSearch?.let { p ->
                    p.query = query
                    p.searchPOIAsyn()
                }
            }
    }
}
