/*
 * Lets the user choose pages of a scanned document held in a RenleDorBean and share them either as
 * images or as a generated PDF. The selection lives in selectList and is kept in step with each
 * image's isSelect flag by the grid item callback and the select-all checkbox. Both share buttons
 * call refreshSelectList first. The PDF path runs createPdf, which collects usable image paths on
 * the IO dispatcher, builds the PDF in filesDir with a progress dialog and then calls uploadPdf.
 * pdfUploadResult then opens the rename dialog, and renamePdfResult moves the local file to the
 * chosen name and shares it. pdfBaseName is the shared state that names the local PDF across all
 * of these steps.
 */
package com.sollanix.application.ui.tools.person.renledor

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.graphics.BitmapFactory
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.sollanix.application.R
import com.sollanix.application.bean.RenleDorBean
import com.sollanix.application.bean.RenleDorImageBean
import com.sollanix.application.bean.UserInfoBean
import com.sollanix.application.bean.event.RefreshRenleDorEvent
import com.sollanix.application.common.PointViewModel
import com.sollanix.application.ui.base.BaseAppVmNoBindingFragment
import com.sollanix.lylib.BaseApp
import com.sollanix.lylib.common.clickThrottled
import com.noober.background.view.BLButton
import com.noober.background.view.BLEditText
import com.noober.background.view.BLTextView
import app.file.DateUtils
import app.file.DialogHelper
import app.file.MediaUtils
import app.file.WeChatShare
import app.util.ToastUtils
import app.util2.JsonUtils
import app.util2.SharedPrefs
import filter.ScanFilterManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pdfbuilder.PdfBuilder
import pdfbuilder.PdfListener
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

class RenleDorSelectShareFragment : BaseAppVmNoBindingFragment<RenleDorHomeViewModel>() {

    /**
     * Assigned in initData and needed by filterToCache, so no filtering may run before initData.
     */
    private lateinit var filterManager: ScanFilterManager
    private var renleDorBean: RenleDorBean? = null
    private var adapter: RenleDorDetailAdapter? = null
    /**
     * Readers append ".pdf" only when it is missing, so a value that already ends in ".pdf" still
     * resolves to the same file in filesDir.
     */
    private var pdfBaseName:String?=null //不含后缀
    /**
     * Set by the rename dialog's confirm handler and read by the renamePdfResult observer, which
     * copies it into pdfBaseName.
     */
    private var newBaseName:String?=null //新文件名称，不含后缀
    /**
     * Target file name in filesDir used by the renamePdfResult observer when it moves the local
     * PDF.
     */
    private var newPdfName:String?=null //新文件名称，含后缀
    private var progressDialog:AlertDialog?=null

    /**
     * The three views below come from dialog_create_pdf and stay null until showProgressDialog
     * inflates it; the PDF listener callbacks write progress into them.
     */
    private var topTextView:TextView?=null
    private var bottomTextView:TextView?=null
    private var progressBar: ProgressBar?=null

    /**
     * Created anew by each showRenameDialog call; the renamePdfResult observer dismisses it and
     * hides the keyboard using editText.
     */
    private var renameDialog:Dialog?=null
    private var editText: BLEditText?=null
    private var confirmButton:TextView?=null
    private var inputMethodManager:InputMethodManager?=null
    //选中列表
    private val selectList = arrayListOf<RenleDorImageBean>()

    /**
     * Scratch list used only inside refreshSelectList while selectList is rebuilt.
     */
    private val tempSelectList = arrayListOf<RenleDorImageBean>()

    override fun initViewModel(): RenleDorHomeViewModel = ViewModelProvider(this).get(RenleDorHomeViewModel::class.java)

    override fun getLayoutId(): Int = R.layout.fragment_scan_doc_select_share

    /**
     * Created on first use, which is the addProjectPoint call after an upload result arrives.
     */
    private val pointViewModel by lazy {
        ViewModelProvider(this).get(PointViewModel::class.java)
    }

