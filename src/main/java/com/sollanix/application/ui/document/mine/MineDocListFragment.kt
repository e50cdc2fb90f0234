/*
 * Shows one of four document lists chosen by the integer argument: 0 calls getDocUploadList, 1
 * getDocDownloadList, 2 getDocMarkList and 3 getDocReadList. Pull-to-refresh and load-more go
 * through loadList, which bumps pageIndex and asks MineDocViewModel for a page. The docList
 * observer then normalises the items and hands them to the adapter. Row actions call
 * DocDetailViewModel, and initObserver reacts to its LiveData results: rows are removed, downloads
 * are checked against coupons, and files are downloaded or shared. selectedDoc and pendingShare
 * carry state across the permission dialog and WeChat sharing, and EventBus registration spans
 * initData to onDestroyView.
 */
package com.sollanix.application.ui.document.mine

import android.Manifest
import android.os.Bundle
import android.view.Gravity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.DocumentBean
import com.sollanix.application.bean.event.RefreshDocListEvent
import com.sollanix.application.databinding.FragmentMineDocListBinding
import com.sollanix.application.ui.base.BaseLoadBindingFragment
import com.sollanix.application.ui.document.detail.DocDetailViewModel
import com.sollanix.lylib.common.copyToClipboard
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.api.RetrofitClient
import app.file.DialogHelper
import app.file.FileTypeUtils
import app.file.MediaUtils
import app.file.ScoreFormatter
import app.file.UserChecks
import app.file.WeChatShare
import app.popup.DocumentPopWindow
import app.popup.UserHomeMorePopWindow
import app.util.ToastUtils
import app.file.PermissionUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pub.devrel.easypermissions.EasyPermissions

/**
 * Also acts as the refresh/load-more listener and the EasyPermissions callback target, so both
 * result paths land back in this fragment.
 */
