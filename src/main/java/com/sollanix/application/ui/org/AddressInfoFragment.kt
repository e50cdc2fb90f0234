/*
 * Reads an address object from the fragment's arguments and lists one row per address. It centers
 * the map on the first address and places an avatar marker for each row that has coordinates. The
 * fields latitude, longitude and currentAddress hold the selected location: applyLocation and row
 * clicks write them, and the locate button reads them. When a location has no usable coordinates,
 * its address is copied to the clipboard instead of moving the camera. The map must be set up
 * before arguments are loaded, because applyLocation and the markers use aMap.
 */
package com.sollanix.application.ui.org

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.util.Size
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import com.amap.api.maps2d.AMap
import com.amap.api.maps2d.CameraUpdateFactory
import com.amap.api.maps2d.MapView
import com.amap.api.maps2d.model.BitmapDescriptorFactory
import com.amap.api.maps2d.model.CameraPosition
import com.amap.api.maps2d.model.LatLng
import com.amap.api.maps2d.model.MarkerOptions
import com.sollanix.application.R
import com.sollanix.application.bean.CompanyDetailBean
import com.sollanix.application.bean.OrgDetailBean
import com.sollanix.application.ui.base.BaseAppVmNoBindingFragment
import com.sollanix.lylib.base.BaseViewModel
import com.sollanix.lylib.common.onThrottledClick
import app.util.dpToPx
import app.binding.loadImage
import app.util.toast
import app.file.MediaUtils
import app.bean.AddressBean
import app.util2.FieldAlias
import app.util2.ViewCapture

/**
 * 在地图上展示地址列表并支持导航的页面
 */