    /**
     * Order matters here: initRecyclerView clears every isSelect flag and creates the adapter, and
     * the lines after it rely on that adapter to mark all images selected, so the screen opens
     * with every page chosen and the select-all box ticked.
     */
    override fun initData(bundle: Bundle?) {
        //初始化滤镜管理器
        filterManager = ScanFilterManager.getInstance(context)

        requireView().findViewById<BLButton>(R.id.bt_right).visibility = View.GONE

        val parcelable = arguments?.getParcelable<RenleDorBean>("scan_doc_data")
        this.renleDorBean = parcelable
        initRecyclerView()

        onClick()
        //初始化列表与选中状态列表
        selectList.clear()
        adapter?.images?.forEach { it.isSelect=true }
        selectList.addAll(adapter?.images!!)
        adapter?.notifyDataSetChanged()

        requireView().findViewById<CheckBox>(R.id.cb_select).isChecked = true
        updateTitle()

        // When the upload result has isRename set, the local PDF is moved to the returned name so
        // that a later sharePdf finds it. For example, with pdfBaseName "Scan" and a result name
        // "Report", Scan.pdf becomes Report.pdf and pdfBaseName becomes "Report".
        viewModel.pdfUploadResult.observe(viewLifecycleOwner) {
            DialogHelper.dismiss()
            if (it!=null){
                if (it.isRename){
                    var pdfAbsName=pdfBaseName!!
                    if (!pdfAbsName.endsWith(".pdf")){
                        pdfAbsName+=".pdf"
                    }
                    val localPdfFile = File(context!!.filesDir.absolutePath,pdfAbsName)

                    val renameName = if(it.name!!.endsWith(".pdf")) it.name!! else it.name+".pdf"
                    val renameFile = File(context!!.filesDir.absolutePath,renameName)

                    if (localPdfFile.exists()){
                        localPdfFile.renameTo(renameFile)
                    }
                    // split(".pdf")[0] drops the extension, so "Report.pdf" gives "Report".
                    pdfBaseName = renameName.split(".pdf")[0]
                }
            }
            EventBus.getDefault().post(RefreshRenleDorEvent())
            showRenameDialog(it)
            pointViewModel.addProjectPoint("ScanTools.SharePdf")
        }
        // Runs after a rename succeeds. The file is moved from the current pdfBaseName to
        // newPdfName, and pdfBaseName is updated before sharePdf so that the share looks up the
        // renamed file. For example, typing "Q3" moves Scan.pdf to Q3.pdf and sets pdfBaseName to
        // "Q3".
        viewModel.renamePdfResult.observe(viewLifecycleOwner) {
            //隐藏键盘
            inputMethodManager?.hideSoftInputFromWindow(editText?.windowToken,InputMethodManager.HIDE_NOT_ALWAYS)
            renameDialog?.dismiss()
            EventBus.getDefault().post(RefreshRenleDorEvent())
            var pdfAbsName = pdfBaseName!!
            if (!pdfAbsName.endsWith(".pdf")) {
                pdfAbsName += ".pdf"
            }
            val localPdfFile = File(context!!.filesDir.absolutePath, pdfAbsName)
            val renameFile = File(context!!.filesDir.absolutePath, newPdfName!!)

            if (localPdfFile.exists()) {
                localPdfFile.renameTo(renameFile)
            }
            pdfBaseName = newBaseName
            sharePdf()
        }
    }

    /**
     * Rebuilds selectList from a fresh copy of the document, matching on orignal. A selected image
     * whose orignal is no longer present is dropped. Several fresh images sharing one orignal are
     * all added, and the order follows the old selectList.
     */
    private fun refreshSelectList() {
        //主动刷新列表
        renleDorBean = viewModel.findRenleDorByParentId(renleDorBean!!)
        //按原始路径从刷新后的列表中取出选中项
        tempSelectList.clear()
        for (item in selectList) {
            val filterList = renleDorBean?.renleDorImageBeanList?.filter {
                it.orignal == item.orignal
            }
            if (filterList != null) {
                tempSelectList.addAll(filterList)
            }
        }
        //用临时列表替换选中列表
        selectList.clear()
        selectList.addAll(tempSelectList)
    }