class MineDocListFragment : BaseLoadBindingFragment<FragmentMineDocListBinding, MineDocViewModel>(),
    OnRefreshLoadMoreListener, EasyPermissions.PermissionCallbacks {
    companion object {
        /**
         * The type is stored under "DOC_LIST_TYPE", the same key docType reads lazily once
         * arguments are attached.
         */
        fun newInstance(type: Int): MineDocListFragment {
            return MineDocListFragment().apply {
                arguments = Bundle().apply {
                    putInt("DOC_LIST_TYPE", type)
                }
            }
        }
    }

    /**
     * Zero-based page number; loadList resets it to 0 on refresh and increments it on load-more.
     */
    private var pageIndex = 0
    /**
     * Falls back to 0, the upload list, when the fragment was created without arguments.
     */
    private val docType: Int by lazy { arguments?.getInt("DOC_LIST_TYPE") ?: 0 }
    /**
     * Starts empty; the per-row action callback passes the row position, which delete and unmark
     * requests later use to remove that row.
     */
    private val adapter = MineDocAdapter(arrayListOf()) { data, position ->
        showDocActions(data, position)
    }
    private val docDetailViewModel by lazy {
        ViewModelProvider(this).get(DocDetailViewModel::class.java)
    }
    /**
     * Set after a WeChat share is sent; onResume sees it and asks for the share task count (task
     * type 3) until it is cleared.
     */
    private var pendingShare = false
    /**
     * Remembered so onPermissionsGranted can resume the download check and onResume can pass the
     * shared document's id.
     */
    private var selectedDoc: DocumentBean? = null
    private var storagePermissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    override fun getLayoutId(): Int = R.layout.fragment_mine_doc_list

    override fun initData(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)

        // Observers are bound to the fragment's own lifecycle, so if initData runs again they
        // would be added a second time and every toast would repeat. markResult having an observer
        // is taken as the sign that all of them are already registered.
        if (!docDetailViewModel.markResult.hasObservers()) {
            initObserver()
        }
        initView()
        loadData()
    }

    override fun getLoadingTargetId(): Int = R.id.srf_docList

    override fun loadData() {
        // 加载列表数据
        loadList()
    }

    override fun initViewModel(): MineDocViewModel = ViewModelProvider(this).get(MineDocViewModel::class.java)

    private fun initObserver() {
        // Stops the refresh or load-more spinner first, then rewrites each item before it reaches
        // the adapter.
        viewModel.docList.observe(this@MineDocListFragment, Observer {
            // 处理列表数据
            finishRefreshing(it.items.size, it.isLoadMore == true)
            it.items.forEach { item ->
                if (docType != 0) {
                    // For every list except uploads, the document's identity arrives in
                    // documentId; copying it into id lets navigation, download and delete use id
                    // for all types.
                    item.id = item.documentId
                }
                if (docType == 2 || docType == 3) {
                    // The marked and read lists only carry the type as text, so the numeric type
                    // index is derived from documentTypeText.
                    item.documentType = FileTypeUtils.getDocTypeIndex(item.documentTypeText)
                }
            }

            adapter.setSource(it.items as MutableList<DocumentBean>, it.isLoadMore == true)
        })

        docDetailViewModel.let {
            it.markResult.observe(this@MineDocListFragment, Observer { data ->
                ToastUtils.showToast("删除成功")
                // currentCount is used as the adapter position; deleteDoc, deleteMark and
                // deleteDocRead are called with the row position from showDocActions.
                removeDocAt(data!!.currentCount)
            })

            it.unlikeResult.observe(this@MineDocListFragment, Observer { data ->
                ToastUtils.showToast("取消成功")
                removeDocAt(data!!.currentCount)
            })

            it.deleteReadResult.observe(this@MineDocListFragment, Observer { data ->
                ToastUtils.showToast("删除成功")
                removeDocAt(data!!.currentCount)
            })

            // Checks run in order: disabled, then deleted, and both block sharing as well as
            // downloading. Only after that does the share/download split apply. For a download, an
            // already-downloaded or own document skips coupons. Otherwise cost is compared with
            // the balance: remain 3, cost 5 prompts for more coupons, while remain 5, cost 5 asks
            // for confirmation because the cost is not greater.
            it.downloadCheckResult.observe(this@MineDocListFragment, Observer { res ->
                if (res!!.isDisabled) {
                    ToastUtils.showToast("当前文档已禁用，无法进行${if (res.isShare) "分享" else "下载"}")
                    return@Observer
                }

                if (res.isDelete) {
                    ToastUtils.showToast("当前文档已删除，无法进行${if (res.isShare) "分享" else "下载"}")
                    return@Observer
                }

                if (res.isShare) {
                    res.documentBean?.let { bean ->
                        showShareOptions(bean)
                    }
                } else {
                    if (res.isDownloaded || UserChecks.isCurrentUser(res.documentCreatorId)) {
                        downloadDocument(res.documentBean)
                        return@Observer
                    }

                    if (res.documentCostCoupon > res.remainCoupon) {
                        // 下载券不足
                        promptGetCoupons(res.documentCostCoupon)
                        return@Observer
                    }

                    confirmDownloadWithCoupon(
                        res.remainCoupon,
                        res.documentCostCoupon,
                        res.documentBean
                    )
                }
            })

            it.filePathResult.observe(this@MineDocListFragment, Observer {
                // Closes the loading dialog opened in `downloadDocument`, on success here and on
                // failure in `downloadErrorResult`.
                DialogHelper.dismiss()

                ToastUtils.showToast("下载完成")
                // Type 1 matches the onRefresh subscriber of any list with docType 1, so the
                // download list reloads to show the new entry.
                EventBus.getDefault().post(RefreshDocListEvent(1))

                refreshParent()
            })

            it.downloadErrorResult.observe(this@MineDocListFragment, Observer { error ->
                DialogHelper.dismiss()
                ToastUtils.showToast(error!!.errorMessage)

                refreshParent()
            })

            it.couponTaskCountResult.observe(this@MineDocListFragment, Observer { data ->
                if (data!!.taskType == 3) {
                    setPendingShare(false)
                }

                refreshParent()
            })
        }
    }

    /**
     * Records the share via docShare, then flags pendingShare so the next onResume checks the
     * share task.
     */
    private fun shareDocument(bean: DocumentBean) {
        selectedDoc = bean
        docDetailViewModel.docShare(
            bean.id,
            bean.creatorId,
            bean.title,
            bean.documentTypeText,
            bean.contentTypeText,
            bean.pageCount
        )
        setPendingShare(true)
    }

    private fun downloadDocument(bean: DocumentBean?) {
        val docId = bean?.id
        // A null bean or an empty id stops here, before the loading dialog is shown, so no dialog
        // is left open.
        if (bean == null || docId.isNullOrEmpty()) {
            ToastUtils.showToast("id为空，下载失败")
            return
        }

        DialogHelper.showLoading(
            context = requireContext(),
            message = "下载中.."
        )

        docDetailViewModel.downloadDoc(
            context = requireContext(),
            id = docId,
            fileName = bean.title?.replace("/", ".") ?: "临研文库",
            docSuffix = bean.suffix
        )
    }

    private fun initView() {
        requireView().findViewById<SmartRefreshLayout>(R.id.srf_docList).setOnRefreshLoadMoreListener(this)
        requireView().findViewById<RecyclerView>(R.id.rv_docList).layoutManager = LinearLayoutManager(context)
        adapter.setMode(docType)
        requireView().findViewById<RecyclerView>(R.id.rv_docList).adapter = adapter
        // For uploads and downloads (types 0 and 1), only documents with approvalState 1 open the
        // detail page. A null entity also fails that check; for other types a null entity or id
        // does nothing.
        adapter.setOnItemClickListener { _, position ->
            val entity = adapter.getItems()?.get(position)

            if (docType == 0 || docType == 1) {
                if (entity?.approvalState != 1) {
                    ToastUtils.showToast("当前文档未成功发布，无法查看详情")
                    return@setOnItemClickListener
                }
            }

            entity?.id?.let { docId ->
                getNavController().navigate(R.id.docDetailFragment, Bundle().apply {
                    putString("BUNDLE_KEY_DOC_ID", docId)
                })
            }
        }
    }

    /**
     * 加载文档列表
     */
    private fun loadList(isLoadMore: Boolean = false) {
        // Refresh gives 0; two load-mores after that give 1 and then 2. A docType outside 0–3
        // matches no branch, so no request is made.
        pageIndex = if (isLoadMore) pageIndex + 1 else 0
        val viewModel = viewModel
        when (docType) {
            0 -> viewModel.getDocUploadList(pageIndex, isLoadMore)
            1 -> viewModel.getDocDownloadList(pageIndex, isLoadMore)
            2 -> viewModel.getDocMarkList(pageIndex, isLoadMore)
            3 -> viewModel.getDocReadList(pageIndex, isLoadMore)
        }
    }

    /**
     * Reloads the parent's own data only when this list is hosted inside a MineDocFragment;
     * otherwise it does nothing.
     */
    private fun refreshParent() {
        (parentFragment as? MineDocFragment)?.loadData()
    }

    private fun removeDocAt(position: Int) {
        val datas = adapter.getItems()!!
        // Positions outside the list are ignored, for example position 5 when 3 items remain.
        if (position >= 0 && datas.size > position) {
            datas.remove(datas[position])
            adapter.notifyDataSetChanged()
        }
    }

    fun setPendingShare(value: Boolean) {
        pendingShare = value
    }

    /**
     * Download needs both storage permissions. Without them a tip is shown and request code 0 is
     * sent; the answer comes back through onRequestPermissionsResult to onPermissionsGranted or
     * onPermissionsDenied, which close the tip. Share uses the same docDownloadCheck with the
     * share flag set, so its result also arrives in downloadCheckResult.
     */
    private fun showDocActions(bean: DocumentBean, position: Int) {
        val popWindow = DocumentPopWindow(
            requireContext(),
            docType,
            bean,
            onDownload = {
                selectedDoc = it

                if (EasyPermissions.hasPermissions(requireContext(), *storagePermissions)) {
                    // 有存储权限
                    it.id?.let { docId ->
                        docDetailViewModel.docDownloadCheck(docId, it)
                    }
                } else {
                    DialogHelper.showPermissionTip(
                        context!!,
                        "APP需要您的同意，才能通过访问存储权限进行文档下载功能"
                    )
                    // 请求存储权限
                    EasyPermissions.requestPermissions(this, "申请权限", 0, *storagePermissions)
                }
            },
            onShare = {
                // 分享
                it.id?.let { docId ->
                    docDetailViewModel.docDownloadCheck(docId, it, true)
                }
            },
            onDelete = {
                // 删除
                confirmDelete(it, position)
            },
            onMark = {
                docDetailViewModel.deleteMark(it.id!!, position)
            }
        )

        // Anchored below the fragment's root view.
        popWindow.showAsDropDown(view)
    }

    /**
     * scene is 0 for chat and 1 for moments, as passed by showShareOptions. When WeChat is missing
     * it returns early, so the share is not recorded and pendingShare stays unchanged.
     */
    private fun shareToWeChat(scene: Int, shareUrl: String, bean: DocumentBean) {
        WeChatShare.create(requireContext())!!.let {
            if (!it.isWeChatInstalled()) {
                ToastUtils.showToast("您还未安装微信客户端")
                return@let
            }

            WeChatShare.create(context!!)!!.shareWebpage(
                webpageUrl = shareUrl,
                title = bean.title,
                context = requireContext(),
                thumbPath = MediaUtils.getPreviewUrl(bean.coverImage),
                description = "分享一个临研文档",
                scene = scene,
                useGlide = true
            )

            shareDocument(bean)
        }
    }

    /**
     * 显示分享渠道弹框
     */
    private fun showShareOptions(bean: DocumentBean) {
        // The link points to the document's page on the H5 base URL. The same string is used for
        // both WeChat scenes and for copying.
        val shareUrl = "${RetrofitClient.getH5Url()}/layout/libraryDetail?id=${bean.id}"
        val popWindow = UserHomeMorePopWindow(
            context = requireContext(),
            onWechatFriendClick = {
                shareToWeChat(0, shareUrl, bean)
            },
            onMomentsClick = {
                shareToWeChat(1, shareUrl, bean)
            },
            onCopyLinkClick = {
                copyToClipboard(requireContext(), shareUrl)
                ToastUtils.showToast("复制成功")
            }
        )
        popWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0)
    }

    /**
     * 结束刷新或加载更多
     */
    private fun finishRefreshing(itemCount: Int, isLoadMore: Boolean) {
        // The view may already be gone when a result arrives; the safe calls then do nothing.
        val srf = view?.findViewById<SmartRefreshLayout>(R.id.srf_docList)
        if (isLoadMore) {
            srf?.finishLoadMore()
        } else {
            srf?.finishRefresh()
        }

        // A page of fewer than 20 items is treated as the last page: 20 items keep load-more on, 7
        // turn it off.
        srf?.setEnableLoadMore(itemCount >= 20)
    }

    /**
     * 刷新回调
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadList()
    }

    /**
     * 加载更多回调
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadList(true)
    }

    /**
     * Closes the storage tip and offers a shortcut to the app's settings page.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        DialogHelper.dismiss()

        DialogHelper.showConfirm(
            context = requireContext(),
            title = "权限申请",
            message = "在设置-应用-示例应用-权限中开启存储权限，以正常使用功能",
            positiveText = "去设置",
            onPositive = {
                PermissionUtils.openSettings(requireContext())
            }
        )
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        DialogHelper.dismiss()
        // Resumes the download check that showDocActions could not run before permission was
        // granted.
        selectedDoc?.let {
            it.id?.let { docId ->
                docDetailViewModel.docDownloadCheck(docId, it)
            }
        }
    }

    override fun onDestroyView() {
        // Pairs with the register call in initData, so events stop arriving once the view is gone.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefresh(eventBean: RefreshDocListEvent) {
        // Type 100 reloads every list, while any other type reloads only the list whose docType
        // matches.
        if (eventBean.type == 100 || eventBean.type == docType) {
            loadList()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Forwarding here is what makes EasyPermissions invoke onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            this
        )
    }

    override fun onResume() {
        super.onResume()
        // The callback clears the flag even when couponTaskCountResult does not fire, so the check
        // is not repeated on every resume.
        if (pendingShare) {
            docDetailViewModel.getCouponTaskCount(selectedDoc?.id, 3) {
                setPendingShare(false)
            }
        }
    }

    /**
     * 删除确认
     */
    private fun confirmDelete(bean: DocumentBean, position: Int) {
        // Only uploads (0) and read history (3) are deleted here; for other types confirming does
        // nothing.
        DialogHelper.showConfirm(
            context = requireContext(),
            message = "删除后无法恢复，是否确认删除？",
            onPositive = {
                if (docType == 0) {
                    docDetailViewModel.deleteDoc(bean.id!!, position)
                } else if (docType == 3) {
                    docDetailViewModel.deleteDocRead(bean.id!!, position)
                }
            }
        )
    }

    /**
     * 确认下载
     */
    private fun confirmDownloadWithCoupon(remain: Double, cost: Double, bean: DocumentBean?) {
        // Both amounts go through ScoreFormatter, and the download starts only after the user
        // confirms.
        DialogHelper.showConfirm(
            context = requireContext(),
            message = "您有${ScoreFormatter.format(remain)}下载券，是否使用${ScoreFormatter.format(cost)}下载券下载此文档？",
            onPositive = {
                downloadDocument(bean)
            }
        )
    }

    /**
     * 券不足提示框
     */
    private fun promptGetCoupons(cost: Double) {
        // Getting coupons is handled by the parent MineDocFragment; with no such parent,
        // confirming does nothing.
        DialogHelper.showConfirm(
            context = requireContext(),
            message =  "下载此文档需${ScoreFormatter.format(cost)}下载券，当前下载券不足，是否前往获取更多下载券",
            positiveText = "获取下载券",
            onPositive = {
                (parentFragment as? MineDocFragment)?.claimCoupon()
            }
        )
    }
}
