/*
 * Lets the user check several scanned PDF documents passed in through the fragment arguments, then
 * share, rename or delete them. Every action finds a document's local copy at filesDir/<name>.pdf,
 * adding ".pdf" only when the name lacks it. Sharing one document sends that copy. Sharing several
 * first downloads each missing copy one at a time through the view model, then zips them all into
 * one archive. Delete, rename and download requests go to the view model, and the LiveData
 * observers registered in observeViewModel finish each step by updating the local files, the list
 * and the bottom bar.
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
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.file.DateUtils
import app.file.DialogHelper
import app.file.MediaUtils
import app.util.ToastUtils
import com.sollanix.application.R
import com.sollanix.application.bean.RenleDorBean
import com.sollanix.application.bean.event.RefreshRenleDorEvent
import com.sollanix.lylib.base.BaseVmNoBindingFragment
import com.sollanix.lylib.common.onClick
import com.noober.background.view.BLEditText
import com.noober.background.view.BLLinearLayout
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.regex.Pattern
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.greenrobot.eventbus.EventBus

/**
 * Multi-select screen over scanned PDFs. It shares, renames or deletes the checked documents and
 * posts RefreshRenleDorEvent after a rename or delete.
 */
class RenleDorSelectFragment : BaseVmNoBindingFragment<RenleDorHomeViewModel>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_scan_doc_select
    }

    /**
     * Created at the end of initData. The observers and the check callback all write through it,
     * so it must exist before any view-model result arrives.
     */
    private lateinit var contentAdapter: RenleDorHomeContentAdapter
    /**
     * Every document from the arguments. This same list is handed to the adapter, so flipping
     * isCheck on an item here changes the row the adapter shows.
     */
    private var allDocs= mutableListOf<RenleDorBean>()
    /**
     * Checked documents in the order they were checked. Index 0 is the document that single share,
     * rename and each delete step act on.
     */
    private var selectedDocs= mutableListOf<RenleDorBean>()
    /**
     * Document being renamed. The renamePdfResult observer reads it to find the old local file and
     * the list row to update.
     */
    private var renamingBean: RenleDorBean ?= null
    /**
     * Trimmed dialog input as typed. For input "Invoice", newName is "Invoice" and newFileName is
     * "Invoice.pdf", the target of the local file rename.
     */
    private var newName: String ?= null
    private var newFileName: String ?= null

    /**
     * Queue of selected documents with no local copy. Its head is the download in flight, and the
     * downloadResult observer removes the head on success.
     */
    private var pendingDocs= mutableListOf<RenleDorBean>()
    /**
     * Actions and observers are bound before the lists are filled, and updateBottomBar below
     * already needs the inflated view.
     */
    override fun initData(savedInstanceState: Bundle?) {
        bindActions()
        observeViewModel()
        val beans= arguments?.getParcelableArrayList<RenleDorBean>("scan_doc_pdf_data")
        val id= arguments?.getString("scan_doc_pdf_id")
        beans?.let {
            it.forEach { item->
                if (!id.isNullOrEmpty() && id==item.id) {
                    item.isCheck= true
                    selectedDocs.add(item)
                    updateBottomBar()
                }else{
                    item.isCheck= false
                }
                allDocs.add(item)
            }
        }
        val tvCancle = requireView().findViewById<TextView>(R.id.tv_cancle)
        tvCancle.onClick {
            findNavController().popBackStack()
        }

        // The callback gets the row position. Unchecking removes by id, not by reference, so the
        // matching entry leaves selectedDocs even if it is a different object with the same id.
        contentAdapter = RenleDorHomeContentAdapter(
            requireContext(), allDocs, multiSelect = true, onCheckClick = {
                allDocs[it].isCheck = !allDocs[it].isCheck
                if (allDocs[it].isCheck) {
                    selectedDocs.add(allDocs[it])
                } else {
                    selectedDocs.removeIf { s -> s.id == allDocs[it].id }
                }
                updateBottomBar()
                contentAdapter.checkedCount = selectedDocs.size
            }
        )

        val rv = requireView().findViewById<RecyclerView>(R.id.rv)
        rv.layoutManager = LinearLayoutManager(context)
        rv.adapter = contentAdapter
    }

    override fun initViewModel(): RenleDorHomeViewModel {
        return ViewModelProvider(this).get(RenleDorHomeViewModel::class.java)
    }

    /**
     * Zero selected hides the bar. Exactly one enables rename with dark text and icon. Two or more
     * keep the bar but disable rename and grey it out, since rename acts on selectedDocs[0] alone.
     */
    private fun updateBottomBar() {
        if (selectedDocs.size == 0) {
            requireView().findViewById<BLLinearLayout>(R.id.bll_more).visibility = View.GONE
        } else {
            requireView().findViewById<BLLinearLayout>(R.id.bll_more).visibility = View.VISIBLE
            if (selectedDocs.size == 1) {
                requireView().findViewById<LinearLayout>(R.id.ll_rename).isEnabled = true
                requireView().findViewById<TextView>(R.id.tv_rename).setTextColor(Color.parseColor("#333333"))
                requireView().findViewById<ImageView>(R.id.iv_rename).setImageResource(R.mipmap.edit_black)
            } else {
                requireView().findViewById<LinearLayout>(R.id.ll_rename).isEnabled = false
                requireView().findViewById<TextView>(R.id.tv_rename).setTextColor(Color.parseColor("#cccccc"))
                requireView().findViewById<ImageView>(R.id.iv_rename).setImageResource(R.mipmap.edit_service)
            }
        }
    }

    private fun bindActions() {
        requireView().findViewById<LinearLayout>(R.id.ll_share).onClick {
            // The loading dialog cannot be cancelled (false). It stays until a later step
            // dismisses it: the share, the zip, or a failed download.
            DialogHelper.showLoading(requireContext(),if (selectedDocs.size==1) "正在生成中..." else "正在打包中...",false)
            if (selectedDocs.size==1) {
                // A name such as "report" becomes "report.pdf", while "report.pdf" stays
                // unchanged. This is the same rule every other file lookup here uses.
                val listName= if (selectedDocs[0].name!!.endsWith(".pdf")) selectedDocs[0].name else selectedDocs[0].name+".pdf"
                val localPdf= File(context!!.filesDir.absolutePath,listName)
                // A download is started only when there is no local copy. Sharing then happens in
                // the downloadResult observer once the file is written.
                if (!localPdf.exists()) {
                    viewModel.downloadPdf(
                        requireContext(),
                        MediaUtils.getFileUrl(selectedDocs[0].path),
                        context!!.filesDir.absolutePath + File.separator + listName
                    )
                }else{
                    DialogHelper.dismiss()
                    shareFile(selectedDocs[0])
                }
            }else{
                // The queue is rebuilt on every tap, so entries left over from an earlier failed
                // run are dropped.
                pendingDocs.clear()
                selectedDocs.forEach {
                    val listName= if (it.name!!.endsWith(".pdf")) it.name else it.name+".pdf"
                    val localPdf= File(context!!.filesDir.absolutePath,listName)
                    if (!localPdf.exists()) {
                        pendingDocs.add(it)
                    }
                }
                // Only the first download starts here, and the observer chains the rest. With
                // three selected and two missing, two downloads run in turn and then
                // zipSelectedDocs runs.
                if (pendingDocs.size>0) {
                    val listName= if (pendingDocs[0].name!!.endsWith(".pdf")) pendingDocs[0].name else pendingDocs[0].name+".pdf"
                    viewModel.downloadPdf(
                        requireContext(),
                        MediaUtils.getFileUrl(pendingDocs[0].path),
                        context!!.filesDir.absolutePath + File.separator + listName
                    )
                }else{
                    zipSelectedDocs()
                }
            }
        }
        // This control is enabled only when exactly one document is selected, so selectedDocs[0]
        // is that document.
        requireView().findViewById<LinearLayout>(R.id.ll_rename).onClick {
            renamingBean= selectedDocs[0]
            showRenameDialog(selectedDocs[0])
        }
        requireView().findViewById<LinearLayout>(R.id.ll_delete).onClick {
            DialogHelper.showDoubleConfirm(
                requireContext(),
                title="确认删除吗？",
                content = "删除后选择的PDF文件无法恢复，请谨慎操作",
                confirmText = "确定删除",
                cancelText = "取消",
                cancelTextColor = Color.parseColor("#666666"),
                confirmTextColor = Color.parseColor("#DD6D1A"),
                confirmAction = {
                    DialogHelper.showLoading(requireContext(),"删除中",false)
                    viewModel.deletePdf(
                        path = selectedDocs[0].path!!
                    )
                }
            )
        }
    }

    private fun observeViewModel() {
        // Runs after each delete and assumes selectedDocs is not empty. It deletes the local copy,
        // removes the row from the adapter list and drops the head of the selection.
        viewModel.deleteResult.observe(viewLifecycleOwner) {
            val listName= if (selectedDocs[0].name!!.endsWith(".pdf")) selectedDocs[0].name else selectedDocs[0].name+".pdf"
            val localPdf= File(context!!.filesDir.absolutePath,listName)
            if (localPdf.exists()) {
                localPdf.delete()
            }
            contentAdapter.list.removeIf { r->r.id==selectedDocs[0].id }
            selectedDocs.removeAt(0)
            if (selectedDocs.size>0) {
                // While documents remain, the next delete is issued. The bottom bar update, dialog
                // dismissal and refresh event for this branch sit in the lambda passed to
                // deletePdf rather than running here.
                viewModel.deletePdf(
                    path = selectedDocs[0].path!!,
                ) {
                    renamingBean= selectedDocs[0]
                    updateBottomBar()
                    contentAdapter.checkedCount = selectedDocs.size
                    DialogHelper.dismiss()
                    EventBus.getDefault().post(RefreshRenleDorEvent())
                }
            }else{
                updateBottomBar()
                contentAdapter.checkedCount = selectedDocs.size
                DialogHelper.dismiss()
                EventBus.getDefault().post(RefreshRenleDorEvent())
            }
        }
        viewModel.downloadResult.observe(viewLifecycleOwner) {
            if (it==true) {
                // With one document selected, its local copy now exists, so it is shared straight
                // away.
                if (selectedDocs.size==1) {
                    DialogHelper.dismiss()
                    shareFile(selectedDocs[0])
                }else{
                    // Drops the download that just finished, then fetches the next missing copy or
                    // zips everything once the queue is empty.
                    pendingDocs.removeAt(0)
                    if (pendingDocs.size>0) {
                        val listName= if (pendingDocs[0].name!!.endsWith(".pdf")) pendingDocs[0].name else pendingDocs[0].name+".pdf"
                        viewModel.downloadPdf(
                            requireContext(),
                            MediaUtils.getFileUrl(pendingDocs[0].path),
                            context!!.filesDir.absolutePath + File.separator + listName
                        )
                    }else{
                        zipSelectedDocs()
                    }
                }
            }else{
                // A failed download stops the whole share. The queue is left as is, but the next
                // tap rebuilds it.
                DialogHelper.dismiss()
                ToastUtils.showToast("文件压缩失败，请检查网络后重试")
            }
        }
        // The result value may be null. In that case the name is still updated but
        // lastModificationTime is left alone.
        viewModel.renamePdfResult.observe(viewLifecycleOwner) {
            EventBus.getDefault().post(RefreshRenleDorEvent())
            val listName= if (renamingBean!!.name!!.endsWith(".pdf")) renamingBean!!.name else renamingBean!!.name+".pdf"
            val localPdf= File(context!!.filesDir.absolutePath,listName)
            val toPdf= File(context!!.filesDir.absolutePath,newFileName)
            // The local copy is renamed only if it exists. Otherwise the next share downloads it
            // under the new name.
            if (localPdf.exists()) {
                localPdf.renameTo(toPdf)
            }
            // The row is matched by id, so the rename reaches the list item even when it is not
            // the same object as renamingBean.
            contentAdapter.list.forEach { item->
                if (renamingBean!!.id==item.id) {
                    item.name= newName
                    if (it!=null) {
                        item.lastModificationTime= it.lastModificationTime
                    }
                }
            }
            updateBottomBar()
            contentAdapter.checkedCount = selectedDocs.size
        }
    }

    /**
     * Shares only a file already cached in filesDir, and shows a toast and returns when it is
     * missing.
     */
    private fun shareFile(bean: RenleDorBean) {
        val listName= if (bean.name!!.endsWith(".pdf")) bean.name else bean.name+".pdf"
        val localPdf= File(context!!.filesDir.absolutePath,listName)
        if (!localPdf.exists()) {
            ToastUtils.showToast("PDF文件不存在，无法分享")
            return
        }
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "application/pdf"
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // FileProvider throws unless this authority matches a provider declared for the app
            // and filesDir is among its configured paths. The read-permission flag lets the
            // receiving app open the content URI.
            val uri = FileProvider.getUriForFile(requireContext(), "com.sollanix.application.tuicore.fileprovider", localPdf)
            putExtra(Intent.EXTRA_STREAM, uri)
        }
        startActivity(Intent.createChooser(shareIntent, "分享PDF"))
    }

    /**
     * No existence check is made here. It is called only after zipSelectedDocs has written and
     * closed the archive.
     */
    private fun shareZipFile(zipPath: String) {
        val zipFile = File(zipPath)
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "application/zip"
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val uri = FileProvider.getUriForFile(
                requireContext(),
                "com.sollanix.application.tuicore.fileprovider",
                zipFile
            )
            putExtra(Intent.EXTRA_STREAM, uri)
        }
        startActivity(Intent.createChooser(shareIntent, "分享ZIP文件"))
    }

    /**
     * Builds a full-screen rename dialog. Confirm validates the name, stores newName and
     * newFileName, and asks the view model to rename. The list and local file change later, in the
     * renamePdfResult observer.
     */
    private fun showRenameDialog(bean: RenleDorBean) {
        val dialog = AlertDialog.Builder(context, R.style.DialogTheme).create()
        dialog.show()
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        val lp = dialog.window!!.attributes
        // This assignment replaces all window flags with FLAG_DIM_BEHIND alone.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        dialog.window!!.attributes = lp
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_rename, null)
        val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)
        val tvConfirm = view.findViewById<TextView>(R.id.tv_confirm)
        val tvTipContent = view.findViewById<TextView>(R.id.tv_tip_content)
        val etInput = view.findViewById<BLEditText>(R.id.et_input)
        val ivDelete = view.findViewById<ImageView>(R.id.iv_delete)
        ivDelete.setOnClickListener { clearText(etInput, it) }
        // Keeps the delete icon in step with the text and cuts anything over 30 characters down to
        // its first 30.
        etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                val content = etInput.text.toString()
                ivDelete.visibility = if (content.isEmpty()) View.GONE else View.VISIBLE
                if (content.isNotEmpty() && content.length > 30) {
                    val truncated = content.substring(0, 30)
                    val savedFilters = etInput.filters
                    // Filters are cleared during setText because the character filter judges the
                    // whole new text. A truncated name still holding a '.' would otherwise be
                    // replaced by nothing.
                    etInput.filters = arrayOf()
                    etInput.setText(truncated)
                    etInput.filters = savedFilters
                    etInput.setSelection(etInput.length())
                }
            }
        })
        // Set before the filter at 318 is installed, so an existing name with blocked characters
        // such as '.' still shows. The watcher is already attached, so a long name is truncated at
        // once.
        etInput.setText(bean.name)
        etInput.setSelection(etInput.text.toString().length)
        // If an inserted chunk holds any blocked character, the whole chunk is dropped. Pasting
        // "a/b" inserts nothing, and returning null keeps the input unchanged.
        etInput.filters = arrayOf(InputFilter { source, _, _, _, _, _ ->
            val matcher = Pattern.compile("[*|:\\\\.<>/?：”“？]").matcher(source.toString())
            if (matcher.find()) "" else null
        })
        val inputMethodManager = etInput.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The post runs after setContentView at 355 has attached the layout, so focus and the
        // keyboard are requested on a view that is in the dialog.
        etInput.postDelayed({
            focusAndShowKeyboard(etInput, inputMethodManager)
        }, 100)
        tvCancel.onClick {
            inputMethodManager.hideSoftInputFromWindow(etInput.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            dialog.dismiss()
        }
        tvConfirm.onClick {
            val inputName = etInput.text.toString().trim()
            if (inputName.isEmpty()) {
                tvTipContent.text = "请输入文件名称"
                return@onClick
            }
            // An unchanged name closes the dialog without sending a rename request.
            if (inputName == bean.name) {
                dialog.dismiss()
                return@onClick
            }
            // The duplicate check looks only at local copies in filesDir, using the same ".pdf"
            // rule as the rest of the screen.
            val listName = if (inputName.endsWith(".pdf")) inputName else "$inputName.pdf"
            val localPdf = File(context!!.filesDir.absolutePath, listName)
            if (localPdf.exists()) {
                tvTipContent.text = "文件名已存在"
                return@onClick
            }
            // Stored before the request because the renamePdfResult observer reads both fields.
            newName= inputName
            newFileName= listName
            viewModel.renamePdf(
                path = bean.path!!,
                name = inputName
            )
            inputMethodManager.hideSoftInputFromWindow(etInput.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            dialog.dismiss()
        }
        dialog.setContentView(view)
    }
    /**
     * The second parameter is not read. The watcher reacts to the empty text by hiding the delete
     * icon.
     */
    private fun clearText(text: BLEditText, v: View) {
        text.setText("")
    }
    private fun focusAndShowKeyboard(text: BLEditText?, view: InputMethodManager) {
        if (text != null) {
            text.isFocusable = true
            text.isFocusableInTouchMode = true
            //获取焦点
            text.requestFocus()
            //显示输入法
            view.showSoftInput(text, 0)
        }
    }

    /**
     * The entry is named by filePath alone, so passing a bare file name gives a flat archive. Data
     * is copied in 4096-byte chunks. A missing file throws FileNotFoundException before
     * putNextEntry and propagates to zipSelectedDocs.
     */
    private fun addFileToZip(rootPath: String, filePath: String, zipOut: ZipOutputStream) {
        val file = File(rootPath + filePath)
        val zipEntry = ZipEntry(filePath)
        FileInputStream(file).use { `in` ->
            zipOut.putNextEntry(zipEntry)
            val buffer = ByteArray(4096)
            var len: Int
            while (`in`.read(buffer).also { len = it } != -1) {
                zipOut.write(buffer, 0, len)
            }
        }
        zipOut.closeEntry()
    }

    private fun zipSelectedDocs() {
        try {
            // A timestamp down to the second in the file name gives each pack its own archive. A
            // file with the same name from the same second is deleted first.
            val zipFile = File(
                context!!.filesDir.absolutePath,
                "示例文档压缩文件"+DateUtils.getCurrentDate("yyyy-MM-dd HHmmss")+".zip"
            )
            if (zipFile.exists()) {
                zipFile.delete()
            }
            val zipOut = ZipOutputStream(FileOutputStream(zipFile.absolutePath))
            try {
                // Each selected document must already have a local copy, which the download chain
                // in bindActions and the downloadResult observer ensures before this runs.
                selectedDocs.forEach { doc ->
                    val listName= if (doc.name!!.endsWith(".pdf")) doc.name else doc.name+".pdf"
                    val localPdf= File(context!!.filesDir.absolutePath+File.separator+listName)
                    addFileToZip(
                        context!!.filesDir.absolutePath+File.separator,
                        localPdf.name,
                        zipOut
                    )
                }
                zipOut.finish()
            } catch (e: Exception) {
                zipOut.close()
                zipFile.delete()
                throw e
            }
            // The stream is closed before sharing so the archive on disk is complete when another
            // app reads it.
            zipOut.close()

            DialogHelper.dismiss()
            // 调用分享功能
            shareZipFile(zipFile.absolutePath)
        } catch (e: Exception) {
            DialogHelper.dismiss()
            ToastUtils.showToast("文件压缩失败，请检查网络后重试")
        }
    }
}