    /**
     * The file scan runs on Dispatchers.IO; the nested launch without a dispatcher runs on the
     * lifecycle scope's main dispatcher, so toasts, dialogs and the view can be touched there.
     */
    private fun createPdf() {
        //生成文件列表
        val bitmapList = arrayListOf<String>()
        // Maps each PDF page to its position in selectList, because missing or unsupported files
        // are skipped. If the second of three selected files is missing, bitmapList holds two
        // paths and pageIndexList is [0, 2], so page 1 resolves selectList[2].
        val pageIndexList = arrayListOf<Int>()
        lifecycleScope.launch(Dispatchers.IO){
            //获取文件的主路径（裁剪图或者滤镜后的路径），做一些文件存在或后缀判断
            selectList.forEach {
                val path = resolveFilePath(it)
                if (path != null && File(path).exists()) {
                    // The check is a case-insensitive suffix match on the resolved path, so
                    // "SCAN.JPG" passes and a path without one of these extensions is skipped.
                    if (listOf(
                            ".gif",
                            ".jpeg",
                            ".jpg",
                            ".png",
                            ".bmp",
                            ".wmf"
                        ).any { it1 ->
                            path.lowercase(Locale.ROOT).endsWith(it1)
                        }) {
                        bitmapList.add(path)
                        pageIndexList.add(selectList.indexOf(it))
                    }
                }
            }
            lifecycleScope.launch{
                if (bitmapList.size == 0) {
                    ToastUtils.showToast("文件已被全部删除或文件格式不支持，请检查文件是否存在或选择gif、jpeg、png、bmp、wmf等文件格式")
                    return@launch
                }

                view?.keepScreenOn=true

                //生成pdf配置
                val settings=SharedPrefs
                // Both settings are stored per user by suffixing the key with userId. An
                // orientation of 0 gives portrait A4 and any other value gives landscape, while a
                // margins value of 0 gives no margin and any other value gives 88 on every side.
                val pageSize = if (settings.getInt("scan_doc_orientation" + settings.getStringOrInt("userId"),0)==0) "A4" else "A4_LANDSCAPE"
                val margin = if (settings.getInt("scan_doc_page_margins" + settings.getStringOrInt("userId"),0)==0) 0 else 88

                //需要判断名字是否命名过了，重复的需要以生成日期命名
                pdfBaseName = if (File(context!!.filesDir.absolutePath,if(renleDorBean!!.name!!.endsWith(".pdf")) renleDorBean!!.name!! else renleDorBean!!.name+".pdf").exists()){
                    val randomCode = DateUtils.getCurrentDate("yyyyMMddHHmmssSSS")
                    if (renleDorBean!!.name!!.length>13){
                        renleDorBean!!.name!!.subSequence(0,13).toString()+randomCode
                    }else{
                        renleDorBean!!.name+randomCode
                    }
                }else{
                    renleDorBean!!.name
                }

                // The trailing lambda receives a page position and returns that page's image path
                // by mapping the position through pageIndexList to resolveFilteredPath.
                PdfBuilder
                    .getInstance()
                    .setMargins(margin,margin,margin,margin)
                    .setPageSize(pageSize)//设置页面尺寸
                    .generate(bitmapList,pdfBaseName, context!!.filesDir.absolutePath,object : PdfListener{
                        // Glide requests are paused for the duration of generation and resumed in
                        // onResult on both the success and failure branches.
                        override fun onStart() {
                            Glide.with(requireContext()).pauseRequests()

                            //弹窗显示生成进度
                            showProgressDialog(bitmapList.size)
                        }

                        // On success the bar is forced to 100%, and after 500 ms the dialog closes
                        // and the upload starts with the page count as text and the generated
                        // path. On failure the keep-screen-on flag and the dialog are cleared, and
                        // nothing is uploaded.
                        override fun onResult(isSuccess: Boolean, path: String?, errorCode: Int) {
                            Glide.with(requireContext()).resumeRequests()

                            //生成完毕
                            if (!isSuccess){
                                view?.keepScreenOn=false
                                progressDialog?.dismiss()
                                ToastUtils.showToast("生成失败")
                                return
                            }
                            progressBar?.progress=progressBar?.max!!
                            topTextView?.text = "正在为您生成pdf文件   100%"
                            bottomTextView?.text = "${bitmapList.size}/${bitmapList.size}"
                            progressBar?.postDelayed({
                                progressDialog?.dismiss()
                                view?.keepScreenOn=false

                                DialogHelper.showLoading(requireContext(),"正在生成...",false)
                                viewModel.uploadPdf(bitmapList.size.toString(),path!!){
                                    // The generated PDF in filesDir is removed once uploadPdf
                                    // calls back.
                                    val resultFile = File(BaseApp.getInstance().filesDir.absolutePath + File.separator + "$pdfBaseName.pdf")
                                    //删除本地pdf文件
                                    if (resultFile.exists()) resultFile.delete()
                                    DialogHelper.dismiss()
                                    ToastUtils.showToast(it)
                                }
                            },500)
                        }

                        // The bar's max is the page count, so index maps directly to progress. The
                        // percentage uses integer division: page 3 of 8 shows 3*100/8 = 37%. A
                        // zero index is ignored.
                        override fun onProgress(index: Int) {
                            if (index==0){
                                return
                            }
                            activity?.runOnUiThread {
                                progressBar?.progress=index

                                topTextView?.text = "正在为您生成pdf文件   ${progressBar?.progress!!*100/progressBar?.max!!}%"
                                bottomTextView?.text = "$index/${bitmapList.size}"
                            }
                        }

                    }){ position->
                        resolveFilteredPath(pageIndexList[position])
                    }
            }
        }
    }

