/*
 * Shows one scanned document's detail screen: its name, image count, last-modified time and a
 * three-column grid of its images that can be reordered by dragging. The document bean first comes
 * from the arguments under "scan_doc_data" and can later be replaced by a RefreshRenleDorDataEvent
 * delivered on the main thread. refreshDocInfo builds the grid and its drag helper on the first
 * call and afterwards only swaps the adapter's image list. A bottom popup offers image editing, a
 * sort hint, deletion and renaming; renaming and deletion go through the view model, while a
 * finished drag writes the new order straight into the box store and posts RefreshRenleDorEvent.
 */
package com.sollanix.application.ui.tools.person.renledor

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.file.DateUtils
import app.file.DialogHelper
import app.popup.ScanDetailMorePopup
import app.popup2.BasePopupWindow
import app.util.loadUri
import app.util.ToastUtils
import com.sollanix.application.R
import com.sollanix.application.bean.RenleDorBean
import com.sollanix.application.bean.RenleDorImageBean
import com.sollanix.application.bean.RenleDorImageBean_
import com.sollanix.application.bean.event.RefreshRenleDorDataEvent
import com.sollanix.application.bean.event.RefreshRenleDorEvent
import com.sollanix.application.ui.base.BaseAppVmNoBindingFragment
import com.sollanix.application.view.ItemDragTouchHelperCallback
import com.sollanix.lylib.common.onSingleClick
import com.noober.background.view.BLButton
import com.noober.background.view.BLEditText
import com.noober.background.view.BLLinearLayout
import com.noober.background.view.BLTextView
import filter.ScanFilterManager
import kotlinx.coroutines.Job
import db.BoxStoreHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.util.regex.Pattern

/**
 * Views are looked up with requireView().findViewById on every use, so each handler assumes the
 * fragment's view still exists when it runs.
 */
class RenleDorDetailFragment : BaseAppVmNoBindingFragment<RenleDorHomeViewModel>() {

    lateinit var renleDorManager: ScanFilterManager
    private var adapter: RenleDorDetailAdapter? = null
    /**
     * Assigned only in initMoreWindow; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var moreWindow: BasePopupWindow//更多弹窗
    /**
     * Null until the arguments are read. The share and more buttons guard against null with a
     * toast, but several other handlers use !! and throw instead.
     */
    private var renleDorBean: RenleDorBean? = null
    /**
     * Every job in this list is cancelled by clearDisposables, which runs on detach and before
     * each incoming refresh event.
     */
    private val disposables: MutableList<Job> = mutableListOf() // 用于追踪所有异步任务

    override fun getLayoutId(): Int {
        return R.layout.fragment_scan_doc_detail
    }