class AddressInfoFragment :
    BaseAppVmNoBindingFragment<BaseViewModel>(),
    AMap.OnCameraChangeListener,
    AMap.CancelableCallback {

    /**
     * 头像
     */
    @FieldAlias(BUNDLE_KEY_MAP_AVATAR)
    private var avatarUrl: String? = null

    /**
     * 头像占位图
     */
    @FieldAlias(BUNDLE_KEY_MAP_AVATAR_PLACEHOLDER)
    private var avatarPlaceholder: Int? = null

    /**
     * Assigned in setupMap; being lateinit, any use before setupMap runs throws.
     */
    private lateinit var aMap: AMap
    /**
     * 0.0 means "no coordinate" throughout this class, so a real latitude or longitude of exactly
     * 0 is treated as missing.
     */
    private var latitude = 0.0
    private var longitude = 0.0
    private var currentAddress = ""

    /**
     * MapView.onCreate must get the saved bundle before its map is read, and setupMap must assign
     * aMap before loadArguments moves the camera and adds markers.
     */
    override fun initData(bundle: Bundle?) {
        requireView().findViewById<MapView>(R.id.v_amap).onCreate(bundle)
        setupMap()
        setupListeners()
        loadArguments()
    }

    override fun initViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_address_info
    }

    /**
     * MapView needs the fragment's resume, pause and destroy events forwarded to it; the safe
     * calls skip this when there is no view.
     */
    override fun onResume() {
        super.onResume()
        view?.findViewById<MapView>(R.id.v_amap)?.onResume()
    }

    override fun onPause() {
        view?.findViewById<MapView>(R.id.v_amap)?.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        view?.findViewById<MapView>(R.id.v_amap)?.onDestroy()
        super.onDestroyView()
    }

    /**
     * Only three argument types are handled; any other value, or none, leaves the list empty and
     * the camera at its default target. An OrgDetailBean yields up to four rows sharing one name:
     * the first is always added, and the others only when their address is non-empty.
     */
    private fun loadArguments() {
        val data = arguments?.get(BUNDLE_KEY_ADDRESS)
        when (data) {
            is OrgDetailBean ->
                data.run {
                    applyLocation(latitude, longitude, address)
                    addAddressItem(latitude, longitude, name, address)
                    if (!address2.isNullOrEmpty())
                        addAddressItem(latitude2, longitude2, name, address2)
                    if (!address3.isNullOrEmpty())
                        addAddressItem(latitude3, longitude3, name, address3)
                    if (!address4.isNullOrEmpty())
                        addAddressItem(latitude4, longitude4, name, address4)
                }
            is AddressBean ->
                data.run {
                    applyLocation(latitude, longitude, detail)
                    addAddressItem(latitude, longitude, address ?: "", detail ?: "")
                }
            is CompanyDetailBean ->
                data.run {
                    // Only index 0 drives the camera, so three company addresses give three rows
                    // with the map centered on the first.
                    companyAddresses!!.forEachIndexed { index, info ->
                        if (index == 0) applyLocation(info.latitude, info.longitude, info.address)
                        addAddressItem(info.latitude, info.longitude, name, info.address ?: "")
                    }
                }
        }
    }

    /**
     * 定位到操作位置并且更新 "定位" 按钮的操作，以便操作到正确的位置
     */
    private fun applyLocation(latitude: String?, longitude: String?, address: String?) {
        // 保存最新 latitude 和 longitude 的坐标
        if (!latitude.isNullOrEmpty() && latitude.toDouble() != 0.0)
            this.latitude = latitude.toDouble()
        if (!longitude.isNullOrEmpty() && longitude.toDouble() != 0.0)
            this.longitude = longitude.toDouble()
        // 保存最新 address 的地址以供本地未获取到坐标时拷贝使用
        this.currentAddress = address ?: ""

        // The fields keep their previous value when a new string is empty or zero, so the check
        // uses the fields. For example, latitude "31.2" with an empty longitude sets latitude to
        // 31.2 but leaves longitude at 0.0, so the address is copied instead.
        if (this.latitude != 0.0 && this.longitude != 0.0) {
            // 地图定向到查看的位置上
            moveCamera(this.latitude, this.longitude)
        } else {
            // 无坐标则复制地址
            copyToClipboard(address)
            toast("该地址暂无法定位，已为您复制详细地址")
        }
    }

    private fun setupMap() {
        aMap = requireView().findViewById<MapView>(R.id.v_amap).map
        aMap.uiSettings.isZoomControlsEnabled = false
        // Zoom is set once here; later changeLatLng updates keep this zoom and only change the
        // target.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16f))
    }

    private fun setupListeners() {
        // 返回按钮
        requireView().findViewById<TextView>(R.id.tv_address_info).onThrottledClick {
            findNavController().popBackStack()
        }
        // 定位按钮
        requireView().findViewById<ImageButton>(R.id.bt_location).onThrottledClick {
            // Re-centers on the last stored coordinates, which row clicks also update.
            if (latitude != 0.0 && longitude != 0.0) {
                moveCamera(latitude, longitude)
            } else {
                copyToClipboard(currentAddress)
                toast("该地址暂无法定位，已为您复制详细地址")
            }
        }
    }

    private fun addAddressItem(
        latitude: String?, longitude: String?,
        name: String?, address: String?
    ) {
        var itemLatitude = 0.0
        var itemLongitude = 0.0
        // Parsed once when the row is built and captured by both click handlers below.
        if (!latitude.isNullOrEmpty() && latitude.toDouble() != 0.0) itemLatitude = latitude.toDouble()
        if (!longitude.isNullOrEmpty() && longitude.toDouble() != 0.0) itemLongitude = longitude.toDouble()
        // Inflated without a parent and attached to ll_location_content at the end of this method.
        val view = layoutInflater.inflate(R.layout.address_info_item, null, false)
        view.findViewById<TextView>(R.id.tv_org_name).text = name
        view.findViewById<TextView>(R.id.tv_org_address).text = address ?: ""
        // 点击整个Item定位到此地址的位置，无坐标则复制此地址
        view.findViewById<ConstraintLayout>(R.id.cl_address).onThrottledClick {
            if (itemLatitude == 0.0 || itemLongitude == 0.0) {
                // Overwriting currentAddress makes the locate button copy this row's address,
                // while latitude and longitude stay as they were. A row with coordinates updates
                // them instead.
                currentAddress = address!!
                copyToClipboard(currentAddress)
                toast("该地址暂无法定位，已为您复制详细地址")
            } else {
                this.latitude = itemLatitude
                this.longitude = itemLongitude
                moveCamera(itemLatitude, itemLongitude)
            }
        }
        // 点击导航按钮，使用此地址的坐标打开导航
        view.findViewById<ImageButton>(R.id.bt_navigator).onThrottledClick {
            // Passes the captured coordinates; a 0.0 value makes openNavigation build a route from
            // the name alone.
            openNavigation(address ?: "", itemLatitude, itemLongitude)
        }

        // 创建位置标签
        if (itemLatitude != 0.0 && itemLongitude != 0.0) {
            // Used only to carry the row's coordinates into createMarkerOptions.
            val position = Location("").apply {
                this.latitude = itemLatitude
                this.longitude = itemLongitude
            }
            val locationDot = View.inflate(context, R.layout.layout_location_dot, null)
            locationDot.findViewById<ImageFilterView>(R.id.iv_avatar).loadImage(
                context = requireContext(), imageUrl = MediaUtils.getFullUrl(avatarUrl),
                radius = 27f, placeholder = avatarPlaceholder
            ) {
                // Runs in the image-load callback, so the dot view is captured with the avatar
                // already in it; rows without coordinates get no marker.
                aMap.addMarker(createMarkerOptions(locationDot, position))
            }
        }

        // 添加Item到布局
        requireView().findViewById<LinearLayout>(R.id.ll_location_content).addView(view)
    }

    /**
     * 复制指定的地址到剪切板
     */
    private fun copyToClipboard(address: String?) {
        val clipboard = context!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip has a null label and holds only the address text.
        val clip = ClipData.newPlainText(null, address)
        clipboard.setPrimaryClip(clip)
    }

    private fun moveCamera(latitude: Double, longitude: Double) {
        val latLng = LatLng(latitude, longitude)
        // Pans with a 100 ms animation, with this fragment registered as the animation callback.
        aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng), 100, this)
    }

    /**
     * 将视图绘制为图标，创建指定位置的地图标记
     */
    private fun createMarkerOptions(view: View, position: Location): MarkerOptions {
        // The marker icon is the dot view rendered to a 47 by 52 dp bitmap and centered on the
        // position by the 0.5, 0.5 anchor.
        val width = requireContext().dpToPx(47f)
        val height = requireContext().dpToPx(52f)
        val layoutIcon = ViewCapture.captureBitmap(view, Size(width, height))
        val desc = BitmapDescriptorFactory.fromBitmap(layoutIcon)
        return MarkerOptions().draggable(true)
            .icon(desc)
            .anchor(0.5f, 0.5f)
            .position(LatLng(position.latitude, position.longitude))
    }

    fun openNavigation(name: String, latitude: Double, longitude: Double) {
        val intent = Intent()
        try {
            intent.action = Intent.ACTION_VIEW
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            // If either coordinate is 0.0, dlat and dlon are left out, so the destination is given
            // only by the encoded name; t is always 0 in both forms.
            if (0.0 == latitude || 0.0 == longitude) {
                val uri = Uri.parse(
                    "amapuri://route/plan/" +
                            "?sourceApplication=" + requireContext().resources.getString(R.string.app_name) +
                            "&dname=${Uri.encode(name)}" +
                            "&t=${0}"
                )
                intent.data = uri
            } else {
                // 变量使用${}包裹
                val uri = Uri.parse(
                    "amapuri://route/plan/" +
                            "?sourceApplication=" + requireContext().resources.getString(R.string.app_name) +
                            "&dname=${Uri.encode(name)}" +
                            "&dlat=${latitude}&dlon=${longitude}" +
                            "&t=${0}"
                )
                intent.data = uri
            }
            startActivity(intent)
        } catch (e: java.lang.Exception) {
            // Only a missing handler app is reported with a toast; other exceptions are caught
            // without any message.
            if (e is ActivityNotFoundException) {
                toast("未检测到高德地图APP")
            }
        }
    }

    override fun onCameraChange(position: CameraPosition?) {
        TODO("Not yet implemented")
    }

    override fun onCameraChangeFinish(position: CameraPosition?) {
        TODO("Not yet implemented")
    }

    override fun onCancel() {
        TODO("Not yet implemented")
    }

    override fun onFinish() {
        TODO("Not yet implemented")
    }

    /**
     * Argument keys; the two avatar keys are also the FieldAlias values on avatarUrl and
     * avatarPlaceholder.
     */
    companion object {
        const val BUNDLE_KEY_ADDRESS = "BUNDLE_KEY_ADDRESS"
        const val BUNDLE_KEY_MAP_AVATAR = "BUNDLE_KEY_MAP_AVATAR"
        const val BUNDLE_KEY_MAP_AVATAR_PLACEHOLDER = "BUNDLE_KEY_MAP_AVATAR_PLACEHOLDER"
    }
}