    /**
     * 对指定路径的图片应用滤镜，返回缓存文件路径
     */
    private fun filterToCache(path: String?, filterType: Int): String? {
        // Both bitmaps are recycled once the filtered copy has been saved, so only the returned
        // cache path outlives the call.
        val original = BitmapFactory.decodeFile(path)
        val filtered = filterManager.applyFilter(original, filterType)
        original.recycle()
        val cachePath = MediaUtils.saveBitmapToCache(filtered, requireContext())
        filtered.recycle()
        return cachePath
    }

    /**
     * 生成PDF用：根据滤镜类型返回对应的主路径，
     * 滤镜文件不存在则当场应用滤镜生成缓存文件
     */
    private fun resolveFilteredPath(position: Int): String? {
        // position indexes selectList, not bitmapList. Unlike resolveFilePath, a missing black or
        // colour filter file is produced on the spot by filtering cropOrignal into the cache, so
        // each page carries its chosen filter.
        val item = selectList[position]
        return when (item.filterType) {
            ScanFilterManager.FILTER_BLACK -> {
                item.blackFilterOrignal.takeIf { !it.isNullOrEmpty() && File(it).exists() }
                    ?: filterToCache(item.cropOrignal, ScanFilterManager.FILTER_BLACK)
            }
            ScanFilterManager.FILTER_COLOR -> {
                item.colorFilterOrignal.takeIf { !it.isNullOrEmpty() && File(it).exists() }
                    ?: filterToCache(item.cropOrignal, ScanFilterManager.FILTER_COLOR)
            }
            else -> item.cropOrignal
        }
    }

    /**
     * 根据滤镜类型返回文件主路径：
     * - 滤镜文件存在 → 返回滤镜后的图片路径
     * - 否则 → 返回裁剪后的图片路径
     */
    private fun resolveFilePath(item: RenleDorImageBean): String? {
        // Does no image work: used by createPdf's existence check and by image sharing. For
        // example, FILTER_BLACK with an empty blackFilterOrignal falls back to cropOrignal.
        return when (item.filterType) {
            ScanFilterManager.FILTER_BLACK -> {
                // 黑白滤镜：优先用滤镜文件，不存在则用裁剪后的文件
                item.blackFilterOrignal.takeIf { !it.isNullOrEmpty() && File(it).exists() }
                    ?: item.cropOrignal
            }
            ScanFilterManager.FILTER_COLOR -> {
                item.colorFilterOrignal.takeIf { !it.isNullOrEmpty() && File(it).exists() }
                    ?: item.cropOrignal
            }
            else -> item.cropOrignal
        }
    }

