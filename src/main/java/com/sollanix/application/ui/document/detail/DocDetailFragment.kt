/*
 * Shows one document's detail screen: an H5 page in an AgentWeb web view, with a native bottom bar
 * for like, mark, share, score and download. initData registers for EventBus, wires the buttons
 * and LiveData observers, requests the document's metadata and then builds the web view and its
 * `android` JS bridge. The fetched DocumentBean is cached in `document`, and the set*State helpers
 * write each result back into it, so the next tap can choose between an action and its undo.
 * Downloads run in a fixed chain: storage permissions, then docDownloadCheck, then a coupon dialog
 * when the document is charged, then downloadDoc, and finally filePathResult or
 * downloadErrorResult. The page and the app talk both ways: the page calls ShareJsBridge, and the
 * app calls page functions through quickCallJs.
 */
package com.sollanix.application.ui.document.detail

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebViewClient
import com.sollanix.application.R
import com.sollanix.application.bean.DocumentBean
import com.sollanix.application.bean.event.RefreshFocusOnViewEvent
import com.sollanix.application.databinding.FragmentDocDetailBinding
import com.sollanix.application.ui.base.BaseLoadBindingFragment
import com.sollanix.application.view.dialog.DocScoreDialogFragment
import com.sollanix.lylib.common.clickViews
import com.sollanix.lylib.common.clickable
import com.sollanix.lylib.common.copyToClipboard
import app.api.RetrofitClient
import app.file.DialogHelper
import app.file.MediaUtils
import app.file.ScoreFormatter
import app.file.UserChecks
import app.file.WeChatShare
import app.popup.DocDetailPopWindow
import app.popup.UserHomeMorePopWindow
import app.popup2.BasePopupWindow
import app.util.CommonUtils
import app.util.ToastUtils
import app.file.PermissionUtils
import app.util2.SharedPrefs
import kotlinx.android.synthetic.main.fragment_doc_detail.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import pub.devrel.easypermissions.EasyPermissions

/**
 * 文档详情
 */
