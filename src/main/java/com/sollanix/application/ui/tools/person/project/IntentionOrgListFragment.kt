/*
 * Shows the organisations that have registered intention for one project, in a paged list, and
 * exports that list as a spreadsheet to share. The project id comes from the fragment arguments
 * and is used for every list load and for the export. List pages, the title counts, export results
 * and errors all arrive through MyProjectViewModel LiveData and are handled in observeViewModel.
 * Exporting first checks storage permissions through EasyPermissions. While an export runs, the
 * export button is made unclickable until a result or an error comes back. A successful result is
 * a file path, which is handed to the system share sheet through a FileProvider URI.
 */
package com.sollanix.application.ui.tools.person.project

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.file.DateUtils
import app.file.DialogHelper
import app.util.ToastUtils
import app.file.PermissionUtils
import com.sollanix.application.R
import com.sollanix.application.bean.OrgCooperation
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.lylib.common.onSingleClick
import com.noober.background.view.BLTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.span.buildSpannableString
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import pub.devrel.easypermissions.EasyPermissions
import java.io.File

class IntentionOrgListFragment : BaseLoadFragment<MyProjectViewModel>(),
    OnRefreshLoadMoreListener,
    EasyPermissions.PermissionCallbacks {
    private var projectId: String? = null
    override fun getLayoutId() = R.layout.fragment_intention_org_list
    /**
     * Tapping a row chooses the screen by the item's type: type 1 opens the survey detail and any
     * other value opens the registration audit. Both get the same three arguments. The adapter
     * starts with an empty list and is filled only by the list observer.
     */
    private val adapter = IntentionOrgAdapter(mutableListOf()) {
        if (it.type == 1) {
            findNavController().navigate(R.id.intentionSurveyDetailFragment, Bundle().apply {
                putString("BUNDLE_ORG_ID", it.studysiteId)
                putString("BUNDLE_KEY_PEOJECT_ID", it.projectId)
                putInt("BUNDLE_KEY_TYPE", 1)
            })
        } else {
            findNavController().navigate(R.id.orgRegistrationAduitFragment, Bundle().apply {
                putString("BUNDLE_ORG_ID", it.studysiteId)
                putString("BUNDLE_KEY_PEOJECT_ID", it.projectId)
                putInt("BUNDLE_KEY_TYPE", 1)
            })
        }
    }

    override fun initData(bundle: Bundle?) {
        // If the argument is missing, projectId stays null. Then loadOrgPage does nothing and an
        // export only shows a toast.
        projectId = arguments?.getString("BUNDLE_KEY_PEOJECT_ID")
        // These three helpers call requireView(), so initData must run after the view exists, or
        // requireView throws.
        initRecyclerView()
        bindExportButton()
        observeViewModel()
        // The first load, like loadData, sends isLoadMore = true and leaves isRefresh null.
        loadOrgPage(isLoadMore = true)
    }

    override val targetViewId: Int? get() = R.id.cl
    override fun loadData() {
        loadOrgPage(isLoadMore = true)
    }

    override fun initViewModel() =
        ViewModelProvider(this).get(MyProjectViewModel::class.java)

    private var permissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    /**
     * 导出列表
     */
    private fun exportOrgList() {
        val id = projectId
        if (id.isNullOrEmpty()) {
            ToastUtils.showToast("id为空，下载失败")
            return
        }
        DialogHelper.showLoading(requireContext(), "加载中..")
        // The button stays unclickable until the messageResult or errorInfo observer sets it back.
        view?.findViewById<BLTextView>(R.id.tv_export_list)?.isClickable = false
        // The name is the current date as eight digits, then a space, then the list label.
        val fileName =
            DateUtils.getCurrentDate("yyyyMMdd") + " 意向机构名单"
        viewModel.loadProjectShare(requireContext(), id, fileName)
    }


    private fun bindExportButton() {
        requireView().findViewById<BLTextView>(R.id.tv_export_list).onSingleClick {
            if (EasyPermissions.hasPermissions(requireContext(), *permissions)) {
                exportOrgList()
            } else {
                // Request code 0 is not checked later: any grant leads to onPermissionsGranted,
                // which starts the export.
                EasyPermissions.requestPermissions(this, "申请权限", 0, *permissions)
            }
        }
    }

    /**
     * 监听viewModel
     */
    private fun observeViewModel() {
        viewModel.intentionSurveyInfo.observe(viewLifecycleOwner, Observer {
            // The target count is plain text, while the intention count is drawn in orange. If the
            // payload is null, string templating prints "null" in both places.
            requireView().findViewById<TextView>(R.id.tv_intention_org_title).buildSpannableString {
                addText("本项目目标机构数${it?.studysiteNum}家，已有意向机构")
                addText("${it?.intentionNum.toString()}") {
                    colorString("#E0701B")
                }
                addText("家")
            }
        })

        viewModel.cooperationSearchList.observe(viewLifecycleOwner, Observer {
            // Both the refresh and the load-more indicators are stopped on every delivery,
            // whichever gesture started the request.
            requireView().findViewById<SmartRefreshLayout>(R.id.srf_intention_org).finishRefresh()
            requireView().findViewById<SmartRefreshLayout>(R.id.srf_intention_org).finishLoadMore()
            // The page's isLoadMore flag is passed with the items, so the adapter can tell a
            // load-more page from a refreshed one.
            adapter.setSource(
                it?.items as MutableList<OrgCooperation>?, it?.isLoadMore == true
            )
        })

        // A non-empty message is taken as the path of the exported file. Null or empty counts as a
        // failed download.
        viewModel.messageResult.observe(viewLifecycleOwner, Observer { msg ->
            DialogHelper.dismiss()
            view?.findViewById<BLTextView>(R.id.tv_export_list)?.isClickable = true
            if (msg.isNullOrEmpty()) {
                ToastUtils.showToast("下载失败")
            } else {
                shareFile(msg)
            }
        })

        viewModel.errorInfo.observe(viewLifecycleOwner, Observer {
            DialogHelper.dismiss()
            view?.findViewById<BLTextView>(R.id.tv_export_list)?.isClickable = true
            ToastUtils.showToast(it.errorMessage)
        })
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // EasyPermissions reads the results and calls onPermissionsGranted or onPermissionsDenied
        // on this fragment.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(
        requestCode: Int,
        perms: List<String>
    ) { //执行导出
        exportOrgList()
    }

    override fun onPermissionsDenied(
        requestCode: Int,
        perms: List<String>
    ) {
        // The export is not started here. The dialog can only send the user to the app's settings
        // page.
        DialogHelper.showSimpleConfirm(
            requireContext(),
            "权限申请",
            "在设置-应用-临研易够-权限中开启存储权限，以正常使用功能",
            positiveText = "去设置",
            onPositiveClick = {
                // 打开应用设置页
                PermissionUtils.openAppSettings(requireContext())
            })
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadOrgPage(isRefresh = true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // A load-more passes isRefresh = false and leaves isLoadMore null.
        loadOrgPage(isRefresh = false)
    }

    private fun initRecyclerView() {
        requireView().findViewById<SmartRefreshLayout>(R.id.srf_intention_org).setOnRefreshLoadMoreListener(this)
        requireView().findViewById<RecyclerView>(R.id.rv_intention_org).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rv_intention_org).adapter = adapter
    }

    /**
     * Both flags are nullable, so each caller sets only the one it needs.
     */
    private fun loadOrgPage(isRefresh: Boolean? = null, isLoadMore: Boolean? = null) {
        projectId?.let {
            viewModel.loadCooperationList(
                it,
                isRefresh,
                isLoadMore
            )
        }
    }


    /**
     * 使用系统分享通道进行文件分享
     */
    private fun shareFile(filePath: String) {
        val file = File(filePath)
        if (!file.exists()) {
            ToastUtils.showToast("文件不存在，无法分享")
            return
        }
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.type = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
        // Assigning flags replaces any earlier ones, and addFlags then adds read permission so the
        // receiving app can open the content URI.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The authority must match a FileProvider declared in the manifest, and the file must lie
        // under its configured paths, or getUriForFile throws IllegalArgumentException.
        intent.putExtra(
            Intent.EXTRA_STREAM,
            FileProvider.getUriForFile(
                requireContext(),
                "com.sollanix.application.tuicore.fileprovider",
                file
            )
        )
        startActivity(Intent.createChooser(intent, "分享xlsx"))
    }

}
