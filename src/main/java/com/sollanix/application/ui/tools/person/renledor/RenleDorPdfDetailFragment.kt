/*
 * Displays one stored PDF document and offers share, rename, delete and info actions for it. If
 * the document has no local copy in the app's files directory, it is downloaded there first. The
 * document arrives as a RenleDorBean in the fragment arguments. Wherever the code looks for the
 * local file, it uses the document's name with ".pdf" added when missing. Network work goes
 * through RenleDorHomeViewModel, and LiveData observers registered in initData reload the viewer,
 * rename or delete the file on disk, post RefreshRenleDorEvent and navigate. LoadService switches
 * between the loading, download, error and content states, and its reload hook restarts the
 * download.
 */
package com.sollanix.application.ui.tools.person.renledor

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.github.barteksc.pdfviewer.PDFView
import com.sollanix.application.R
import com.sollanix.application.bean.RenleDorBean
import com.sollanix.application.bean.event.RefreshRenleDorEvent
import com.sollanix.application.ui.base.BaseAppVmNoBindingFragment
import com.sollanix.application.view.MyScrollHandle
import com.sollanix.lylib.common.singleClick
import com.noober.background.view.BLButton
import com.noober.background.view.BLConstraintLayout
import com.noober.background.view.BLEditText
import com.noober.background.view.BLTextView
import app.file.DateUtils
import app.file.DialogHelper
import app.file.WebUrlUtils
import app.popup.PdfDetailMorePopup
import app.popup2.BasePopupWindow
import app.util.ToastUtils
import app.binding.CustomLoadingState
import loadstate.LoadService
import loadstate.LoadingHost
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener
import com.github.barteksc.pdfviewer.util.FitPolicy
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.util.regex.Pattern

/**
 * Implements OnPageChangeListener so the viewer reports page changes to onPageChanged. It
 * implements LoadingHost so that the LoadService created in onCreateView can call onReload.
 */
class RenleDorPdfDetailFragment : BaseAppVmNoBindingFragment<RenleDorHomeViewModel>(), OnPageChangeListener, LoadingHost {
    override fun getLayoutId(): Int {
        return R.layout.fragment_scan_doc_pdf_detail
    }
    /**
     * Assigned only in onCreateView, where it wraps the view with id cl. initData and loadPdf both
     * call it, so they depend on onCreateView having run first.
     */
    private lateinit var loadingStateView: LoadService
    private var renleDor: RenleDorBean? = null
    /**
     * Name label inside the info popup, kept so that the rename observer can update it without
     * rebuilding the popup.
     */
    private var nameView: TextView? = null
    private var pendingName: String? = null
    private var pendingFileName: String? = null
    /**
     * Makes sure the scroll handle is attached only once. Otherwise the reload in onPageChanged
     * would fire onPageChanged again and reload without end.
     */
    private var firstLoad = true
    private lateinit var configurator: PDFView.Configurator
    /**
     * Bottom action popup opened from iv_right. It is lateinit and assigned in initMorePopup.
     */
    private lateinit var moreWindow: BasePopupWindow
    /**
     * Full-screen info popup showing name, size and creation time. It is lateinit and assigned in
     * initMoreWindowContent.
     */
    private lateinit var pdfMoreWindow : BasePopupWindow

    private fun showRenameDialog() {
        // The dialog is shown before its window is resized and dimmed. Its content is replaced
        // with the inflated rename layout only at the end of this method.
        val dialog = AlertDialog.Builder(context, R.style.DialogTheme).create()
        dialog.show()
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        val lp = dialog.window!!.attributes
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        dialog.window!!.attributes = lp

        val view = LayoutInflater.from(context).inflate(R.layout.dialog_rename, null)
        val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)
        val tvConfirm = view.findViewById<TextView>(R.id.tv_confirm)
        val tvTip = view.findViewById<TextView>(R.id.tv_tip_content)
        val edtInput = view.findViewById<BLEditText>(R.id.et_input)
        val ivDelete = view.findViewById<ImageView>(R.id.iv_delete)