    /**
     * Wires the select-all checkbox, the image-share button and the PDF button, all found on the
     * fragment's root view.
     */
    private fun onClick() {
        //全选操作
        requireView().findViewById<CheckBox>(R.id.cb_select).setOnClickListener {
            val checkBox = requireView().findViewById<CheckBox>(R.id.cb_select)
            //禁用点击
            checkBox.isEnabled=false
            selectList.clear()
            if (checkBox.isChecked) {
                adapter?.images?.forEach {
                    it.isSelect=true
                }
                selectList.addAll(adapter?.images!!)
            }else{
                adapter?.images?.forEach {
                    it.isSelect=false
                }
            }
            updateTitle()
            adapter?.notifyDataSetChanged()
            //启用点击
            checkBox.isEnabled=true
        }
        //分享图片
        requireView().findViewById<BLTextView>(R.id.btv_image_share).clickThrottled {
            // The 1 to 9 limit is checked before refreshSelectList, so the count actually shared
            // can be lower if refreshed images no longer match.
            if (selectList.size==0){
                ToastUtils.showToast("至少请选择一个文件进行分享")
                return@clickThrottled
            }
            if (selectList.size>9){
                ToastUtils.showToast("最多支持9张图片进行图片分享")
                return@clickThrottled
            }
            // 重新读取选中项数据
            refreshSelectList()
            shareToWechat()
        }

        //生成pdf
        requireView().findViewById<BLTextView>(R.id.btv_pdf_share).clickThrottled {
            if (selectList.size==0){
                ToastUtils.showToast("至少请选择一个文件进行分享")
                return@clickThrottled
            }
            refreshSelectList()
            // User info is stored as JSON in SharedPrefs. An approvalState of 0 or 1 goes straight
            // to createPdf. Any other value, including unparsed or missing info, shows a dialog
            // offering certification, or PDF generation anyway.
            val bean= JsonUtils.fromJson(SharedPrefs.getStringOrInt("userInfo"), UserInfoBean::class.java)
            if (bean?.approvalState==0||bean?.approvalState==1){
                createPdf()
            }else{
                DialogHelper.showSimpleConfirm(
                    requireContext(),
                    "提交个人认证申请",
                    "免费扫描文件、一键生成pdf",
                    "立即认证", "直接生成PDF",
                    {
                        val data = Bundle()
                        data.putInt("BUNDLE_KEY_TYPE",1)
                        findNavController().navigate(R.id.certificateHomeFragment,data)
                    },
                    {
                        //直接生成
                        createPdf()
                    })
            }
        }
    }


    /**
     * Does nothing without a document. It first clears every isSelect flag, then builds a
     * three-column grid adapter on the first call, or hands the current image list to the existing
     * adapter on later calls.
     */
    private fun initRecyclerView() {
        if (renleDorBean == null) return
        //默认全部未选择
        renleDorBean!!.renleDorImageBeanList?.forEach { it.isSelect=false }

        val rv = requireView().findViewById<RecyclerView>(R.id.rv)
        if (rv.adapter == null) {
            rv.layoutManager = GridLayoutManager(requireContext(), 3)
            adapter =
                RenleDorDetailAdapter(requireContext(), renleDorBean!!, renleDorBean!!.renleDorImageBeanList?.toMutableList(),
                    true, { pos: Int ->
                        //对应项置反
                        adapter?.images?.get(pos)?.isSelect=!adapter?.images?.get(pos)?.isSelect!!
                        if (adapter?.images?.get(pos)?.isSelect == true){
                            selectList.add(adapter?.images?.get(pos)!!)
                        }else{
                            val path = adapter?.images?.get(pos)?.path
                            // Removal matches on path, so every selected entry with the tapped
                            // image's path is removed.
                            selectList.removeIf {
                                it.path==path
                            }
                        }
                        //如果数量等于全部选中，自动选中全选按钮
                        requireView().findViewById<CheckBox>(R.id.cb_select).isChecked = selectList.size==adapter?.images?.size

                        updateTitle()

                        adapter?.notifyItemChanged(pos)
                    })
            rv.adapter = adapter
        } else {
            adapter!!.updateImages(renleDorBean!!.renleDorImageBeanList?.toMutableList())
        }
    }