    /**
     * The click handlers read renleDorBean when they are clicked, not when they are bound, so the
     * bean can be read after bindActions.
     */
    override fun initData(savedInstanceState: Bundle?) {
        renleDorManager = ScanFilterManager.getInstance(context)
        requireView().findViewById<BLButton>(R.id.bt_right).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.iv_right).visibility = View.VISIBLE
        initMoreWindow()
        bindActions()
        // If the key is missing the bean stays null, refreshDocInfo does nothing and the screen
        // keeps its layout defaults.
        renleDorBean = arguments?.getParcelable("scan_doc_data")
        refreshDocInfo()
        // 生成成功后跳转PDF详情
        viewModel.pdfUploadResult.observe(viewLifecycleOwner) {
            // The emitted value becomes the next screen's "scan_doc_data". The observer is tied to
            // viewLifecycleOwner, so it stops once the view is destroyed.
            DialogHelper.dismiss()
            ToastUtils.showToast("生成成功")
            EventBus.getDefault().post(RefreshRenleDorEvent())
            findNavController().navigate(R.id.renleDorPdfDetailFragment, Bundle().apply {
                putParcelable("scan_doc_data", it)
            })
        }
    }


    override fun initViewModel(): RenleDorHomeViewModel {
        // Passing this scopes the view model to this fragment, so it is a separate instance from
        // any the home screen holds.
        return ViewModelProvider(this)[RenleDorHomeViewModel::class.java]
    }

    // 清理所有异步任务
    private fun clearDisposables() {
        // Jobs are cancelled but not removed, so the list keeps its entries after a call.
        for (job in disposables) {
            job.cancel()
        }
    }

    private fun bindActions() {
        // A second tap while the popup is showing closes it instead of opening it again.
        requireView().findViewById<ImageView>(R.id.iv_right).onSingleClick {
            if(renleDorBean == null) {
                ToastUtils.showToast("扫描文档数据异常")
                return@onSingleClick
            }
            if (!moreWindow.isShowing) {
                moreWindow.showAtLocation(it, Gravity.BOTTOM, 0, 0)
            } else {
                moreWindow.dismiss()
            }
        }
        requireView().findViewById<BLLinearLayout>(R.id.bll_share).onSingleClick {
            if(renleDorBean == null) {
                ToastUtils.showToast("扫描文档数据异常")
                return@onSingleClick
            }
            findNavController().navigate(R.id.renleDorSelectShareFragment, Bundle().apply {
                putParcelable("scan_doc_data", renleDorBean)
            })
        }
        // Unlike share and more, this has no null check; the bean is passed as-is, along with
        // scan_doc_type 1.
        requireView().findViewById<BLLinearLayout>(R.id.btv_add_scan).onSingleClick {
            findNavController().navigate(R.id.renleDorFragment, Bundle().apply {
                putParcelable("scan_doc_data", renleDorBean)
                putInt("scan_doc_type", 1)
            })
        }
    }

    private fun refreshDocInfo() {
        // Does nothing while the bean is null.
        renleDorBean?.let {
            requireView().findViewById<TextView>(R.id.tv_title).text = it.name
            requireView().findViewById<TextView>(R.id.tv_number).text =
                "全部图片 ${it.renleDorImageBeanList?.size ?: 0}"
            requireView().findViewById<TextView>(R.id.tv_time).text =
                app.util2.DateUtils.formatSmartDate( it.lastModificationTime)
            // Keying on the RecyclerView's adapter means the layout manager, adapter and drag
            // helper are created only once per view.
            if (requireView().findViewById<RecyclerView>(R.id.rv).adapter == null) {
                requireView().findViewById<RecyclerView>(R.id.rv).layoutManager =
                    GridLayoutManager(requireContext(), 3)
                adapter = RenleDorDetailAdapter(
                    requireContext(),
                    it,
                    it.renleDorImageBeanList?.toMutableList(),
                    onItemClickListener = { position ->
                        //点击图片预览
                        findNavController().navigate(R.id.renleDorImageDetailFragment, Bundle().apply {
                            putParcelable("scan_doc_data", renleDorBean)
                            // The key scan_doc_type carries the tapped image's index here, for
                            // example 2 for the third cell.
                            putInt("scan_doc_type", position)
                        })
                    }, onDragFinished = {
                    // 重新保存图片列表
                    val time =
                        DateUtils.helper.getCurrentDate("yyyy-MM-dd HH:mm:ss")
                    requireView().findViewById<TextView>(R.id.tv_time).text =
                        app.util2.DateUtils.formatSmartDate(time)
                    val box = BoxStoreHolder.boxStore.boxFor(RenleDorImageBean::class.java)
                    // All stored images of this document are removed before the adapter's list is
                    // written back, so re-saving after a drag never duplicates rows. The images
                    // are re-inserted one by one in the adapter's current order, each keeping its
                    // filter type.
                    box.remove(box.query(RenleDorImageBean_.parentId.equal(renleDorBean!!.parentId!!)).build()
                        .find())
                    adapter!!.images?.forEach {
                        // Each saved row is a newly built bean with only the listed fields copied.
                        // The block needs both renleDorBean and its parentId to be non-null, or
                        // the !! throws before anything is removed.
                        box.put(
                            RenleDorImageBean(
                                parentId = it.parentId,
                                path = it.path,
                                orignal = it.orignal,
                                filterType = it.filterType,
                                cropOrignal = it.cropOrignal,
                                colorFilterOrignal = it.colorFilterOrignal,
                                blackFilterOrignal = it.blackFilterOrignal
                            )
                        )
                    }
                    renleDorBean!!.creationTime = time
                    renleDorBean!!.lastModificationTime = time
                    renleDorBean!!.renleDorImageBeanList = adapter!!.images
                    val docBox = BoxStoreHolder.boxStore.boxFor(RenleDorBean::class.java)
                    docBox.put(renleDorBean!!)
                    EventBus.getDefault().post(RefreshRenleDorEvent())
                })
                // The adapter is attached before the touch helper, which drives moves through this
                // same adapter instance.
                requireView().findViewById<RecyclerView>(R.id.rv).adapter = adapter
                //设置拖拽
                val itemDragAndSwipeCallback: ItemDragTouchHelperCallback =
                    ItemDragTouchHelperCallback(adapter!!)
                val dragAndSwipeItemTouchHelper = ItemTouchHelper(itemDragAndSwipeCallback)
                // Because this branch runs only once, a refresh never attaches a second touch
                // helper to the list.
                dragAndSwipeItemTouchHelper.attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.rv))
            } else {
                // Reached after a RefreshRenleDorDataEvent, where the bean may hold a new image
                // list.
                adapter!!.updateImages(it.renleDorImageBeanList?.toMutableList())
            }
        }
    }

    private fun initMoreWindow() {
        // Each popup callback reads renleDorBean when it is invoked, so it always sees the latest
        // bean set by a refresh event.
        moreWindow = ScanDetailMorePopup(requireContext(), onImageEdit = {
            //图像编辑
            navController.navigate(R.id.imageEditorFragment, Bundle().apply {
                putParcelable("scan_doc_data", renleDorBean)
                // The crop index points at the last image: 4 images give 3, a null list gives
                // 1-1=0, and an empty list gives -1.
                putInt("BUNDLE_KEY_IMAGE_CROP_INDEX", (renleDorBean?.renleDorImageBeanList?.size ?: 1)-1)//根据图片数量定位
            })
        }, onSort = {
            //调整排序
            showAdjustmentDialog()
        }, onDelete = {
            //删除文档
            DialogHelper.showDoubleConfirm(
                requireContext(),
                "确认删除吗？",
                "删除后该文件内所有图片无法恢复，请谨慎操作",
                "确定删除",
                "取消",
                Color.parseColor("#666666"),
                Color.parseColor("#DD6D1A"),
                {
                    // Both sqid and the bean must be non-null. popBackStack with inclusive false
                    // returns to the home screen and keeps it on the stack.
                    viewModel.deleteRenleDor(renleDorBean!!.sqid!!)
                    findNavController().popBackStack(R.id.renleDorHomeFragment, false)
                }
            )
        }, onRename = {
            showRenameDialog()
        })
    }

    private fun showAdjustmentDialog() {
        // The dialog is shown first, then sized to fill the screen, then given its content view.
        val dialog = AlertDialog.Builder(context, R.style.DialogTheme).create()
        dialog.show()
        dialog.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        val view = LayoutInflater.from(context).inflate(
            R.layout.dialog_adjustment_sequence, null
        )
        val imageView = view.findViewById<ImageFilterView>(R.id.iv_item)
        try {
            // Only the first image is previewed. A null or empty list throws inside the try, is
            // printed and skipped, and the dialog still opens without a picture.
            imageView.loadUri(
                requireContext(),
                Uri.fromFile(File(renleDorBean!!.renleDorImageBeanList!![0].path)),
                corner = true
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Tapping anywhere on the dialog content closes it, as does the "i know" button.
        view.onSingleClick {
            dialog.dismiss()
        }
        view.findViewById<BLTextView>(R.id.btv_i_know).onSingleClick {
            dialog.dismiss()
        }
        dialog.setContentView(view)
    }

    private fun showRenameDialog() {
        val dialog = AlertDialog.Builder(context, R.style.DialogTheme).create()
        dialog.show()
        dialog.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        val window = dialog.window!!
        val lp = window.attributes
        // Assigning flags replaces every existing window flag with FLAG_DIM_BEHIND alone.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        dialog.window!!.attributes = lp
        val view =
            LayoutInflater.from(context).inflate(R.layout.dialog_rename, null)
        val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)
        val tvConfirm = view.findViewById<TextView>(R.id.tv_confirm)
        val tvTipContent = view.findViewById<TextView>(R.id.tv_tip_content)
        val etInput = view.findViewById<BLEditText>(R.id.et_input)
        val ivDelete = view.findViewById<ImageView>(R.id.iv_delete)
        // Emptying the field fires the watcher, which then hides this delete icon.
        ivDelete.setOnClickListener {
            clearText(etInput, it)
        }
        etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val content = etInput.text.toString()
                ivDelete.visibility = if (content.isEmpty()) View.GONE else View.VISIBLE
                // Example: pasting 35 characters keeps the first 30. The filters are removed
                // during setText so the cut text is not rejected by the character filter, and the
                // nested watcher call stops because the length is then 30.
                if (content.length > 30) {
                    //截取前30个字符
                    val substring = content.substring(0, 30)
                    val savedFilters = etInput.filters
                    etInput.filters = arrayOf()
                    etInput.setText(substring)
                    etInput.filters = savedFilters
                    // setText puts the cursor at the start, so it is moved back to the end.
                    etInput.setSelection(etInput.length())
                }
            }
        })
        // The field is filled from the displayed title, not the bean's name. The watcher runs on
        // this setText, so it sets the delete icon and cuts titles longer than 30 characters.
        etInput.setText(requireView().findViewById<TextView>(R.id.tv_title).text.toString())
        etInput.setSelection(etInput.text.toString().length)
        // Filters are installed after the title is prefilled, so an existing name containing these
        // characters is kept. They apply to typing, pasting and later setText calls, but not to the
        // 30-character cut above.
        etInput.filters = arrayOf(
            InputFilter { source: CharSequence, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int ->
                filterIllegalChars(
                    source,
                    start,
                    end,
                    dest,
                    dstart,
                    dend
                )
            })
        val imm = etInput.context.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        // The keyboard request runs 100 ms later on the field's handler rather than right away.
        etInput.postDelayed({ showKeyboard(etInput, imm) }, 100)
        tvCancel.onSingleClick {
            imm.hideSoftInputFromWindow(etInput.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            dialog.dismiss()
        }
        tvConfirm.onSingleClick {
            // Surrounding spaces are dropped, so "  scan  " is compared and saved as "scan".
            val rename = etInput.text.toString().trim()
            if (rename.isEmpty()) {
                tvTipContent.text = "请输入文件名称"
            } else if (rename == renleDorBean!!.name) {
                dialog.dismiss()
            } else {
                // The title, bean and time shown are updated in place before renameRenleDor is
                // called with the same timestamp.
                if (!viewModel.hasRenleDorNamed(rename)) {
                    requireView().findViewById<TextView>(R.id.tv_title).text = rename
                    renleDorBean!!.name = rename
                    imm.hideSoftInputFromWindow(
                        etInput.windowToken,
                        InputMethodManager.HIDE_NOT_ALWAYS
                    )
                    val time =
                        DateUtils.helper.getCurrentDate("yyyy-MM-dd HH:mm:ss")
                    requireView().findViewById<TextView>(R.id.tv_time).text =
                        app.util2.DateUtils.formatSmartDate(time)
                    viewModel.renameRenleDor(renleDorBean!!,time, rename)
                    dialog.dismiss()
                } else {
                    tvTipContent.text = "该文件名已被使用"
                }
            }
        }
        dialog.setContentView(view)
    }

    companion object {
        private fun filterIllegalChars(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // Inside Kotlin's string "\\\\" becomes one escaped backslash in the regex, so the
            // class matches * | : \ . < > / ? and the full-width colon, curly quotes and
            // full-width question mark.
            val regEx = "[*|:\\\\.<>/?：”“？]"
            val pattern = Pattern.compile(regEx)
            // The whole source is tested, not just start..end, and one match rejects all of it:
            // pasting "a.b" inserts nothing, while returning null keeps the input unchanged.
            val matcher = pattern.matcher(source.toString())
            if (matcher.find()) {
                // 非法字符，不允许输入
                return ""
            }
            // 合法字符，允许输入
            return null
        }

        private fun clearText(etInput: BLEditText, v: View) {
            // Emptying the field triggers the rename dialog's watcher, which hides the delete
            // icon.
            etInput.setText("")
        }

        private fun showKeyboard(etInput: BLEditText?, imm: InputMethodManager) {
            // Does nothing for a null field. The field is made focusable and focused first,
            // because showSoftInput acts on the focused view.
            etInput?.let {
                it.isFocusable = true
                it.isFocusableInTouchMode = true
                it.requestFocus()
                imm.showSoftInput(etInput, 0)
            }
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registration here is paired with unregistering in onDetach; EventBus needs the
        // @Subscribe method below to accept the registration.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        // 取消所有任务
        clearDisposables()
        // Jobs are cancelled before the base class's detach runs.
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread because refreshDocInfo updates views and the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun load(data: RefreshRenleDorDataEvent) {
        clearDisposables()
        renleDorBean = data.renleDorBean
        // Without a view only the field is replaced; the grid is not touched.
        if (view != null) {
            refreshDocInfo()
        }
    }
}
