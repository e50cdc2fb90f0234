/*
 * Lets the user pick an address on an AMap map and hands it back through EventBus. Once location
 * permission is held, initMap sets up the camera and starts a location fix, and onLocationChanged
 * shows that address and sets locationReady. After that, every finished camera move runs a nearby
 * POI search, and onPoiSearched fills the list with the results. A location fix, a tapped row and
 * the first result after a locate all go through showAddress, which stores selectedAddress and
 * moves the camera; the confirm button posts that bean. The city picker geocodes a province and
 * city name and moves the camera there, which in turn starts a new search.
 */
package com.sollanix.application.ui.publish.address

import android.Manifest
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.bean.AddressBean
import app.file.DialogHelper
import app.file.MediaUtils
import app.file.PermissionUtils
import app.binding.loadImage
import app.util.logDebug
import app.util.showToast
import app.util2.KeyboardUtils
import app.util2.AppUtils.openAppSettings
import loadstate.LoadService
import loadstate.LoadingHost
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps2d.AMap
import com.amap.api.maps2d.CameraUpdateFactory
import com.amap.api.maps2d.model.CameraPosition
import com.amap.api.maps2d.model.LatLng
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.geocoder.GeocodeQuery
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener
import com.amap.api.services.geocoder.RegeocodeResult
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.sollanix.application.R
import com.sollanix.lylib.common.singleClick
import com.lljjcoder.Interface.OnCityItemClickListener
import com.lljjcoder.bean.CityBean
import com.lljjcoder.bean.DistrictBean
import com.lljjcoder.bean.ProvinceBean
import com.lljjcoder.citywheel.CityConfig
import com.lljjcoder.style.citypickerview.CityPickerView
import kotlinx.android.synthetic.main.fragment_activity_map_adress.*
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

