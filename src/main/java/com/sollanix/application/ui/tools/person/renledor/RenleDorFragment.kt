/*
 * Runs a document-scanning screen: a CameraX preview above a horizontal strip of captured or
 * gallery-picked images, which are then saved and opened in the image editor. Images arrive two
 * ways, through the capture callback built in startCamera and through the gallery picker set up in
 * initView. Each builds a RenleDorImageBean and then either replaces the adapter entry at
 * cropIndex or appends it to both the adapter and scannedImages. saveAndNext stops the camera,
 * creates or updates the document through the view model on the IO dispatcher, then pops the back
 * stack and navigates on the main thread. isImageChange hides the strip, skips the 100-image
 * limits and saves as soon as one image arrives.
 */
package com.sollanix.application.ui.tools.person.renledor

import android.Manifest
import android.app.Dialog
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.camera.view.PreviewView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.RenleDorBean
import com.sollanix.application.bean.RenleDorImageBean
import com.sollanix.application.bean.event.RefreshImageEditFragmentEvent
import com.sollanix.application.bean.event.RefreshRenleDorBeanEvent
import com.sollanix.application.common.PointViewModel
import com.sollanix.application.ui.base.BaseAppVmNoBindingFragment
import com.sollanix.lylib.common.setOnSafeClickListener
import com.sollanix.lylib.view.NavigatorArrow
import com.galromex.camera.CameraXHelper
import com.galromex.camera.OverlaySurfaceView
import com.galromex.camera.RelayoutFrameLayout
import app.file.DialogHelper
import app.file.MediaUtils
import app.file.PermissionUtils
import app.util.CommonUtils
import app.util.ToastUtils
import app.util2.AppUtils as AppSettingsUtils
import app.util2.JsonUtils
import app.util2.NavigationUtils
import app.util2.UriPathResolver
import filter.ScanFilterManager
import logging.AppLogger
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pub.devrel.easypermissions.EasyPermissions

/**
 * Implements EasyPermissions.PermissionCallbacks so the result that onRequestPermissionsResult
 * forwards to EasyPermissions reaches onPermissionsGranted or onPermissionsDenied.
 */
