/*
 * Shows a course's video catalog taken from a CollegeBean that arrives as JSON in the fragment
 * arguments. Tapping a row asks a parent CollegeDetailFragment to play that index, and the parent
 * calls markPlaying and markFinished to update the row flags and redraw. Tapping a material opens
 * a popup. Its download action stores the chosen material, checks storage permissions through
 * EasyPermissions and only then calls the view model. The view model's downloadPath and
 * downloadError observers close the loading dialog. selectedMaterial links the popup callback to
 * startDownload, which may run later, after the permission result arrives.
 */
package com.sollanix.application.ui.tools.college.detail

import android.os.Bundle
import android.view.Gravity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.file.DialogHelper
import app.popup.CourseMaterialPopup
import app.popup.MediaSavePopWindow
import app.util.ToastUtils
import app.file.PermissionUtils
import com.google.gson.Gson
import com.sollanix.application.R
import com.sollanix.application.bean.CollegeBean
import com.sollanix.application.bean.CourseMaterialBean
import com.sollanix.application.ui.base.BaseAppVmNoBindingFragment
import com.sollanix.application.view.popwin.PhotoGalleryPopWindow
import pub.devrel.easypermissions.EasyPermissions

//视频播放界面 播放列表信息
class CollegeCatalogFragment : BaseAppVmNoBindingFragment<CollegeDetailViewModel>(),
    EasyPermissions.PermissionCallbacks {

    companion object {
        fun createInstance(): CollegeCatalogFragment {
            val fragment =
                CollegeCatalogFragment()
            return fragment
        }
    }

    /**
     * Read from the arguments on first access and cached; null when the key is absent.
     */
    private val courseIdLazy = lazy {
        arguments?.getString(
            "bundle_college_course_id"
        )
    }
    /**
     * Parsed once on first access. Gson returns null for null JSON, so callers of getCollegeBean
     * must handle a null bean.
     */
    private val collegeBeanLazy = lazy {
        val collegeJson = arguments?.getString(
            "bundle_college_course_bean"
        )
        Gson().fromJson(collegeJson, CollegeBean::class.java)
    }

    override
    fun getLayoutId(): Int {
        return R.layout.fragment_college_catalog
    }

    /**
     * Written by the popup's download callback and read by startDownload, so the choice survives
     * the permission request round trip.
     */
    private var selectedMaterial: CourseMaterialBean? = null

    private var permissions = arrayOf(
        "android.permission.WRITE_EXTERNAL_STORAGE",
        "android.permission.READ_EXTERNAL_STORAGE"
    )

    /**
     * Built when the fragment is constructed, but requireContext and view are used only when a
     * material is tapped, after the view exists.
     */
    private val adapter = CollegeCatalogAdapter(ArrayList()) { material ->
        //目录区域资料文件
        val collegeBean = getCollegeBean()
        // Materials are clickable only when trySeeType is positive and the learning state is 1 or
        // 2. For example, trySeeType 0, or a null bean, gives false.
        var courseMaterialCanClick =
            (collegeBean?.trySeeType ?: 0) > 0 &&
                    (collegeBean?.courseLearningState == 1 ||
                            collegeBean?.courseLearningState == 2)
        // Tapping an image opens a gallery at that index. Tapping a gallery photo offers to save
        // its path. Download records the material and starts the permission flow.
        CourseMaterialPopup(
            requireContext(),
            courseMaterialCanClick, material,
            onItemClick = { fileUrlList, index ->
                PhotoGalleryPopWindow(requireContext(), index, fileUrlList, onPhotoClick = { p ->
                    MediaSavePopWindow(
                        requireContext(),
                        fileUrlList[p].path
                    ).showAsDropDown(view)
                }).showAtLocation(view, Gravity.BOTTOM, 0, 0)
            }, onDownload = {
                selectedMaterial = it
                downloadWithPermission()
            }).showAsDropDown(view)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The adapter is attached before setSource, so the data fills a list that is already
        // shown.
        requireView().findViewById<RecyclerView>(R.id.rv_collegeCatalog).adapter =
            adapter
        // The row position is passed straight to the parent as the video index.
        adapter.setOnItemClickListener { view, position ->
            //播放视频
            notifyParentPlay(position)
        }
        observeViewModel()
        //显示数据
        val collegeBean = getCollegeBean()
        collegeBean?.let {
            // With a null bean the catalog stays empty.
            adapter.setSource(it.courseVideos)
        }
    }

    override fun initViewModel(): CollegeDetailViewModel {
        return ViewModelProvider(this).get(CollegeDetailViewModel::class.java)
    }

    //下载课件资料
    private fun downloadWithPermission() {
        // Both storage permissions are required. Otherwise an explanation dialog is shown and a
        // request with code 0 is made, and its answer returns through onRequestPermissionsResult.
        if (EasyPermissions.hasPermissions(requireContext(), *permissions)) {
            startDownload()
        } else {
            DialogHelper.showPermissionTip(
                context!!,
                "APP需要您的同意，才能通过访问存储权限进行文档下载功能"
            )
            EasyPermissions.requestPermissions(
                this,
                "申请权限",
                0,
                *permissions
            )
        }
    }

    /**
     * Closes the explanation dialog shown before the request, then carries on with the stored
     * material.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        DialogHelper.dismiss()
        startDownload()
    }

    private fun startDownload() {
        // Without a course id or a chosen material this returns quietly. The material's id and
        // fileName must be non-null past this point.
        if (courseId == null || selectedMaterial == null) return
        // Only the observers in observeViewModel close this loading dialog.
        DialogHelper.showLoading(requireContext(), "下载中..")
        viewModel.downloadCollegeMaterial(
            requireContext(),
            courseId!!,
            selectedMaterial!!.id!!,
            selectedMaterial!!.fileName!!
        )
    }

    private val courseId
        get() = courseIdLazy.value

    private fun getCollegeBean(): CollegeBean? {
        return collegeBeanLazy.value
    }

    /**
     * Both observers follow the fragment lifecycle, and each ends by closing the loading dialog.
     */
    private fun observeViewModel() {
        viewModel.downloadPath.observe(this) {
            ToastUtils.showToast("下载完成")
            DialogHelper.dismiss()
        }
        viewModel.downloadError.observe(this) {
            ToastUtils.showToast(it.errorMessage)
            DialogHelper.dismiss()
        }
    }

    /**
     * Closes the explanation dialog and offers to open the app settings to grant storage access.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        DialogHelper.dismiss()
        DialogHelper.showConfirm(
            requireContext(),
            "权限申请",
            "在设置-应用-示例应用-权限中开启存储权限，以正常使用功能", "去设置"
            , onConfirm = {
                PermissionUtils.openAppSettings(requireContext())
            })
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result so EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            this
        )
    }

    //通知父容器播放视频
    private fun notifyParentPlay(position: Int) {
        // Only a CollegeDetailFragment parent is told; under any other parent the tap does
        // nothing.
        when (val parent = parentFragment) {
            is CollegeDetailFragment -> {
                parent.playVideo(true, position)
            }
            else -> {}
        }
    }

    //标记播放完成
    fun markFinished(position: Int) {
        // Marks only the given index finished but clears isPlaying on every row. For position 2,
        // row 2 becomes finished and no row stays playing.
        adapter.getItems()?.forEachIndexed { index, courseVideoBean ->
            if (index == position) {
                //播放完成
                courseVideoBean?.finished = true
            }
            courseVideoBean?.isPlaying = false
        }
        // A full redraw is used because every row's flags may have changed.
        adapter.notifyDataSetChanged()
    }

    //标记正在播放
    fun markPlaying(position: Int) {
        // Exactly one row is playing when position is in range; an out-of-range position clears
        // them all.
        adapter.getItems()?.forEachIndexed { index, courseVideoBean ->
            courseVideoBean?.isPlaying = position == index
        }
        adapter.notifyDataSetChanged()
    }

}