class MapAddressFragment : Fragment(), AMap.OnCameraChangeListener, AMapLocationListener,
    PoiSearch.OnPoiSearchListener,
    EasyPermissions.PermissionCallbacks,
    LoadingHost {

    /**
     * Assigned only in initMap, so any use before permission leads to initMap throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var aMap: AMap
    /**
     * Target of the last camera-triggered search, used to skip repeats and as the centre of
     * keyword searches; null until the first such search, so the search button does nothing before
     * then.
     */
    private var cameraPosition: CameraPosition? = null
    private var locationClient: AMapLocationClient? = null
    /**
     * Gates onCameraChangeFinish: false until a successful fix, and reset by the location button
     * so camera moves made while relocating start no searches.
     */
    private var locationReady = false
    /**
     * Parallel to poiItems by index. The adapter holds this very list, so it is cleared and
     * refilled in place rather than replaced.
     */
    private var addressList = mutableListOf<AddressBean>()
    /**
     * Replaced wholesale on each successful search; row taps read coordinates from it by the same
     * position as addressList.
     */
    private var poiItems = mutableListOf<PoiItem>()
    /**
     * While true, the next non-empty search result auto-selects its first item.
     */
    private var firstLocate = true
    private lateinit var loadingStateView: LoadService
    /**
     * Bean posted on confirm; while null, confirm just closes the screen.
     */
    private var selectedAddress: AddressBean? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_activity_map_adress, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // MapView needs onCreate with the saved state before its map is used; the lifecycle
        // overrides below forward the rest.
        v_amap.onCreate(savedInstanceState)
        val strAvatar = arguments?.getString("BUNDLE_KEY_MAP_AVATAR")
        val avatarPlaceholder = arguments?.getInt("BUNDLE_KEY_MAP_AVATAR_PLACEHOLDER")
        loadingStateView = LoadService(rv_map_address)
        // Stays in loading until onPoiSearched shows content or the error view.
        loadingStateView.showLoading()
        // Without permission, initMap waits for the permission callbacks.
        if (!EasyPermissions.hasPermissions(context!!, Manifest.permission.ACCESS_FINE_LOCATION)) {
            doRequestPermission()
        } else {
            initMap()
        }
        val linearLayoutManager = LinearLayoutManager(activity)
        rv_map_address.layoutManager = linearLayoutManager
        val addressAdapter =
            AddressAdapter(
                addressList,
                object : (Int) -> Unit {
                    // The position indexes both lists, which onPoiSearched fills in the same
                    // order: coordinates come from poiItems, text from addressList.
                    override fun invoke(position: Int) {
                        val currentItem = poiItems[position]
                        val latitude = currentItem.latLonPoint.latitude
                        val longitude = currentItem.latLonPoint.longitude
                        val address = addressList[position].address!!
                        showAddress(latitude, longitude, address, addressList[position].detail)
                    }

                })
        bt_sure.singleClick {
            selectedAddress?.let { org.greenrobot.eventbus.EventBus.getDefault().post(it) }
            findNavController().popBackStack()
        }
        rv_map_address.adapter = addressAdapter
        bt_location.singleClick {
            // Resetting both flags lets the next fix re-enable searching and makes the next result
            // auto-select its first item. It reuses the existing client, which is null until
            // initMap has run.
            locationReady = false
            firstLocate = true
            locationClient?.startLocation()
        }
        bt_search.singleClick {
            KeyboardUtils.hideKeyboard(et_search)
            // Keyword search centred on the last searched camera target.
            cameraPosition?.apply {
                searchPois(et_search.text.toString(), target)
            }
        }
        iv_avatar.loadImage(
            requireContext(),
            MediaUtils.buildMediaUrl(strAvatar),
            placeholder = avatarPlaceholder
        )
        val cityPicker = CityPickerView()
        val cityPickerConfig = CityConfig.Builder().build()
        cityPickerConfig.setWheelType(CityConfig.WheelType.PRO_CITY)
        cityPicker.init(activity)
        cityPicker.setConfig(cityPickerConfig)
        cityPicker.setOnCityItemClickListener(object : OnCityItemClickListener {
            override fun onCancel() {

            }

            override fun onSelected(pvProvince: ProvinceBean, pvCity: CityBean, pvArea: DistrictBean) {
                // For a city named "市辖区" the province name is shown instead; the geocode query
                // always joins province and city names.
                tv_city.text = if (pvCity.name == "市辖区") {
                    pvProvince.name
                } else {
                    pvCity.name
                }
                geocodeAddress(pvProvince.name + pvCity.name)
            }
        })
        tv_city.singleClick {
            cityPicker.showCityPicker()
        }
    }

    private fun geocodeAddress(address: String) {
        var geocodeSearch = GeocodeSearch(activity)
        geocodeSearch!!.setOnGeocodeSearchListener(object : OnGeocodeSearchListener {
            override fun onRegeocodeSearched(result: RegeocodeResult?, rCode: Int) {

            }

            override fun onGeocodeSearched(geocodeResult: GeocodeResult?, rCode: Int) {
                // Only rCode 1000 is handled; other codes are ignored without a message. The
                // camera move on the first result reaches onCameraChangeFinish, which searches the
                // new area if locationReady is set.
                if (rCode == 1000) {
                    if (null != geocodeResult && null != geocodeResult.geocodeAddressList &&
                        geocodeResult.geocodeAddressList.size > 0
                    ) {
                        val address = geocodeResult.geocodeAddressList[0]
                        val latitude =
                            address.latLonPoint.latitude
                        val longitude =
                            address.latLonPoint.longitude
                        val adcode = address.adcode
                        val latLng = LatLng(latitude, longitude)
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng))
                    } else {
                        showToast("地址名出错")
                    }
                }
            }
        })
        geocodeSearch.getFromLocationNameAsyn(GeocodeQuery(address.trim(), "30000"))
    }

    private fun startLocation() {
        // Destroys any earlier client so that a repeated initMap, from onReload or a permission
        // callback, leaves only one client reporting to this listener.
        locationClient?.onDestroy()
        locationClient = AMapLocationClient(context)
        locationClient!!.setLocationListener(this)
        locationClient?.startLocation()
    }

    private fun initMap() {
        aMap = v_amap.map
        // Sets zoom 16 once; later moves use changeLatLng, which changes only the centre, so the
        // zoom level is kept.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16f))
        aMap.setOnCameraChangeListener(this)
        aMap.uiSettings.isZoomControlsEnabled = false
        startLocation()
    }

    private fun showAddress(latitude: Double, longitude: Double, address: String, dec: String?) {
        tv_current_address.text = "地址：${address}"
        // The bean takes longitude before latitude, both as strings: a point at 31.2, 121.4 gives
        // ("…", dec, "121.4", "31.2").
        selectedAddress = AddressBean(address, dec, longitude.toString(), latitude.toString())
        // When the move ends, onCameraChangeFinish runs, so selecting a row or a fix also replaces
        // the list with places around that point once locationReady is set.
        aMap.animateCamera(CameraUpdateFactory.changeLatLng(LatLng(latitude, longitude)))
    }


    /**
     * EasyPermissions calls this method again when request 100 is granted, and
     * onPermissionsGranted also calls initMap; startLocation's teardown of the old client covers
     * that second run.
     */
    @AfterPermissionGranted(100)
    private fun doRequestPermission() {
        if (EasyPermissions.hasPermissions(context!!, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // 已经申请过权限，做想做的事
            initMap()
        } else {
            // 没有申请过权限，现在去申请
            DialogHelper.showPermissionTip(
                context!!,
                "APP需要您的同意，才能通过访问定位展示附近企业/机构优质服务信息和搜索展示附近位置信息功能"
            )
            // The tip dialog stays open until onPermissionsGranted or onPermissionsDenied
            // dismisses it.
            PermissionUtils.requestPermissions(
                this,
                requestCode = 100,
                perms = *arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
            )
        }
    }

    override fun onCameraChange(p0: CameraPosition?) {
    }


    override fun onCameraChangeFinish(cameraPositionNew: CameraPosition?) {
        // No search before the first fix, and none when the camera settles on the same position as
        // the last search.
        if (!locationReady || cameraPosition == cameraPositionNew) {
            return
        }
        if( cameraPositionNew?.target ==null){
            return
        }
        cameraPosition = cameraPositionNew
        searchPois("", cameraPositionNew!!.target)
    }

    private fun searchPois(key: String?, latlng: LatLng) {
        // An empty key searches by the fixed type code within 3000 m. Any other key searches by
        // text with no type, inside a radius far larger than any real distance.
        val query =
            PoiSearch.Query(key, if (key.isNullOrEmpty()) "090100" else "", null)
        val poiSearch = PoiSearch(context, query)
        poiSearch.setOnPoiSearchListener(this)
        poiSearch.setBound(
            PoiSearch.SearchBound(
                LatLonPoint(
                    latlng.latitude,
                    latlng.longitude
                ), if (key.isNullOrEmpty()) 3000 else 999999999
            )
        )
        poiSearch.searchPOIAsyn()
    }

    override fun onLocationChanged(p0: AMapLocation?) {
        p0?.apply {
            // On failure the client stops with no retry, and the list stays in loading; the
            // location button starts a new attempt.
            if (errorCode != AMapLocation.LOCATION_SUCCESS) {
                locationClient?.stopLocation()
                return@apply
            }
            // Set before showAddress so that its camera animation starts the first POI search.
            locationReady = true
            tv_city.text = city
            // Stops after one fix, so a fix arrives only after startLocation or the location
            // button.
            locationClient?.stopLocation()
            val latitude = p0!!.latitude
            val longitude = p0.longitude
            val address = p0.address
            val dec = p0.locationDetail
            showAddress(latitude, longitude, address, dec)
        }
    }

    override fun onPause() {
        super.onPause()
        // Forwarded so the MapView pauses and resumes with the fragment.
        v_amap?.onPause()
    }

    override fun onResume() {
        super.onResume()
        v_amap?.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        v_amap?.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        // The map is destroyed before super, while the synthetic view reference still resolves.
        v_amap?.onDestroy()
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // The location client is released here, after location updates are stopped.
        locationClient?.stopLocation()
        locationClient?.onDestroy()
    }

    override fun onReload() {
        // The error view's reload reruns initMap, which recreates the location client and requests
        // a new fix.
        initMap()
    }

    override fun onPoiSearched(p0: PoiResult?, p1: Int) {
        // Any other code shows the error view, whose reload leads to onReload.
        if (p1 == 1000) {
            loadingStateView.showContent()
            ll_current_address.visibility = View.VISIBLE
            addressList.clear()
            poiItems = p0?.pois!!
            for (item in poiItems) {
                val targetLocation = Location("")
                targetLocation.latitude = item.latLonPoint.latitude
                targetLocation.longitude = item.latLonPoint.longitude
                addressList.add(AddressBean(item.title, item.snippet))
                logDebug("${item.title}  ${item.snippet} ${item.distance}m")
            }
            // The adapter holds addressList, so notifying it is enough to show the new rows.
            rv_map_address.adapter?.notifyDataSetChanged()
            // An empty result leaves nothing to select yet
            if (firstLocate && poiItems.isNotEmpty()) {
                // Cleared first because showAddress moves the camera, and the search that move
                // starts must not auto-select again.
                firstLocate = false
                val currentItem = poiItems[0]
                val latitude = currentItem.latLonPoint.latitude
                val longitude = currentItem.latLonPoint.longitude
                val address = currentItem.title
                showAddress(
                    latitude,
                    longitude,
                    address,
                    currentItem.snippet
                )
            }
        } else {
            loadingStateView.showError()
        }
    }

    override fun onPoiItemSearched(p0: PoiItem?, p1: Int) {
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        DialogHelper.dismiss()
        // Confirming opens the app settings; cancelling leaves the screen, because the map cannot
        // work without location.
        DialogHelper.showSimpleConfirm(
            requireContext(),
            "权限申请",
            "在设置-应用-示例应用-权限中开启位置信息权限，以正常使用功能",
            "去设置",
            onConfirm = {
                openAppSettings(requireContext())
            },
            onCancel = {
                findNavController().popBackStack()
            }
        )
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        DialogHelper.dismiss()
        // Dismisses the tip shown before the request, then starts the map and location.
        initMap()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // EasyPermissions then calls onPermissionsGranted or onPermissionsDenied and the
        // @AfterPermissionGranted method for this request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 不要忘记调用
        EasyPermissions.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            this
        )
    }

    companion object {

    }
}