        ivDelete.setOnClickListener { edtInput.setText("") }
        edtInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Caps the name at 30 characters. A 35-character paste is cut to its first 30 and the
            // cursor moves to the end. The setText call runs this watcher again, but the text is
            // then exactly 30 characters, so it stops.
            override fun afterTextChanged(s: Editable?) {
                val temp = edtInput.text.toString()
                ivDelete.visibility = if (temp.isEmpty()) View.GONE else View.VISIBLE
                if (temp.isNotEmpty() && temp.length > 30) {
                    val str = temp.substring(0, 30)
                    val savedFilters = edtInput.filters
                    // Filters are cleared during the trim because setText passes through them. If
                    // the cut text held a blocked character, the filter would turn the whole
                    // insert into an empty string.
                    edtInput.filters = arrayOf()
                    edtInput.setText(str)
                    edtInput.filters = savedFilters
                    edtInput.setSelection(edtInput.length())
                }
            }
        })
        // The current title is set before the filter below is installed, so it is not checked for
        // blocked characters.
        edtInput.setText(requireView().findViewById<TextView>(R.id.tv_title).text.toString())
        edtInput.setSelection(edtInput.getText().toString().length)
        // Rejects the entire inserted chunk if any character in it matches. The blocked set
        // includes *, |, :, backslash, dot, <, >, /, ? and their full-width forms. Returning null
        // keeps the input unchanged.
        edtInput.filters = arrayOf(InputFilter { source, _, _, _, _, _ ->
            val pattern = Pattern.compile("[*|:\\\\.<>/?：”“？]")
            val m = pattern.matcher(source.toString())
            if (m.find()) "" else null
        })
        val manager = edtInput.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Focus and the soft keyboard are requested 100 ms later, after the dialog window is on
        // screen.
        edtInput.postDelayed({
            if (edtInput != null) {
                edtInput.isFocusable = true
                edtInput.isFocusableInTouchMode = true
                edtInput.requestFocus()
                manager.showSoftInput(edtInput, 0)
            }
        }, 100)
        tvCancel.singleClick {
            manager.hideSoftInputFromWindow(edtInput.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            dialog.dismiss()
        }
        tvConfirm.singleClick {
            val name = edtInput.text.toString().trim()
            if (name.isEmpty()) {
                tvTip.text = "请输入文件名称"
                return@singleClick
            }
            val originName = renleDor!!.name
            if (name == originName) {
                dialog.dismiss()
                return@singleClick
            }
            // The name is checked with ".pdf" added against the files directory. For example,
            // "report" is checked as report.pdf. An existing file keeps the dialog open with an
            // error tip. This also happens when the typed text differs from the stored name only
            // by the ".pdf" suffix.
            val finalName = if (name.endsWith(".pdf")) name else "$name.pdf"
            val targetFile = File(context!!.filesDir.absolutePath, finalName)
            if (targetFile.exists()) {
                tvTip.text = "文件名已存在"
                return@singleClick
            }
            // These values are held until renamePdfResult fires. Its observer needs both to update
            // the title, the local file and renleDor.
            pendingName = name
            pendingFileName = finalName
            // The server is given the name without a forced ".pdf". The local rename happens later
            // in the renamePdfResult observer.
            viewModel.renamePdf(renleDor!!.path!!, name)
            manager.hideSoftInputFromWindow(edtInput.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            dialog.dismiss()
        }
        dialog.setContentView(view)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Loading is shown at once. It is replaced either by the download state or by the content
        // after the delayed local load.
        loadingStateView.showLoading()
        requireView().findViewById<BLButton>(R.id.bt_right).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.iv_right).visibility = View.VISIBLE
        renleDor = arguments?.getParcelable("scan_doc_data")
        // Order matters. renleDor must be read first because initMoreWindowContent fills the popup
        // from it. initMorePopup must run before bindClickListeners, whose click handler uses the
        // lateinit moreWindow.
        initMoreWindowContent()
        initMorePopup()
        bindClickListeners()
        requireView().findViewById<TextView>(R.id.tv_title).apply {
            renleDor?.let {
                text = it.name
                var fileName = if (it.name!!.endsWith(".pdf")) {
                    it.name!!
                } else {
                    it.name + ".pdf"
                }
                val file = File(this@RenleDorPdfDetailFragment.context!!.filesDir.absolutePath, fileName)
                if (!file.exists()) {
                    // The action menu stays disabled while downloading. The downloadResult
                    // observer enables it again on success.
                    requireView().findViewById<ImageView>(R.id.iv_right).isEnabled = false
                    loadingStateView.addState(
                        CustomLoadingState(
                            "正在下载...",
                            "PDF正在下载中,请等待..."
                        )
                    )
                    // Switches LoadService to the custom state that was just registered, showing
                    // the download message until the result arrives.
                    loadingStateView.showWithConvertor("CUSTOM_LOADING")
                    viewModel.downloadPdf(
                        requireContext(),
                        WebUrlUtils.getFullUrl(it.path),
                        this@RenleDorPdfDetailFragment.context!!.filesDir.absolutePath + File.separator + fileName
                    )
                } else {
                    // Loads the local copy after a one-second delay. The view lookup guards
                    // against the fragment's view having been destroyed during that delay.
                    postDelayed({
                        if (this@RenleDorPdfDetailFragment.view?.findViewById<TextView>(R.id.tv_title) != null) {
                            loadPdf(file)
                            loadingStateView.showContent()
                        }
                    }, 1000)
                }
            }
        }

        // 监听下载结果
        viewModel.downloadResult.observe(viewLifecycleOwner) { it ->
            if (it == true) {
                requireView().findViewById<ImageView>(R.id.iv_right).isEnabled = true
                var fileName = if (renleDor!!.name!!.endsWith(".pdf")) {
                    renleDor!!.name!!
                } else {
                    renleDor!!.name + ".pdf"
                }
                loadPdf(File(context!!.filesDir.absolutePath, fileName))
            } else {
                loadingStateView.showError()
            }
        }
        viewModel.pdfUploadResult.observe(viewLifecycleOwner) {

        }
        // The local copy is removed only once the server delete reports back. The list screen is
        // told to refresh, and the back stack is popped to renleDorHomeFragment, which stays on the
        // stack.
        viewModel.deleteResult.observe(viewLifecycleOwner) {
            renleDor?.let {
                var fileName = if (it.name!!.endsWith(".pdf")) {
                    it.name!!
                } else {
                    it.name + ".pdf"
                }
                val file = File(context!!.filesDir.absolutePath, fileName)
                if (file.exists()) {
                    file.delete()
                }
            }
            EventBus.getDefault().post(RefreshRenleDorEvent())
            findNavController().popBackStack(R.id.renleDorHomeFragment, false)
        }
        viewModel.renamePdfResult.observe(viewLifecycleOwner) {
            EventBus.getDefault().post(RefreshRenleDorEvent())
            // The title and the local file use pendingName and pendingFileName stored by the
            // rename dialog's confirm handler.
            requireView().findViewById<TextView>(R.id.tv_title).text = pendingName
            renleDor?.let {
                // it.name still holds the old name here, so this file is the current local copy.
                // It is moved to the pending file name, and only then is it.name updated. Swapping
                // these steps would derive the new name as the source.
                var fileName = if (it.name!!.endsWith(".pdf")) {
                    it.name!!
                } else {
                    it.name + ".pdf"
                }
                val newFile = File(context!!.filesDir.absolutePath, fileName)
                val oldFile = File(context!!.filesDir.absolutePath, pendingFileName)
                if (newFile.exists()) {
                    newFile.renameTo(oldFile)
                }
                it.name = pendingName
            }
            nameView?.text = pendingName
        }
    }

    /**
     * Re-runs the download for the current document. It does nothing when renleDor is null.
     */
    override fun onReload() {
        downloadPdf()
    }

    override fun initViewModel(): RenleDorHomeViewModel {
        return ViewModelProvider(this).get(RenleDorHomeViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base view is required to be non-null. The content area cl is wrapped so that
        // loading, error and content states replace it in place.
        return super.onCreateView(inflater, container, savedInstanceState)!!.apply {
            loadingStateView = LoadService(findViewById(R.id.cl)).apply {
                setOnReloadListener(this@RenleDorPdfDetailFragment)
            }
        }
    }

    private fun bindClickListeners() {
        // Both handlers refuse to act without document data. The menu button toggles moreWindow
        // from the bottom of the screen.
        requireView().findViewById<ImageView>(R.id.iv_right).singleClick {
            if (renleDor == null) {
                ToastUtils.showToast("扫描文档数据异常")
                return@singleClick
            }
            if (!moreWindow.isShowing) {
                moreWindow.showAtLocation(it, Gravity.BOTTOM, 0, 0)
            } else moreWindow.dismiss()
        }
        requireView().findViewById<BLConstraintLayout>(R.id.bcl_share_wechat).singleClick {
            if (renleDor == null) {
                ToastUtils.showToast("扫描文档数据异常")
                return@singleClick
            }
            sharePdf()
        }
    }

    private fun initMorePopup() {
        // Four callbacks are wired, in order: share, rename, confirm-then-delete and toggling the
        // info popup. Deletion calls the server only after the confirmation action. The local file
        // is removed in the deleteResult observer.
        moreWindow = PdfDetailMorePopup(
            requireContext(),
            {
                sharePdf()
            },
            {
                showRenameDialog()
            },
            {
                DialogHelper.showDoubleConfirm(
                    requireContext(),
                    "确认删除吗？",
                    "删除后该PDF文件无法恢复，请谨慎操作",
                    "确定删除",
                    "取消",
                    Color.parseColor("#666666"),
                    Color.parseColor("#DD6D1A"),
                    {
                        viewModel.deletePdf(renleDor!!.path!!)
                    }
                )
            },
            {
                // pdfMoreWindow is already set because initData calls initMoreWindowContent before
                // initMorePopup.
                pdfMoreWindow.let {
                    if (!it.isShowing) {
                        it.showAtLocation(
                            requireView().findViewById<ImageView>(R.id.iv_right),
                            Gravity.BOTTOM,
                            0,
                            0
                        )
                    } else {
                        it.dismiss()
                    }
                }
            }
        )
    }

    /** 加载PDF文件 */
    private fun loadPdf(file: File) {
        // The configurator is kept in a field so that onPageChanged() can apply it again with a scroll handle.
        configurator = requireView().findViewById<PDFView>(R.id.pdfView)
            .fromFile(file)
        // The page indicator is built from the scroll offset. For example, an offset that maps to
        // page index 2 of a 5-page file shows "3/5".
        configurator.enableSwipe(true)
            .swipeHorizontal(false)
            .enableDoubletap(true)
            .defaultPage(0)
            .onPageChange(this)
            .onPageScroll { _, positionOffset ->
                //监听页面变化
                requireView().findViewById<BLTextView>(R.id.btv_title).text =
                    "${requireView().findViewById<PDFView>(R.id.pdfView).getPageAtPositionOffset(positionOffset)+1}/${requireView().findViewById<PDFView>(R.id.pdfView).pageCount}"
            }
            .enableAnnotationRendering(false)
            .password(null)
            .enableAntialiasing(true)
            .spacing(10)
            .autoSpacing(false)
            .pageFitPolicy(FitPolicy.BOTH)
            .fitEachPage(true)
            .pageSnap(false)
            .pageFling(false)
            .nightMode(false)
            .load()
        // Content is shown right after load is requested, both on the download path and on the
        // local path.
        loadingStateView.showContent()
    }

    /** 分享PDF文件 */
    private fun sharePdf() {
        // Two checks are made: the document must have a server path, and the local file must
        // exist. Either failure shows the same toast.
        if (renleDor!!.path.isNullOrEmpty()) {
            ToastUtils.showToast("PDF文件不存在，无法分享")
            return
        }
        val fileName = if (renleDor!!.name!!.endsWith(".pdf")) {
            renleDor!!.name
        } else {
            renleDor!!.name + ".pdf"
        }
        val path = context!!.filesDir.absolutePath
        val pdfFile = File(path, fileName)
        if (!pdfFile.exists()) {
            ToastUtils.showToast("PDF文件不存在，无法分享")
            return
        }
        if(moreWindow.isShowing){
            moreWindow.dismiss()
        }
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "application/pdf"
            // NEW_TASK is set through the property, which replaces any earlier flags. The read
            // grant is then added, letting the receiving app open the content URI.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            putExtra(
                Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(
                    requireContext(),
                    "com.sollanix.application.tuicore.fileprovider",
                    pdfFile
                )
            ) // 使用FileProvider获取Uri
        }
        startActivity(Intent.createChooser(intent, "分享PDF"))
    }

    override fun onPageChanged(page: Int, pageCount: Int) {
        // With more than one page, the stored configurator is reapplied with a scroll handle and
        // loaded again. Single-page files never get a handle.
        if (firstLoad && pageCount > 1) {
            firstLoad = false
            configurator.scrollHandle(MyScrollHandle(requireContext())).load()
        }
        //显示页码与总页码
        if (requireView().findViewById<BLTextView>(R.id.btv_title).visibility == View.GONE) requireView().findViewById<BLTextView>(R.id.btv_title).visibility = View.VISIBLE
    }

    /** 添加详细信息弹窗内容 */
    private fun initMoreWindowContent() {
        pdfMoreWindow = BasePopupWindow(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        val contentView = LayoutInflater.from(requireContext())
            .inflate(R.layout.popwindow_scan_pdf_detail_more_information, null).apply {
                val fileNameView = findViewById<TextView>(R.id.tv_name)
                // Stored in the field so that a later rename can update this label.
                nameView = fileNameView
                val fileSizeView = findViewById<TextView>(R.id.tv_size)
                val creationTimeView = findViewById<TextView>(R.id.tv_time)
                val iv_delete = findViewById<View>(R.id.iv_delete)
                fileNameView.text = renleDor?.name
                renleDor?.size?.let {
                    // Sizes under 1024 show in bytes, such as "512B". Under 1048576, the value in
                    // kilobytes is formatted, so 2560 bytes starts as "2.5" and gets a "K" suffix.
                    // Larger sizes are divided twice and get "M".
                    fileSizeView.text = if (it < 1024) {
                        "${renleDor!!.size}B"
                    } else if (renleDor!!.size!! < 1024 * 1024) {
                        DateUtils.formatDecimalOnePlace((renleDor!!.size!! * 1.0f / 1024).toString()+"") + "K"
                    } else {
                        DateUtils.formatDecimalOnePlace((renleDor!!.size!! * 1.0f / 1024 / 1024).toString()+"")  + "M"
                    }
                }
                creationTimeView.text = renleDor?.creationTime
                iv_delete.singleClick {
                    // 关闭弹窗逻辑
                    pdfMoreWindow.dismiss()
                }
            }
        pdfMoreWindow.setContentView(contentView)

    }
    /**下载PDF文件 */
    private fun downloadPdf(){
        renleDor?.let {
            // The file name follows the same ".pdf" rule as initData. That way the downloadResult
            // observer looks for the download at the same path. Unlike initData, this path does
            // not register the custom loading state or disable the menu.
            val fileName = if (it.name?.endsWith(".pdf") == true) it.name else it.name + ".pdf"
            viewModel.downloadPdf(
                requireContext(),
                WebUrlUtils.getFullUrl(it.path),
                context!!.filesDir.absolutePath + File.separator + fileName
            )
        }
    }


}