    @SuppressLint("InflateParams")
    private fun showProgressDialog(size: Int) {
        progressDialog = AlertDialog.Builder(context, R.style.DialogTheme).create()
        progressDialog!!.show()
        progressDialog!!.setCancelable(false)
        progressDialog!!.setCanceledOnTouchOutside(false)
        progressDialog!!.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val layout: View = LayoutInflater.from(context).inflate(R.layout.dialog_create_pdf, null)
        topTextView=layout.findViewById<TextView>(R.id.tv_top)
        bottomTextView=layout.findViewById<TextView>(R.id.tv_bottom)
        progressBar=layout.findViewById<ProgressBar>(R.id.pb)
        progressBar!!.max=size
        bottomTextView!!.text="0/$size"
        progressDialog!!.setContentView(layout)
    }

    /**
     * bean is the upload result and supplies the server path passed to renamePdf.
     */
    private fun showRenameDialog(bean: RenleDorBean?) {
        renameDialog = AlertDialog.Builder(context, R.style.DialogTheme).create()
        renameDialog!!.show()
        renameDialog!!.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val attributes = renameDialog!!.window!!.attributes
        attributes.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        renameDialog!!.window!!.attributes = attributes
        val layout: View = LayoutInflater.from(context).inflate(R.layout.dialog_rename, null)
        layout.findViewById<TextView>(R.id.tv_title).text = "文件名称"
        val textViewCancel = layout.findViewById<TextView>(R.id.tv_cancel)
        val textViewConfirm = layout.findViewById<TextView>(R.id.tv_confirm)
        textViewConfirm.text = "确定并分享"
        confirmButton = textViewConfirm
        val warnTextView = layout.findViewById<TextView>(R.id.tv_tip_content)
        val inputEditText = layout.findViewById<BLEditText>(R.id.et_input)
        editText = inputEditText
        val iconDelete = layout.findViewById<ImageView>(R.id.iv_delete)
        iconDelete.setOnClickListener { inputEditText.setText("") }
        inputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            // Text over 30 characters is cut to 30. setText re-enters this watcher, but the
            // shortened text passes the length check, which ends the recursion. Filters are
            // cleared around setText so the cut text is set without going through the input
            // filter, and the cursor is moved to the end.
            override fun afterTextChanged(editable: Editable?) {
                val editStr = inputEditText.text.toString()
                iconDelete.visibility=if(editStr.isEmpty()) View.GONE else View.VISIBLE
                if (editStr.isNotEmpty() && editStr.length > 30) {
                    val substring = editStr.substring(0, 30)
                    val savedFilters = inputEditText.filters
                    inputEditText.filters = arrayOf()
                    inputEditText.setText(substring)
                    inputEditText.filters = savedFilters
                    inputEditText.setSelection(inputEditText.length())
                }
            }
        })
        // The starting name is set before the filter below is installed, so it appears even if it
        // holds characters the filter would reject.
        inputEditText.setText(this.pdfBaseName)
        inputEditText.setSelection(inputEditText.text.toString().length)
        // If an inserted chunk contains any listed character, the whole chunk is dropped by
        // returning an empty string; null keeps it. Pasting "a.b" inserts nothing, because '.' is
        // in the set.
        inputEditText.filters = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
            val pattern: Pattern = Pattern.compile("[*|:\\\\.<>/?：”“？]")
            val matcher: Matcher = pattern.matcher(source.toString())
            if (matcher.find()) "" else null
        })
        //获取焦点并打开键盘
        //设置输入法为可见状态
        inputMethodManager = inputEditText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // Focus and the soft keyboard are requested 100 ms after the dialog is shown.
        inputEditText.postDelayed({
            inputEditText?.let {
                it.isFocusable = true
                it.isFocusableInTouchMode = true
                it.requestFocus()
                //延迟显示键盘
                inputMethodManager?.showSoftInput(it, 0)
            }
        },100)

        //添加事件
        textViewCancel.clickThrottled {
            //隐藏键盘
            inputMethodManager?.hideSoftInputFromWindow(inputEditText.windowToken,InputMethodManager.HIDE_NOT_ALWAYS)
            renameDialog?.dismiss()
        }
        // An empty name shows a warning, and an unchanged name shares at once without renaming. A
        // name whose .pdf file already exists in filesDir is refused. Otherwise the names are
        // stored for the renamePdfResult observer, the button is disabled and renamePdf is called;
        // its callback shows the message and re-enables the button.
        confirmButton?.clickThrottled{
            val text = inputEditText.text.toString().trim()
            if (text.isEmpty()) {
                warnTextView.text = "请输入文件名称"
                return@clickThrottled
            }
            //允许用户点击确定但是不修改文件名称
            if (text==this.pdfBaseName){
                renameDialog?.dismiss()
                sharePdf()
                return@clickThrottled
            }

            val finalPdfName = if(text.endsWith(".pdf")) text else "$text.pdf"
            val targetFile = File(context!!.filesDir.absolutePath, finalPdfName)
            if (targetFile.exists()) {
                warnTextView.text = "文件名已存在"
                return@clickThrottled
            }
            this.newBaseName=text
            this.newPdfName=finalPdfName

            //按钮禁用
            confirmButton?.isEnabled=false
            viewModel.renamePdf(bean!!.path!!,text){
                ToastUtils.showToast(it.toString())
                //按钮启用
                confirmButton?.isEnabled=true
            }
        }
        renameDialog!!.setContentView(layout)
    }

    /**
     * Uses an explicit component intent. One selection goes as ACTION_SEND with a single stream,
     * and more go as ACTION_SEND_MULTIPLE with a URI list. Each file path comes from
     * resolveFilePath and is exposed through the FileProvider authority.
     */
    private fun shareToWechat() {
        val weChatShare = WeChatShare.create(requireContext())!!
        if (!weChatShare.isWeChatInstalled()) {
            ToastUtils.showToast("您还未安装微信客户端")
            return
        }
        val intent = Intent()
        intent.component = ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI")
        intent.type = "image/*"

        if (selectList.size == 1) {
            //添加单文件
            intent.action = Intent.ACTION_SEND
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(requireContext(), "com.sollanix.application.tuicore.fileprovider", File(resolveFilePath(selectList[0])!!)))
        } else {
            //添加多文件
            intent.action = Intent.ACTION_SEND_MULTIPLE
            val uriList = arrayListOf<Uri>()
            selectList.forEach { bean: RenleDorImageBean ->
                uriList.add(FileProvider.getUriForFile(requireContext(), "com.sollanix.application.tuicore.fileprovider", File(resolveFilePath(bean)!!)))
            }
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList)
        }
        startActivity(intent)
    }

    /**
     * Looks up pdfBaseName, adding ".pdf" if needed, in filesDir and shows a toast if the file is
     * missing. Otherwise it grants read permission on the FileProvider URI and opens a chooser.
     */
    private fun sharePdf() {
        //分享指定路径下的pdf文件
        var pdfAbsName = pdfBaseName!!
        if (!pdfAbsName.endsWith(".pdf")) {
            pdfAbsName += ".pdf"
        }

        //判断pdf文件不存在无法分享
        val file = File(context!!.filesDir.absolutePath, pdfAbsName)
        if (!file.exists()) {
            ToastUtils.showToast("PDF文件不存在，无法分享")
            return
        }

        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.type = "application/pdf"
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val pdfOutUri = FileProvider.getUriForFile(requireContext(), "com.sollanix.application.tuicore.fileprovider", file)
        intent.putExtra(Intent.EXTRA_STREAM, pdfOutUri)
        startActivity(Intent.createChooser(intent, "分享PDF"))
    }

    /**
     * Shows the current selectList size and is called after every change to the selection.
     */
    private fun updateTitle() {
        requireView().findViewById<TextView>(R.id.tv_title).text = "已选择${selectList.size}张"
    }
}