class DocDetailFragment : BaseLoadBindingFragment<FragmentDocDetailBinding, DocDetailViewModel>(),
    EasyPermissions.PermissionCallbacks {

    /**
     * Read once from the fragment arguments; it is null when there are no arguments or the key is
     * absent, and initData then warns and hides the bottom bar.
     */
    private val docId by lazy {
        arguments?.getString("BUNDLE_KEY_DOC_ID")
    }

    /**
     * Built lazily, so docId is resolved on first use; this is the page loaded into the web view,
     * a different path from libraryUrl.
     */
    private val mDetailUrl by lazy {
        "${RetrofitClient.h5Url}/layout/newLibraryDetail?id=$docId"
    }
    /**
     * Link that is copied to the clipboard and shared to WeChat; it is never loaded in this
     * fragment's web view.
     */
    private val libraryUrl by lazy {
        "${RetrofitClient.h5Url}/layout/libraryDetail?id=$docId"
    }

    private lateinit var mAgentWeb: AgentWeb
    /**
     * onPageFinished reads mAgentWeb, which initData assigns in the same main-thread pass that
     * starts the load, so it is set before the callback can run.
     */
    private val webViewClient: WebViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Runs after every page load on the app's own site, including in-page navigations, so
            // the page's getAppToken always receives the current token and user id.
            val pageUri = Uri.parse(url ?: return)
            // Scheme, host and port are each compared; for example, a page served from a different
            // host or port returns here and receives no token.
            val appUri = Uri.parse("${RetrofitClient.h5Url}")
            if (pageUri.scheme != appUri.scheme || pageUri.host != appUri.host ||
                pageUri.port != appUri.port
            ) return
            mAgentWeb.jsAccessEntrace.quickCallJs(
                "getAppToken",
                RetrofitClient.token,
                SharedPrefs.getStringOrInt("userId")
            )
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_doc_detail
    }


    /**
     * Scoped to this fragment, so the observers in observeData see only this screen's results.
     */
    override fun initViewModel(): DocDetailViewModel {
        return ViewModelProvider(this).get(DocDetailViewModel::class.java)
    }

    /**
     * Order matters: observers must exist before loadDocDetail posts the detail, and the EventBus
     * registration here is paired with the unregister in onDestroyView.
     */
    override fun initData(savedInstanceState: Bundle?) {
        binding.viewModel = viewModel
        // Arms the one-shot read record that recordRead sends once the detail arrives.
        needRecordRead = true
        EventBus.getDefault().register(this)
        // Only null stops loadDocDetail; an empty id still triggers a detail request, and the web
        // view still loads in both cases.
        if (docId.isNullOrEmpty()) {
            ToastUtils.showToast("文档Id为空")
            setBottomBarVisible(false)
        }
        initBottomButtons()
        observeData()
        loadDocDetail()
        // 设置webview的一些设置
        mAgentWeb = AgentWeb.with(this)//
            .setAgentWebParent(
                ll_content,
                LinearLayoutCompat.LayoutParams(-1, -1)
            ) //宿主容器设置
            .useDefaultIndicator() //加载进度条
            .setWebViewClient(webViewClient) //web视图客户端
            .createAgentWeb() //创建AgentWeb对象
            .ready() //装载webview
            .go(mDetailUrl) //发起请求
        // Exposes ShareJsBridge to the page as the global object `android`, so page script can
        // call methods such as android.goDocumentDetail(json).
        mAgentWeb.jsInterfaceHolder
            .addJavaObject("android", ShareJsBridge(this, viewModel))
        mAgentWeb.agentWebSettings.webSettings.setSupportZoom(true) //支持webview缩放
        mAgentWeb.agentWebSettings.webSettings.builtInZoomControls = true //显示放大缩小 controler
        mAgentWeb.agentWebSettings.webSettings.displayZoomControls = false //隐藏缩放控件
        mAgentWeb.webCreator.webView.isVerticalScrollBarEnabled = true //显示垂直滚动条
        mAgentWeb.webCreator.webView.isHorizontalScrollBarEnabled = false //隐藏水平滚动条
    }

    /**
     * Keeps the read record to once per fragment instance even when documentDetail emits again,
     * for example after a retry through loadData.
     */
    private var needRecordRead = false
    private fun recordRead() {
        // Sends nothing until both the id and the fetched detail exist; it is called from the
        // documentDetail observer.
        if (needRecordRead && docId != null && document != null) {
            viewModel.docAddRead(
                docId,
                document?.author?.id,
                document?.title,
                document?.documentTypeText,
                document?.contentTypeText,
                document?.pageCount,
            )
            needRecordRead = false
        }
    }

    /**
     * app端的分享（文档分享时调用）
     */
    private fun shareDocument() {
        // After recording the share, sets needRefreshOnResume, so onResume requests coupon task
        // type 3 once the user comes back from WeChat.
        if (docId != null && document != null) {
            viewModel.docShare(
                docId,
                document?.author?.id,
                document?.title,
                document?.documentTypeText,
                document?.contentTypeText,
                document?.pageCount,
            )
            needRefreshOnResume = true
        }

    }

    /**
     * 下载文档
     */
    private fun downloadDocument() {
        if (docId.isNullOrEmpty()) {
            ToastUtils.showToast("id为空，下载失败")
            return
        }
        // Shows the loading dialog and blocks repeat taps; filePathResult or downloadErrorResult undoes
        // this.
        setDownloading(false)
        // Slashes in the title become dots so the name cannot form a path separator, e.g. "A/B"
        // becomes "A.B"; a missing title falls back to the default name.
        viewModel.downloadDoc(
            requireContext(), docId!!, (document?.title ?: "临研文库").replace(
                "/", "."
            ), document?.suffix
        )
    }


    private fun loadDocDetail() {
        docId?.let {
            // An errorCode of 555 switches the load state to its error view and hides the bottom
            // bar; any other error only shows a toast and leaves the screen as it is.
            viewModel.getDocDetail(it) { apiException ->
                if (apiException.errorCode == 555) {
                    getLoadStateController()?.showError()
                    setBottomBarVisible(false)
                } else {
                    ToastUtils.showToast(apiException.errorMessage)
                }
            }
        }
    }

    /**
     * Called once, from initBottomButtons; the handlers read `document` at tap time, so they act
     * on the latest cached state.
     */
    private fun setupViews() {
        iv_more.clickable {
            showMorePopup()

        }

        clickViews(
            iv_doc_zan,
            tv_doc_zan
        ) {
            // The current count is passed along so the like or unlike result can carry the new
            // count back to likeResult or cancelLikeResult.
            if (document?.isThumbsUp == true) {
                viewModel.delLike(
                    docId!!,
                    "Document",
                    document?.thumbsUpCount ?: 0
                ) { ToastUtils.showToast(it.errorMessage) }
            } else {
                viewModel.like(docId!!, "Document", document?.thumbsUpCount ?: 0) {
                    ToastUtils.showToast(it.errorMessage)
                }
            }
        }


        clickViews(
            iv_doc_mark,
            tv_doc_mark
        ) {
            // A null document counts as not marked, so a tap before the detail loads calls
            // docMark.
            val isMarked = document?.isMarked ?: false

            if (isMarked) {
                // The unmark result comes back through unlikeResult, and marking comes back
                // through markResult.
                viewModel.deleteMark(docId!!)
            } else {
                viewModel.docMark(
                    docId!!,
                    document?.author?.id,
                    document?.title,
                    document?.documentTypeText,
                    document?.approvalStateText,
                    document?.pageCount,
                )

            }

        }


        // shareWindow is lateinit but is read only on a tap, by which time initBottomButtons has
        // run initMorePopup.
        clickViews(
            iv_doc_share,
            tv_doc_share
        ) { shareView ->
            if (!shareWindow.isShowing) {
                shareWindow.showAtLocation(shareView, Gravity.BOTTOM, 0, 0)
            } else {
                shareWindow.dismiss()
            }

        }

        clickViews(
            iv_doc_score,
            tv_doc_score
        ) {
            // Rating is allowed once: any positive userRate blocks it. For example, userRate 3
            // shows the toast, while 0 or a missing value opens the score dialog.
            val localScore = this@DocDetailFragment.document?.userRate ?: 0
            if (localScore > 0) {
                ToastUtils.showToast("当前文档已评分，不可重复操作")
            } else {
                DocScoreDialogFragment(this@DocDetailFragment) { score ->
                    viewModel.docRate(docId!!, score)
                }.showAtLocation(this@DocDetailFragment)
            }

        }

        tv_doc_download.clickable {
            // Both storage permissions are needed. When they are missing, the tip dialog is shown
            // and a request is made with code 0, and the answer arrives at onPermissionsGranted or
            // onPermissionsDenied, which close the tip.
            if (EasyPermissions.hasPermissions(
                    requireContext(), *perms
                )
            ) {
                docId?.let { viewModel.docDownloadCheck(it, document) }
            } else {
                // Do not have permissions, request them now
                DialogHelper.showPermissionTip(
                    context!!,
                    "APP需要您的同意，才能通过访问存储权限进行文档下载功能"
                )
                EasyPermissions.requestPermissions(
                    this@DocDetailFragment, "申请权限", 0, *perms
                )
            }

        }
    }

    private fun observeData() {
        // Caches the detail that the click handlers and set*State helpers read. A disabled
        // document hides the bar but keeps the more button, and it returns before the button
        // states and the read record.
        viewModel.documentDetail.observe(this) {
            this.document = it
            if (it!!.isDisabled == true) {
                setBottomBarVisible(false, true)
                return@observe
            } else {
                setBottomBarVisible(true)
            }
            // selected is true when the current user is the document's author.
            viewModel.selected.set(UserChecks.matchesUserId(document?.author?.id))

            setLikeState(it.isThumbsUp == true, it.thumbsUpCount ?: 0)

            setMarkState(it.isMarked == true)

            setScoreState(it.userRate ?: 0)

            //记录足迹
            recordRead()
        }

        //点赞文档
        viewModel.likeResult.observe(this) {
            // The count from the like result replaces the local count; a like also reports coupon
            // task type 1.
            setLikeState(true, it.currentCount)

            //完成优惠券任务
            viewModel.getCouponTaskCount(docId, 1)

        }
        //取消点赞
        viewModel.cancelLikeResult.observe(this) {
            // The unlike result carries the new count back, in the same way as a like.
            setLikeState(false, it.currentCount)
        }
        //取消标记
        viewModel.unlikeResult.observe(this) {
            setMarkState(false)
        }

        //收藏文档
        viewModel.markResult.observe(this) {

            // markResult also carries the unmarked case through isLike; only a newly set mark
            // reports task type 2.
            setMarkState(it!!.isLike)
            if (it.isLike) {
                //完成优惠券的任务
                viewModel.getCouponTaskCount(docId, 2)
            }
        }

        //评分
        viewModel.rateResult.observe(this) {
            // Shows the score the server returned and writes it into `document`, which blocks
            // further rating.
            setScoreState(it!!.currentCount)
            //完成优惠券任务
            viewModel.getCouponTaskCount(docId, 4)

        }


        //删除文档
        viewModel.deleteReadResult.observe(this) {
            ToastUtils.showToast("删除成功")
            // Leaves the screen once the delete succeeds.
            navController.popBackStack()
        }


        //下载前的检查结果
        viewModel.downloadCheckResult.observe(this) {
            // Checks run in order: disabled, then deleted, then the charge. A document is free
            // when it was already downloaded or the user created it. Otherwise cost is compared
            // with balance: cost 5 and remaining 3 opens the buy dialog, while 5 and 5 counts as
            // enough, because only a strictly larger cost fails.
            if (it!!.isDisabled) {
                ToastUtils.showToast("当前文档已禁用，无法进行下载")
                return@observe
            }
            if (it.isDelete) {
                ToastUtils.showToast("当前文档已删除，无法进行下载")
                return@observe
            }
            if (!it.isDownloaded &&
                !UserChecks.matchesUserId(it.documentCreatorId)
            ) {
                if (it.documentCostCoupon > it.remainCoupon) {
                    //未获得过，下载卷不足
                    showBuyCoupon(it.documentCostCoupon)
                } else {
                    //未获得过，下载卷足
                    showDownloadCoupon(it.remainCoupon, it.documentCostCoupon)
                }
            } else {
                //1我上传的，2已经下载过的，不需收费
                downloadDocument()
            }

        }
        //下载文档，文件保存在本地之后
        viewModel.filePathResult.observe(this) {
            // Success and error both end the loading state that downloadDocument began and
            // re-enable the download button.
            setDownloading(true)
            ToastUtils.showToast("下载完成")
        }
        viewModel.downloadErrorResult.observe(this) {
            setDownloading(true)
            ToastUtils.showToast(it!!.errorMessage)
        }

        //完成任务后的回调
        viewModel.couponTaskCountResult.observe(this) {

            // Only task type 3, the share task requested in onResume, is acted on, by clearing the
            // resume flag; other types are ignored.
            when (it!!.taskType) {
                3 -> {
                    setNeedRefresh(false)

                }
            }
        }

        //关注用户后，刷新结果
        viewModel.focusOnResult.observe(this) {
            // Tells the page the new follow state ("1" for followed, "0" for not) after a request
            // made through the bridge completes.
            mAgentWeb.jsAccessEntrace.quickCallJs("changeAttentionState", "1")
        }
        viewModel.cancelFocusOnResult.observe(this) {
            mAgentWeb.jsAccessEntrace.quickCallJs("changeAttentionState", "0")
        }
    }

    /**
     * The load-state overlay covers the web view's container.
     */
    override fun getLoadingTargetId(): Int {
        return R.id.ll_content
    }

    /**
     * A retry from the error view refetches only the metadata; the web view is not reloaded.
     */
    override fun loadData() {
        loadDocDetail()
    }


    /**
     * Created in initMorePopup and toggled by the share buttons.
     */
    private lateinit var shareWindow: BasePopupWindow

    private fun initMorePopup() {
        // shareType 0 goes to a WeChat friend and 1 to Moments; the copy option copies libraryUrl.
        shareWindow = UserHomeMorePopWindow(requireContext(), onWechatFriendClick = {
            shareWechat(0)
        }, onMomentsClick = {
            shareWechat(1)
        }, onCopyLinkClick = {
            requireContext().copyToClipboard(libraryUrl)
            ToastUtils.showToast("复制成功")
        })
    }

    /**
     * 初始化底部按钮
     */
    private fun initBottomButtons() {
        // setupViews can run before initMorePopup because its handlers reach shareWindow only when
        // tapped.
        setupViews()
        initMorePopup()
    }


    /*
        1、如果用户拥有的下载券小于资源所需的下载券，则弹窗提示 下载此文档需×××下载券，当前下载券不足，是否前往获取更多下载券？
        2、如果大于等于所需的下载券，则弹窗提示：您有×××下载券，是否使用×××下载券下载此文档？
    */

    private fun showDownloadCoupon(remainCoupon: Double, needCoupon: Double) {
        // Confirming calls downloadDocument directly, without another check; both amounts go
        // through ScoreFormatter.
        DialogHelper.showConfirm(
            requireContext(),
            message = "您有${ScoreFormatter.format(remainCoupon)}下载券，是否使用${ScoreFormatter.format(needCoupon)}下载券下载此文档？",
            confirm = { downloadDocument() }
        )
    }

    private fun showBuyCoupon(needCoupon: Double) {
        // Confirming navigates to mineDocFragment instead of downloading.
        DialogHelper.showConfirm(
            requireContext(),
            message = "下载此文档需${ScoreFormatter.format(needCoupon)}下载券，当前下载券不足，是否前往获取更多下载券",
            confirmText = "获取下载券",
            confirm = { navController.navigate(R.id.mineDocFragment) }
        )

    }

    private fun confirmDelete() {

        // The result arrives at deleteReadResult, which closes this screen.
        DialogHelper.showConfirm(
            requireContext(),
            message = "确定删除吗？删除后其他用户无法查看当前文档",
            confirm = {
                docId?.let { viewModel.deleteDoc(it) }
            }
        )

    }

    private fun reportDocument() {
        DialogHelper.showConfirm(
            requireContext(),
            message = "您正在投诉该文档，投诉后，平台方将在核实后处理，确定投诉吗？",
            confirm = {
                docId?.let {
                    // The complaint carries type "Document", the author id and the title, with an
                    // empty string when the title is missing.
                    viewModel.comlpaint(
                        it, "Document", document?.author?.id!!,
                        document?.title.orEmpty()
                    )
                }
            }
        )

    }

    private fun showMorePopup() {
        // The delete option is offered only when matchesUserId holds for the author. Report passes
        // the document id, the author id and the type "Document" as arguments, and the popup is
        // anchored below the fragment's root view.
        DocDetailPopWindow(
            requireContext(), showDelete = UserChecks.matchesUserId(document?.author?.id),
            onDeleteClick = {
                confirmDelete()

            }, onComplainClick = {
                reportDocument()
            },
            onReportClick =
            {
                navController.navigate(R.id.docReportFragment, Bundle().apply {
                    putString("BUNDLE_KEY_DOC_ID", docId)
                    putString("BUNDLE_KEY_DOC_AUTHOR_ID", document?.author?.id)
                    putString("BUNDLE_KEY_TYPE", "Document")
                })
            }
        ).showAsDropDown(view)
    }

    private var document: DocumentBean? = null
    /**
     * keepMoreVisible lets a disabled document hide the bar while keeping the more menu, so delete
     * and report stay reachable.
     */
    private fun setBottomBarVisible(visible: Boolean, keepMoreVisible: Boolean = false) {
        if (visible) {
            cl_doc_bottom.visibility = View.VISIBLE
            iv_more.visibility = View.VISIBLE
        } else {
            cl_doc_bottom.visibility = View.GONE
            iv_more.visibility = if (keepMoreVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Writing the state back into `document` makes the next tap choose unlike over like. A count
     * of 0 or less shows the label "点赞", e.g. 0 shows "点赞" and 12 shows "12".
     */
    private fun setLikeState(liked: Boolean, count: Int) {
        document?.isThumbsUp = liked
        document?.thumbsUpCount = count
        iv_doc_zan.setImageResource(
            if (liked) R.mipmap.ic_like_doc
            else R.mipmap.ic_like_doc_no
        )

        tv_doc_zan.text =
            if (count <= 0) "点赞"
            else count.toString()

    }

    /**
     * The write-back decides whether the next tap on mark calls deleteMark or docMark.
     */
    private fun setMarkState(isMarked: Boolean) {
        document?.isMarked = isMarked
        iv_doc_mark.setImageResource(
            if (isMarked) R.mipmap.ic_doc_mark
            else R.mipmap.ic_doc_mark_no
        )
        tv_doc_mark.text = if (isMarked) "已标记" else "标记"
    }

    /**
     * Writes userRate back so the once-only check sees the new score, e.g. rating 4 then shows
     * "4分".
     */
    private fun setScoreState(score: Int) {
        document?.userRate = score

        if (score > 0) {
            tv_doc_score.text = "${score}分"
            iv_doc_score.setImageResource(R.mipmap.ic_doc_score)
        } else {
            tv_doc_score.text = "评分"
            iv_doc_score.setImageResource(R.mipmap.ic_doc_score_no)
        }

    }

    /**
     * false starts a download (loading dialog, button disabled) and true ends it (dialog
     * dismissed, button enabled again).
     */
    private fun setDownloading(isFinish: Boolean) {
        if (isFinish) {
            DialogHelper.dismiss()
            tv_doc_download?.isClickable = true

        } else {
            DialogHelper.showLoading(requireContext(), msg = "下载中..")
            tv_doc_download?.isClickable = false
        }
    }

    /**
     * Set after a share; cleared by the onResume callback or by a type-3 couponTaskCountResult.
     */
    private var needRefreshOnResume = false
    fun setNeedRefresh(need: Boolean) {
        needRefreshOnResume = need
    }


    // 分享
    private fun shareWechat(shareType: Int) {
        // Sharing stops early without WeChat. When WeChat is present, shareDocument runs right
        // after the share is handed off and does not wait for any outcome from WeChat.
        if (!WeChatShare.create(requireContext())!!.isWeChatInstalled()) {
            ToastUtils.showToast("您还未安装微信客户端")
            return
        }
        WeChatShare.create(context!!)!!
            .shareWebpage(
                libraryUrl,
                document?.title,
                requireContext(),
                MediaUtils.getPreviewUrl(document?.coverImage),
                "分享一个临研文档",
                shareType,
                true
            )
        shareDocument()

    }


    /**
     * Releases the web view and ends the EventBus registration made in initData.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mAgentWeb.webLifeCycle?.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Follow changes made elsewhere reach the page only for "Users" events whose entityId equals
     * the current author's id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFocusChange(eventBean: RefreshFocusOnViewEvent) {
        if (eventBean.entityType == "Users") {
            if (eventBean.entityId == document?.author?.id) {
                val state = if (eventBean.isAttention) "1" else "0"
                mAgentWeb.jsAccessEntrace.quickCallJs("changeAttentionState", state)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        mAgentWeb.webLifeCycle?.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Requests coupon task type 3 once after a share and clears the flag in the callback; the
        // web view resumes either way.
        if (needRefreshOnResume) {
            viewModel.getCouponTaskCount(docId, 3) {
                setNeedRefresh(false)
            }
        }
        mAgentWeb.webLifeCycle?.onResume()
    }


    //----------------Easypermission----------------
    private var perms = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
    )

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Closes the tip shown before the request, then offers to open app settings.
        DialogHelper.dismiss()

        DialogHelper.showConfirm(
            requireContext(),
            title = "权限申请",
            message = "在设置-应用-临研易够-权限中开启存储权限，以正常使用功能",
            confirmText = "去设置",
            confirm = {
                PermissionUtils.openAppSettings(requireContext())
            }
        )
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        DialogHelper.dismiss()

        // Continues exactly as a tap with the permissions already granted would.
        docId?.let { viewModel.docDownloadCheck(it, document) }
    }

    /**
     * JavascriptInterface methods run on a WebView background thread, so navigation is posted with
     * runOnUiThread, while view model calls are made directly.
     */
    class ShareJsBridge(private val fragment: Fragment, private val viewModel: DocDetailViewModel) {

        @JavascriptInterface
        fun clickAttentionAction(str: String) {
            CommonUtils.logInfo("=====================$str")
            // Expects JSON with isAttention and authorId, and does nothing if either is missing;
            // malformed JSON makes JSONObject throw. isAttention true means the author is already
            // followed, so the call unfollows; results reach the page through focusOnResult or
            // cancelFocusOnResult.
            val jsonObj = JSONObject(str)
            if (jsonObj.has("isAttention") &&
                jsonObj.has("authorId")
            ) {
                val id = jsonObj.getString("authorId")

                if (jsonObj.getBoolean("isAttention")) {
                    viewModel.cancelFocusOn(id, "Users")
                } else {
                    viewModel.focusOn(id, "Users")
                }

            }
        }

        @JavascriptInterface
        fun goDocumentDetail(str: String) {

            // Opens another detail screen for documentId; if the fragment has no activity, the
            // request is dropped.
            val jsonObj = JSONObject(str)
            if (jsonObj.has("documentId")) {
                val id = jsonObj.getString("documentId")
                fragment.activity?.runOnUiThread {
                    fragment.findNavController().navigate(R.id.docDetailFragment, Bundle().apply {
                        putString("BUNDLE_KEY_DOC_ID", id)
                    })
                }
            }
        }

        @JavascriptInterface
        fun goPersonalHomepage(str: String) {

            // Opens the creator's home page for creatorId and passes it as BUNDLE_KEY_USER_ID.
            val jsonObj = JSONObject(str)
            if (jsonObj.has("creatorId")) {
                val id = jsonObj.getString("creatorId")
                fragment.activity?.runOnUiThread {
                    fragment.findNavController().navigate(R.id.userHomePageFragment, Bundle().apply {
                        putString("BUNDLE_KEY_USER_ID", id)
                    })
                }
            }
        }
    }

}