class RenleDorFragment :
    BaseAppVmNoBindingFragment<RenleDorHomeViewModel>(),
    EasyPermissions.PermissionCallbacks {
    // 是否对扫描结果应用滤镜效果
    private var cropEnabled = false
    /**
     * Nulled after stopCamera in saveAndNext and onDestroyView, so every later use goes through a
     * safe call.
     */
    private var cameraXHelper: CameraXHelper? = null
    private lateinit var rootView: FrameLayout
    private lateinit var preview: PreviewView
    private lateinit var overlaySurfaceView: OverlaySurfaceView
    private lateinit var imageAdapter: ImageAdapter
    /**
     * Null means add mode. Otherwise it is the adapter position whose image gets replaced by the
     * next capture or pick.
     */
    private var cropIndex: Int? = null
    /**
     * The document passed in as scan_doc_data; when null, saveAndNext creates a new document
     * instead of replacing images.
     */
    private var renleDorBean: RenleDorBean? = null

    /** 是否已聚焦 */
    private var hasFocus = false
    private lateinit var filterManager: ScanFilterManager
    //图片列表滚动器
    private lateinit var imageListLayoutManager: LinearLayoutManager
    //是否有可保存的图片
    private var isExitPending = false

    //是否是单纯图片变更
    private var isImageChange: Boolean = false
    /**
     * The initial loading dialog. It is closed the first time the camera listener reports a
     * non-empty point list, or when camera permission is refused.
     */
    private var loadingDialog: Dialog? = null

    //新扫描后的图片
    private var scannedImages: MutableList<RenleDorImageBean> = mutableListOf()
    /**
     * Lazily created and scoped to this fragment; it is used only to record the next-step click.
     */
    private val pointViewModel by lazy {
        ViewModelProvider(this)[PointViewModel::class.java]
    }
    //动态计算当前可扫描图片数量
    private fun getMaxSelectableCount(): Int {
        // Worked example in add mode: with 95 images in the adapter and 10 scanned this session,
        // the result is min(20, 5, 90) = 5.
        val resultCount = if (cropIndex == null) { // 添加模式
            val currentTotal = imageAdapter.images.size
            val remainingInAdapter = 100 - currentTotal
            val remainingInScanned = 100 - scannedImages.size

            // 确保不超过最大可选数量
            minOf(DEFAULT_MAX_COUNT, remainingInAdapter, remainingInScanned)
        } else { // 裁剪模式
            // Replacing a single position only makes sense with one image, and the gallery path
            // uses just the first picked image.
            1  // 裁剪时只能选择一张
        }
        return resultCount
    }

    override fun getLayoutId(): Int = R.layout.fragment_scan_doc

    /**
     * Reads the arguments, builds the preview and image strip, wires the buttons and back
     * handling, and finally checks camera permission. setupPreview and the layout manager must
     * exist before startCamera or scrollToImage run.
     */
    private fun initView() {
        loadingDialog = DialogHelper.showLoading(requireContext(),"加载中")
        filterManager = ScanFilterManager.getInstance(requireContext())
        renleDorBean = arguments?.getParcelable("scan_doc_data")
        isImageChange = arguments?.getBoolean("BUNDLE_KEY_IS_IMAGE_CHANGE")?:false
        // Bundle.getInt returns 0 for a missing key, so without this check add mode would be
        // mistaken for replacing position 0.
        if (arguments?.containsKey("BUNDLE_KEY_IMAGE_CROP_INDEX") == true) {
            cropIndex = arguments?.getInt("BUNDLE_KEY_IMAGE_CROP_INDEX")
        }
        hasFocus = false
        setupPreview()

        // 初始化RecyclerView
        imageListLayoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.HORIZONTAL,
            false
        )

        requireView().findViewById<RecyclerView>(R.id.rv_images).layoutManager = imageListLayoutManager

        // Item clicks are given an empty handler, so tapping a thumbnail does nothing here.
        imageAdapter = ImageAdapter(mutableListOf()) {
        }
        requireView().findViewById<RecyclerView>(R.id.rv_images).adapter = imageAdapter
        // The elvis fallback 0 is the value of View.VISIBLE, so the strip is shown unless in
        // image-change mode.
        requireView().findViewById<RecyclerView>(R.id.rv_images).visibility =
            CommonUtils.valueIf(isImageChange, View.GONE) ?: 0

        // 设置拍摄按钮监听
        requireView().findViewById<TextView>(R.id.iv_take_pic).setOnSafeClickListener {
            // In image-change mode the limits are skipped because the image replaces one entry
            // instead of adding to the count.
            if (!canScanMore() && !isImageChange) return@setOnSafeClickListener
            // 显示全局加载
            DialogHelper.showLoading(requireContext(), "扫描中")
            // The photo arrives later through takePicCallback, which closes the scanning dialog.
            cameraXHelper?.takePicture()
        }

        // 设置相册按钮
        requireView().findViewById<TextView>(R.id.iv_select_pic).setOnSafeClickListener {
            if (!canScanMore() && !isImageChange) return@setOnSafeClickListener
            
            // 保存当前状态
            val currentImages = imageAdapter.images.toMutableList()
            val newImages = mutableListOf<RenleDorImageBean>()

            val maxCount = getMaxSelectableCount()
            MediaUtils.selectMedia(
                this,
                false,
                maxCount,
                cropImage = false,
                onSelected = {
                    // 显示加载状态
                    DialogHelper.showLoading(requireContext(), "加载中")

                    lifecycleScope.launch(Dispatchers.IO) {
                        // Runs on the IO dispatcher. Each URI is resolved to a file path and
                        // compressed into the cache, and that compressed path fills path, orignal
                        // and cropOrignal.
                        it.forEach { uri ->
                            val path = UriPathResolver.resolvePath(requireContext(), uri)
                            val oldFile = File(path)
                            val oldSize = oldFile.length()
                            CommonUtils.logDebug("===========选择图片大小" + (oldSize / 1024) + "K")
                            val croppedPath =
                                MediaUtils.compressImageToCache(path!!, requireContext())
                            CommonUtils.logDebug(
                                "===========" + croppedPath + "大小" + (File(
                                    croppedPath
                                ).length() / 1024) + "K"
                            )
                            val imageBean = RenleDorImageBean(
                                parentId = renleDorBean?.parentId ?: "",
                                path = croppedPath,
                                orignal = croppedPath,
                                filterType = ScanFilterManager.FILTER_COLOR,
                                cropOrignal = croppedPath // 初始时效果图与原图相同
                            )
                            newImages.add(imageBean)
                        }


                        // lifecycleScope launches on the main dispatcher by default, which the
                        // adapter, scrolling and view updates require.
                        lifecycleScope.launch {
                            if (cropIndex != null) {//裁剪模式
                                // Crop mode takes only the first picked image;
                                // getMaxSelectableCount already limited the picker to one.
                                imageAdapter.updateImage(newImages.first(), cropIndex!!)
                                scrollToImage(cropIndex!!)
                            } else {//添加模式
                                scannedImages.addAll(newImages)
                                currentImages.addAll(newImages)
                                imageAdapter.replaceAll(currentImages)
                                // Scrolls to the last entry so the newly appended images are in
                                // view.
                                scrollToImage(currentImages.size - 1)
                            }

                            isExitPending = true
                            requireView().findViewById<TextView>(R.id.iv_next).visibility =
                                View.VISIBLE
                            // 关闭加载提示
                            DialogHelper.dismiss()
                            //下一步
                            if (isImageChange) {
                                // Image-change mode saves right away instead of waiting for the
                                // next-step button.
                                saveAndNext()
                            }
                        }
                    }
                }
            )
        }

        // 设置下一步按钮监听
        requireView().findViewById<TextView>(R.id.iv_next).setOnSafeClickListener {
            // Hidden first so a second tap cannot start another save before navigation happens.
            requireView().findViewById<TextView>(R.id.iv_next)?.visibility = View.GONE
            saveAndNext()
            pointViewModel.addProjectPoint("ScanTools.Scan")
        }

        // 如果有初始图片，加载它们
        renleDorBean?.let { bean ->
            requireView().findViewById<TextView>(R.id.iv_next).visibility =
                if (!bean.renleDorImageBeanList.isNullOrEmpty() && !isImageChange) View.VISIBLE else View.GONE
            imageAdapter.replaceAll(
                bean.renleDorImageBeanList ?: mutableListOf()
            )
            // 如果有图片，自动滚动到最后一张
            if (bean.renleDorImageBeanList?.isNotEmpty() == true) {
                // Example: with 5 existing images and no cropIndex this scrolls to position 4;
                // with cropIndex 2 it scrolls to position 2.
                val targetPosition = cropIndex ?: (bean.renleDorImageBeanList!!.size - 1)
                scrollToImage(targetPosition)
            }
        }

        // 设置返回按钮事件
        requireView().findViewById<NavigatorArrow>(R.id.ibt_back).setOnSafeClickListener {
            // 处理返回逻辑
            handleExit()
        }

        // 设置返回键监听
        setupBackPressHandler()
        // 检查相机权限
        checkCameraPermission()
    }

    /**
     * The callback stays enabled, so the dispatcher gives it every back press while this view
     * exists. handleExit runs only when this fragment is on top of the stack. Registering with
     * viewLifecycleOwner removes the callback when the view is destroyed.
     */
    private fun setupBackPressHandler() {
        // 创建回调并保存引用
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // 检查当前活跃的 Fragment 是否是预览 Fragment
                val isOnTop =
                    NavigationUtils.isTopFragmentOfType(
                        requireActivity(),
                        RenleDorFragment::class.java
                    )
                if (isOnTop) {
                    handleExit()
                }
            }
        }

        // 将回调添加到 Fragment 的生命周期中
        (activity as? ComponentActivity)?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            callback
        )
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // Closes the current DialogHelper dialog before the camera starts.
        DialogHelper.dismiss()
        startCamera()
    }

    /**
     * Closes both dialogs and shows a prompt. Either choice leaves the screen, and confirming also
     * opens the app's system settings page.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        DialogHelper.dismiss()
        loadingDialog?.dismiss()
        DialogHelper.showSimpleConfirm(
            requireContext(),
            "权限申请",
            "在设置-应用-示例应用-权限中开启相机权限，以正常使用功能",
            "去设置",
            onCancelAction = {
                navController.popBackStack()
            },
            onConfirmAction = {
                navController.popBackStack()
                AppSettingsUtils.openAppSettings(requireContext())
            }
        )
    }

    /**
     * Delivered on the main thread. It replaces the whole strip with the event's list, scrolls to
     * its last image and shows the next-step button; the list must be non-null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loadImages(event: RefreshRenleDorBeanEvent) {
        event.bean.let { bean ->
            imageAdapter.replaceAll(bean.renleDorImageBeanList!!)
            scrollToImage(bean.renleDorImageBeanList!!.size - 1)
            requireView().findViewById<TextView>(R.id.iv_next).visibility = View.VISIBLE
        }
    }

    override fun initViewModel() =
        ViewModelProvider(this)[RenleDorHomeViewModel::class.java]


    /**
     * Upper bound for one gallery pick; the 100-image limits can make the real count smaller.
     */
    companion object {
        // 默认最大选择数量
        private const val DEFAULT_MAX_COUNT = 20
    }
    // 滚动到指定图片
    fun scrollToImage(position: Int) {
        // An offset of 0 aligns the item with the start edge of the horizontal list.
        imageListLayoutManager.scrollToPositionWithOffset(position, 0)
    }

    override fun initData(savedInstanceState: Bundle?) {

        // 注册EventBus
        EventBus.getDefault().register(this)
        initView()
    }

    /**
     * Hides the overlay, unregisters from EventBus, stops and drops the camera helper, and
     * releases the cropper. This pairs with the registration and camera start made in initData and
     * startCamera.
     */
    override fun onDestroyView() {
        hasFocus = false
        overlaySurfaceView.visibility = View.GONE
        super.onDestroyView()
        // 取消注册EventBus
        EventBus.getDefault().unregister(this)
        // 关闭相机
        cameraXHelper?.stopCamera()
        cameraXHelper = null
        MediaUtils.releaseCropper()
    }

    //权限申请结果
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 处理权限申请结果
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * 检查是否还能继续扫描
     */
    private fun canScanMore(): Boolean {//最新一次扫描最多只收到100张图片
        // The per-session limit is checked first. Example: with 100 images scanned this session
        // the first toast shows, even if the adapter holds fewer.
        if (scannedImages.size >= 100 && !isImageChange) {
            ToastUtils.showToast("一次最多只能扫描100张图片哦")
            return false
        }
        if (imageAdapter.images.size >= 100 && !isImageChange) {
            ToastUtils.showToast("每个扫描文件最多只能扫描100张图片哦")
            return false
        }
        return true
    }

    /**
     * Builds the camera area in code, with the preview first and the overlay stacked over it
     * inside a RelayoutFrameLayout, and adds it to v_root.
     */
    private fun setupPreview() {
        preview = PreviewView(requireContext())
        overlaySurfaceView = OverlaySurfaceView(requireContext())
        rootView = RelayoutFrameLayout(requireContext())
        preview.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        rootView.addView(preview)
        rootView.addView(overlaySurfaceView)
        // 聚焦变化时切换识别框的显示
        rootView.setOnFocusChangeListener { _, currentFocus ->
            AppLogger.log("ContourScanner", "mFocus:" + hasFocus + " currentFocus:" + currentFocus)
            // Ignores events that repeat the stored state, so the overlay is toggled only when
            // focus really changes.
            if (hasFocus == currentFocus) return@setOnFocusChangeListener
            hasFocus = currentFocus
            // INVISIBLE keeps the overlay's space in the layout, unlike GONE, which is used in
            // onDestroyView.
            overlaySurfaceView.visibility = if (currentFocus) View.VISIBLE else View.INVISIBLE
        }
        requireView().findViewById<FrameLayout>(R.id.v_root).addView(rootView)
    }


    /**
     * The listener gets detected points with two size values; the first non-empty point list
     * closes the initial loading dialog. takePicCallback crops and optionally filters the photo on
     * IO, then adds or replaces the bean on the main thread.
     */
    private fun startCamera() {
        cameraXHelper = CameraXHelper(
            context = requireContext(),
            lifecycleOwner = viewLifecycleOwner,
            cameraPreview = preview,
            listener = { points, cw, ch ->
                if (points.isNotEmpty()) {
                    loadingDialog?.dismiss()
                    // Cleared so later point updates do not try to close it again.
                    loadingDialog = null
                }
            },
            takePicCallback = { imgPath ->
                CommonUtils.logDebug(
                    "拍摄完成=========" + System.currentTimeMillis() + "  图大小：" + File(
                        imgPath
                    ).length() / 1024 + "K"
                )
                lifecycleScope.launch(Dispatchers.IO) {
                    // Stays null unless the filter branch runs; the bean then falls back to
                    // croppedPath for cropOrignal.
                    var originalPath: String? = null
                    // onComplete supplies the cropped file path and the detected corner points,
                    // which are kept as JSON on the bean.
                    MediaUtils.cropImage(imgPath, rootView.context, onComplete = { path, points ->
                        var croppedPath = path
                        val oldSize = File(path).length()
                        val scanDoneTime = System.currentTimeMillis()
                        CommonUtils.logDebug(
                            "扫描完成=========" + scanDoneTime + "  图大小：" + oldSize / 1024 + "K"
                        )
                        if (cropEnabled) {
                            val bitmap = BitmapFactory.decodeFile(croppedPath)
                            originalPath =
                                MediaUtils.saveBitmapToCache(bitmap, requireContext())
                            CommonUtils.logDebug("效果开始=========" + System.currentTimeMillis())
                            val effectBitmap = filterManager.applyFilter(bitmap, ScanFilterManager.FILTER_COLOR)
                            // The source bitmap is recycled only after its unfiltered copy is
                            // saved and the filtered bitmap is created from it.
                            bitmap.recycle()//释放
                            croppedPath =
                                MediaUtils.saveBitmapToCache(effectBitmap, requireContext())
                            CommonUtils.logDebug(
                                "效果结束=========" + System.currentTimeMillis() + "  效果图大小：" + (File(
                                    croppedPath
                                ).length() / 1024) + "K"
                            )
                            effectBitmap.recycle()
                        }

                        lifecycleScope.launch(Dispatchers.Main) {
                            val pointsJson = JsonUtils.toJson(points)
                            // orignal keeps the uncropped camera file, path holds the cropped or
                            // filtered result, and cropOrignal holds the unfiltered crop.
                            val imageBean = RenleDorImageBean(
                                parentId = "",
                                path = croppedPath,
                                orignal = imgPath,
                                filterType = ScanFilterManager.FILTER_COLOR,
                                cropOrignal = originalPath ?: croppedPath,
                                pointsJson = pointsJson
                            )
                            requireView().findViewById<TextView>(R.id.iv_next).visibility =
                                View.VISIBLE
                            // 关闭加载提示
                            DialogHelper.dismiss()
                            //新增或更新
                            cropIndex?.let {
                                // Crop mode replaces in place. The let block returns Unit, which
                                // is non-null, so the appending branch below runs only when
                                // cropIndex is null.
                                imageAdapter.updateImage(imageBean, it)
                                scrollToImage(it)
                                //下一步
                                if (isImageChange) {
                                    saveAndNext()
                                }
                            } ?: {
                                scannedImages.add(imageBean)
                                imageAdapter.images.add(imageBean)
                                // The adapter list was changed directly, so the adapter has to be
                                // told to redraw.
                                imageAdapter.notifyDataSetChanged()
                                scrollToImage(imageAdapter.images.size - 1)
                            }()

                        }

                    })
                }
                isExitPending = true
            }
        )

        // Posted so the camera starts after rootView has been attached and laid out.
        rootView.post {
            cameraXHelper?.startCamera()
        }
    }



    /**
     * Leaves at once when nothing was captured or imported; otherwise it warns that the images
     * will be discarded and leaves only on confirmation.
     */
    private fun handleExit() {
        if (isExitPending) {
            DialogHelper.showSimpleConfirm(
                context = requireContext(),
                title = "确定退出吗？",
                message = "退出后，您本次扫描和上传的图片将不会被保存",
                confirmText = "确定退出",
                onConfirmAction = {
                    navController.popBackStack()
                }
            )
        } else {
            navController.popBackStack()
        }
    }

    private fun checkCameraPermission() {
        // Uses request code 101. Both callbacks given to requestPermission close the loading
        // dialog and leave the screen.
        val context = this.context!!
        if (EasyPermissions.hasPermissions(context, Manifest.permission.CAMERA)) {
            startCamera()
        } else {
            DialogHelper.showPermissionTip(
                context,
                "APP需要您的同意，才能通过访问相机进行扫一扫、文档扫描和拍照/录视频来完成发动态、文章、活动、消息、上传头像等功能"
            )
            PermissionUtils.requestPermission(
                this,
                "相机",
                101,
                arrayOf(Manifest.permission.CAMERA),
                {
                    loadingDialog?.dismiss()
                    navController.popBackStack()
                },
                {
                    loadingDialog?.dismiss()
                    navController.popBackStack()
                })
        }
    }

    /**
     * 点击下一步的保存操作
     */
    private fun saveAndNext() {
        // A local dialog that shadows the field; only this one is closed when saving ends.
        val loadingDialog = DialogHelper.showLoading(requireContext(), "保存中")
        // 关闭相机
        cameraXHelper?.stopCamera()
        cameraXHelper = null
        lifecycleScope.launch(Dispatchers.IO) {
            //新增或替换图片
            val bean = if (renleDorBean == null) {
                //创建新的扫描文档
                viewModel.createRenleDor(
                    imageAdapter.images,
                    false
                )
            } else {
                // Updates the incoming document with the adapter's current images.
                viewModel.replaceRenleDorImages(
                    renleDorBean!!,
                    imageAdapter.images,
                    false
                )
            }
            lifecycleScope.launch(Dispatchers.Main) {
                // Type 2 returns to the image detail screen; any other value, including no
                // argument, returns to the home screen.
                val type = arguments?.getInt("scan_doc_type")
                // If the editor is already in the back stack, the stack is popped back to it and
                // it gets the saved bean by event. Otherwise the stack is popped to home or detail
                // and the editor is opened with the bean as scan_doc_data.
                if (NavigationUtils.containsFragment(requireActivity(), ImageEditorFragment::class.java)) {
                    navController.popBackStack(
                        R.id.imageEditorFragment,//直接回到图片编辑器
                        false
                    )
                    EventBus.getDefault().post(RefreshImageEditFragmentEvent(bean, false))
                } else {
                    navController.popBackStack(
                        if (type == 2) R.id.renleDorImageDetailFragment else R.id.renleDorHomeFragment,
                        false
                    )
                    navController.navigate(
                        R.id.imageEditorFragment,
                        Bundle().apply {
                            putParcelable("scan_doc_data", bean)
                        }
                    )
                }

                // 图片更改后发送回调
                if (isImageChange) {
                    // This posts the incoming renleDorBean, not the saved result, so image-change
                    // mode needs scan_doc_data in the arguments.
                    EventBus.getDefault().post(RefreshRenleDorBeanEvent(renleDorBean!!))
                }
                loadingDialog?.dismiss()
            }

        }
    }
}
