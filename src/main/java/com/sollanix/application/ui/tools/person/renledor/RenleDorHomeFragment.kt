/*
 * Shows a document scan home screen with three tabs, each backed by its own RecyclerView, adapter,
 * list and pull-to-refresh layout, and a tab click shows only that tab's layout. Tabs 0 and 2 ask
 * RenleDorHomeViewModel.loadScanDocs for data and fill their lists when renleDorListResult or
 * loadMoreListResult emit, while tab 1 slices pages out of viewModel.allScanDocs directly. All
 * loads go through reloadData, where a null refresh flag restarts a tab from its first page and
 * true appends the next page. A settings popup stores PDF orientation and margin choices per user
 * in SharedPrefs, and a RefreshRenleDorEvent from EventBus reloads the lists.
 */
package com.sollanix.application.ui.tools.person.renledor

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.popup2.BasePopupWindow
import app.util2.SharedPrefs
import com.sollanix.application.R
import com.sollanix.application.bean.RenleDorBean
import com.sollanix.application.bean.TabBean
import com.sollanix.application.bean.event.RefreshRenleDorEvent
import com.sollanix.application.ui.base.BaseLoadFragment
import com.sollanix.lylib.common.clickWithDebounce
import com.noober.background.view.BLButton
import com.noober.background.view.BLConstraintLayout
import com.noober.background.view.BLLinearLayout
import com.noober.background.view.BLTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 文档扫描首页
 */
class RenleDorHomeFragment : BaseLoadFragment<RenleDorHomeViewModel>() {

    /**
     * Its selectedPosition picks the count shown in tv_number and is the default tab for
     * reloadData, so it must be assigned before any reload runs.
     */
    private lateinit var tabAdapter: RenleDorHomeTabAdapter
    /**
     * Holds the three tab labels; their order fixes the meaning of positions 0, 1 and 2 used
     * throughout.
     */
    private val tabList = mutableListOf<TabBean>()
    //全部
    private lateinit var contentAdapter: RenleDorHomeContentAdapter
    /**
     * Tab 0 items, mutated in place and then contentAdapter is notified; cleared only when
     * viewModel.pageIndex is 0, otherwise new pages are appended.
     */
    private var allDocs:ArrayList<RenleDorBean> = arrayListOf()
    //扫描文件
    private lateinit var contentAdapter2: RenleDorHomeContentAdapter
    /**
     * Tab 1 items, built by appending one pageSize slice of viewModel.allScanDocs per load.
     */
    private var currentPageDocs:MutableList<RenleDorBean> = mutableListOf()
    //PDF文件
    private lateinit var contentAdapter3: RenleDorHomeContentAdapter
    /**
     * Tab 2 items, filled from loadMoreListResult and cleared only when viewModel.scanPageIndex is
     * 0.
     */
    private var filteredDocs: MutableList<RenleDorBean> = mutableListOf()
    /**
     * Scratch list rebuilt right before each navigation to the select screen, so its contents only
     * matter at that moment.
     */
    private var pdfDocs: ArrayList<RenleDorBean> = arrayListOf()

    /**
     * True until tab 2 has been loaded once; the event handler sets it back to true when it cannot
     * reload because there is no view.
     */
    private var firstLoad:Boolean = true

    /**
     * Built once in initSettingWindow and toggled by the right title button.
     */
    private lateinit var settingWindow: BasePopupWindow

    override fun initViewModel(): RenleDorHomeViewModel {
        return ViewModelProvider(this)[RenleDorHomeViewModel::class.java]
    }

    override fun getLayoutId(): Int = R.layout.fragment_scan_doc_home

    override fun initData(savedInstanceState: Bundle?) {
        loadingStateView?.showLoading()

        requireView().findViewById<TextView>(R.id.tv_title).setText("文档扫描")
        requireView().findViewById<BLButton>(R.id.bt_right).setText("设置")
        requireView().findViewById<BLButton>(R.id.bt_right).setTextColor(resources.getColor(R.color.c333333))
        requireView().findViewById<BLButton>(R.id.bt_right).background = null
        requireView().findViewById<View>(R.id.base_empty).findViewById<ImageView>(R.id.iv_empty).setImageResource(R.mipmap.icon_empty_scan_doc)
        requireView().findViewById<View>(R.id.base_empty).findViewById<TextView>(R.id.tv_empty_content).text="开始扫描，纸质文档装进手机～"


        //设置弹窗
        initSettingWindow()

        setupTopButtons()

        tabList.clear()
        tabList.add(TabBean("全部"))
        tabList.add(TabBean("扫描文件"))
        tabList.add(TabBean("PDF文件"))
        // The callback reads tabAdapter inside its own initializer, which works because it only
        // runs on a later tap.
        tabAdapter = RenleDorHomeTabAdapter(tabList, onTabClick = { position->
            tabAdapter.selectedPosition = position
            if (position==0){
                // Each tab shows a different total: pageTotal for tab 0, localCount for tab 1 and
                // remoteTotal for tab 2.
                requireView().findViewById<TextView>(R.id.tv_number).text="全部文件 ${viewModel.pageTotal}"
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).visibility=View.VISIBLE
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout2).visibility=View.GONE
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout3).visibility=View.GONE
            }else if (position==1){
                requireView().findViewById<TextView>(R.id.tv_number).text="全部文件 ${viewModel.localCount}"
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).visibility=View.GONE
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout2).visibility=View.VISIBLE
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout3).visibility=View.GONE
            }else if (position==2){
                requireView().findViewById<TextView>(R.id.tv_number).text="全部文件 ${viewModel.remoteTotal}"
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).visibility=View.GONE
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout2).visibility=View.GONE
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout3).visibility=View.VISIBLE

                // Tab 2 is loaded lazily, on its first selection rather than in initData.
                if (firstLoad){
                    firstLoad = false
                    reloadData(2)
                }
            }
        })
        requireView().findViewById<RecyclerView>(R.id.rcv_tab).run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = tabAdapter
        }

        // Item taps open the tapped document; the check action passes only the type 1 items of tab
        // 0 plus the tapped item's id to the select screen.
        contentAdapter = RenleDorHomeContentAdapter(requireContext(), allDocs,
            onItemClick = { pos ->
                openDocument(allDocs[pos])
            },
            onCheckClick = { pos ->
                pdfDocs.clear()
                allDocs.forEach {
                    if (it.type==1){
                        pdfDocs.add(it)
                    }
                }
                val bundle = Bundle()
                bundle.putParcelableArrayList("scan_doc_pdf_data", pdfDocs)
                bundle.putString("scan_doc_pdf_id", allDocs[pos].id)
                findNavController().navigate(R.id.renleDorSelectFragment,bundle)
            })
        requireView().findViewById<RecyclerView>(R.id.rv_content).run {
            layoutManager = LinearLayoutManager(context)
            adapter = contentAdapter
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).apply {
            // Pull-to-refresh calls reloadData with no refresh flag, which resets the current tab
            // to its first page.
            setOnRefreshListener { onRefreshList() }
            setOnLoadMoreListener { onLoadMoreList() }
        }


        // Tab 1 has no check action, only item taps.
        contentAdapter2 = RenleDorHomeContentAdapter(requireContext(), currentPageDocs,
            onItemClick = { pos ->
                openDocument(currentPageDocs[pos])
            })
        requireView().findViewById<RecyclerView>(R.id.rv_content2).run {
            layoutManager = LinearLayoutManager(context)
            adapter = contentAdapter2
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout2).apply {
            setOnRefreshListener { onRefreshList2() }
            setOnLoadMoreListener { onLoadMoreList2() }
        }


        // Unlike tab 0, the check action passes every tab 2 item unfiltered.
        contentAdapter3 = RenleDorHomeContentAdapter(requireContext(), filteredDocs,
            onItemClick = { pos ->
                openDocument(filteredDocs[pos])
            },
            onCheckClick = { pos ->
                pdfDocs.clear()
                pdfDocs.addAll(filteredDocs)
                val bundle = Bundle()
                bundle.putParcelableArrayList("scan_doc_pdf_data", pdfDocs)
                bundle.putString("scan_doc_pdf_id", filteredDocs[pos].id)
                findNavController().navigate(R.id.renleDorSelectFragment,bundle)
            })
        requireView().findViewById<RecyclerView>(R.id.rv_content3).run {
            layoutManager = LinearLayoutManager(context)
            adapter = contentAdapter3
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout3).apply {
            setOnRefreshListener { onRefreshList3() }
            setOnLoadMoreListener { onLoadMoreList3() }
        }

        observeViewModel()
        // Only tabs 0 and 1 load now; both calls run after tabAdapter is set, which reloadData and
        // refreshList depend on.
        reloadData(0)
        reloadData(1)

    }

    /**
     * The default type is read at call time, so a bare call targets whichever tab is selected;
     * refresh null restarts from page 0 and true loads the next page.
     */
    private fun reloadData(type:Int? = tabAdapter.selectedPosition, refresh:Boolean?=null){
        refreshList(type, refresh)
    }

    private fun onRefreshList() {
        reloadData()
    }

    /**
     * Load-more passes refresh = true, meaning append the next page, not restart.
     */
    private fun onLoadMoreList() {
        reloadData(refresh = true)
    }

    private fun onRefreshList2() {
        reloadData()
    }

    private fun onLoadMoreList2() {
        reloadData(refresh = true)
    }

    private fun onRefreshList3() {
        reloadData()
    }

    private fun onLoadMoreList3() {
        reloadData(refresh = true)
    }

    /**
     * Tab 1 is paged here without waiting for the view model; every other type is handed to
     * loadScanDocs and finished later in the observers. The list scrolls to the top only on a
     * restart.
     */
    private fun refreshList(type: Int?, refresh:Boolean?) {
        if (refresh == null) {
            when (type) {
                0 -> { requireView().findViewById<RecyclerView>(R.id.rv_content).scrollToPosition(0) }
                1 -> { requireView().findViewById<RecyclerView>(R.id.rv_content2).scrollToPosition(0) }
                2 -> { requireView().findViewById<RecyclerView>(R.id.rv_content3).scrollToPosition(0) }
            }
        }

        if (type == 1) {
            if (refresh == true){
                // Loading more keeps currentPageDocs and adds the next slice below it.
                viewModel.ownPageIndex++
            }else{
                // A restart empties tab 1 and asks the view model to reload allScanDocs before the
                // list is read just below.
                viewModel.ownPageIndex=0
                currentPageDocs.clear()
                viewModel.loadAllScanDocs()
                when(tabAdapter.selectedPosition){
                    0->{
                        requireView().findViewById<TextView>(R.id.tv_number).text="全部文件 ${viewModel.pageTotal}"
                    }
                    1->{
                        requireView().findViewById<TextView>(R.id.tv_number).text="全部文件 ${viewModel.localCount}"
                    }
                    2->{
                        requireView().findViewById<TextView>(R.id.tv_number).text="全部文件 ${viewModel.remoteTotal}"
                    }
                }
            }
            // Sorting happens only on page 0, newest lastModificationTime first, so later pages
            // slice the same order; a null lastModificationTime would throw here.
            val allDocStart:MutableList<RenleDorBean> = viewModel.allScanDocs
            // 第一页时按修改时间倒序排列
            if (viewModel.ownPageIndex==0) allDocStart.sortWith { a, b -> b.lastModificationTime!!.compareTo(a.lastModificationTime!!) }
            for ((index, doc) in allDocStart.withIndex()) {
                // Takes indices ownPageIndex * pageSize up to but not including the next multiple,
                // e.g. pageSize 20 and ownPageIndex 1 give items 20 to 39; past the end nothing is
                // added but loading still finishes.
                if (index in (viewModel.ownPageIndex * viewModel.pageSize) until ((viewModel.ownPageIndex + 1) * viewModel.pageSize)) {
                    currentPageDocs.add(doc)
                }
            }
            //数据更新
            contentAdapter2.notifyDataSetChanged()
            //刷新&加载
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout2).finishRefresh()
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout2).finishLoadMore()
            //加载状态更新
            loadingStateView?.showContent()
        } else {
            // Types 0, 2 and null go to the view model; results come back through
            // renleDorListResult or loadMoreListResult.
            viewModel.loadScanDocs(type, refresh)
        }
    }

    private fun observeViewModel() {
        // Feeds tab 0: updates the counter for the current tab, replaces or extends allDocs,
        // toggles the empty view and ends the refresh or load-more animation.
        viewModel.renleDorListResult.observe(viewLifecycleOwner) { sr->
            when(tabAdapter.selectedPosition){
                0->{
                    requireView().findViewById<TextView>(R.id.tv_number).text="全部文件 ${viewModel.pageTotal}"
                }
                1->{
                    requireView().findViewById<TextView>(R.id.tv_number).text="全部文件 ${viewModel.localCount}"
                }
                2->{
                    requireView().findViewById<TextView>(R.id.tv_number).text="全部文件 ${viewModel.remoteTotal}"
                }
            }
            // Page 0 means a restart, so old items are dropped before the new ones are added.
            if (viewModel.pageIndex==0) allDocs.clear()
            if (sr!=null){
                // Sorts the emitted list itself, newest first; each item needs a non-null
                // lastModificationTime.
                sr.sortWith { a, b -> b.lastModificationTime!!.compareTo(a.lastModificationTime!!) }
                // Keeps at most pageSize items per emission, e.g. with pageSize 20 and 25 items
                // only the 20 newest are added.
                var index = 0
                for (it in sr){
                    if (index<viewModel.pageSize) allDocs.add(it)
                    index++
                }
                // Drops the displayed items from viewModel.scanDocs. This depends on how
                // RenleDorBean compares for equality.
                allDocs.forEach { viewModel.scanDocs.remove(it) }
            }
            // The empty view is shown only for an empty first page; an empty later page leaves the
            // existing items on screen.
            if (viewModel.pageIndex==0&&allDocs.isEmpty()){
                requireView().findViewById<ConstraintLayout>(R.id.cl).setVisibility(View.GONE)
                requireView().findViewById<View>(R.id.base_empty).setVisibility(View.VISIBLE)
            }else{
                // Restores the list only when it was hidden, so a normal page does not toggle
                // visibility again.
                if (requireView().findViewById<ConstraintLayout>(R.id.cl).visibility==View.GONE){
                    requireView().findViewById<ConstraintLayout>(R.id.cl).setVisibility(View.VISIBLE)
                    requireView().findViewById<View>(R.id.base_empty).setVisibility(View.GONE)
                }
            }
            contentAdapter.notifyDataSetChanged()
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
            loadingStateView?.showContent()
        }
        // Feeds tab 2 the same way, but adds every emitted item unsorted and never switches the
        // empty view.
        viewModel.loadMoreListResult.observe(viewLifecycleOwner) { sr->
            when(tabAdapter.selectedPosition){
                0->{
                    requireView().findViewById<TextView>(R.id.tv_number).text="全部文件 ${viewModel.pageTotal}"
                }
                1->{
                    requireView().findViewById<TextView>(R.id.tv_number).text="全部文件 ${viewModel.localCount}"
                }
                2->{
                    requireView().findViewById<TextView>(R.id.tv_number).text="全部文件 ${viewModel.remoteTotal}"
                }
            }
            if (viewModel.scanPageIndex==0) filteredDocs.clear()
            if (sr!=null) filteredDocs.addAll(sr)
            contentAdapter3.notifyDataSetChanged()
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout3).finishRefresh()
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout3).finishLoadMore()
            loadingStateView?.showContent()
        }
    }

    override fun shouldObserveData(): Boolean = false
    override fun loadData() { reloadData() }

    override val targetViewId: Int? get() {
        return R.id.fl
    }

    /**
     * Type 1 documents open the PDF detail screen and any other type opens the scan detail screen,
     * both receiving the document under scan_doc_data.
     */
    private fun openDocument(doc: RenleDorBean) {
        if (doc.type==1){
            val bundle = Bundle()
            bundle.putParcelable("scan_doc_data", doc)
            findNavController().navigate(R.id.renleDorPdfDetailFragment,bundle)
        }else{
            val bundle = Bundle()
            bundle.putParcelable("scan_doc_data", doc)
            findNavController().navigate(R.id.renleDorDetailFragment,bundle)
        }
    }

    /**
     * Reads the current settings into the popup once, when it is built; later changes are written
     * straight to SharedPrefs by the listeners.
     */
    private fun initSettingWindow() {
        settingWindow = BasePopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val layoutView = LayoutInflater.from(requireContext()).inflate(R.layout.popwindow_scan_setting, null)
        // The empty handler makes the panel consume its own taps, so they do not reach whatever
        // lies behind it in the full-screen popup.
        layoutView.findViewById<BLConstraintLayout>(R.id.bcl).clickWithDebounce {}
        layoutView.findViewById<ImageView>(R.id.iv_close).clickWithDebounce { settingWindow.dismiss() }
        layoutView.findViewById<TextView>(R.id.tv_cancel).clickWithDebounce { settingWindow.dismiss() }
        // Keys carry the user id, so each user keeps separate settings; orientation 0 or no value
        // means vertical, any other value horizontal.
        layoutView.findViewById<RadioGroup>(R.id.rg_pdf).check(if (SharedPrefs.instance.getInt2("scan_doc_orientation${SharedPrefs.instance.getString_orInt("userId")}", 0) == 0) R.id.rb_vertical else R.id.rb_horizontal)
        layoutView.findViewById<RadioGroup>(R.id.rg_pdf).setOnCheckedChangeListener { group, checkedId -> onOrientationChanged(group, checkedId) }
        // A margins value other than 0 means margins are kept, and the checkbox text follows that
        // state.
        layoutView.findViewById<CheckBox>(R.id.cb_pdf).isChecked = SharedPrefs.instance.getInt2("scan_doc_page_margins${SharedPrefs.instance.getString_orInt("userId")}", 0) != 0
        layoutView.findViewById<CheckBox>(R.id.cb_pdf).text = if (SharedPrefs.instance.getInt2("scan_doc_page_margins${SharedPrefs.instance.getString_orInt("userId")}", 0) != 0) "留白边" else "不留白边"
        layoutView.findViewById<CheckBox>(R.id.cb_pdf).setOnCheckedChangeListener { button, isChecked -> onMarginsChanged(layoutView, button, isChecked) }
        settingWindow.contentView = layoutView
        settingWindow.isOutsideTouchable = true
    }

    /**
     * Writes 1 for horizontal and 0 for vertical; any other id changes nothing.
     */
    private fun onOrientationChanged(group: RadioGroup, checkedId: Int) {
        if (checkedId==R.id.rb_horizontal){
            SharedPrefs.instance.putInt2("scan_doc_orientation${SharedPrefs.instance.getString_orInt("userId")}", 1)
        }else if (checkedId==R.id.rb_vertical){
            SharedPrefs.instance.putInt2("scan_doc_orientation${SharedPrefs.instance.getString_orInt("userId")}", 0)
        }
    }

    /**
     * Keeps the checkbox label and the stored 1 or 0 in step with the checked state.
     */
    private fun onMarginsChanged(layoutView: View, button: CompoundButton, isChecked: Boolean) {
        if (isChecked){
            layoutView.findViewById<CheckBox>(R.id.cb_pdf).text = "留白边"
            SharedPrefs.instance.putInt2("scan_doc_page_margins${SharedPrefs.instance.getString_orInt("userId")}", 1)
        }else{
            layoutView.findViewById<CheckBox>(R.id.cb_pdf).text = "不留白边"
            SharedPrefs.instance.putInt2("scan_doc_page_margins${SharedPrefs.instance.getString_orInt("userId")}", 0)
        }
    }

    private fun setupTopButtons() {
        requireView().findViewById<BLButton>(R.id.bt_right).clickWithDebounce {
            // The same button opens the popup at the bottom or closes it if it is already showing.
            if (!settingWindow.isShowing){
                settingWindow.showAtLocation(it, Gravity.BOTTOM, 0, 0)
            }else{
                settingWindow.dismiss()
            }
        }
        requireView().findViewById<BLTextView>(R.id.btv_search).clickWithDebounce {
            findNavController().navigate(R.id.renleDorSearchFragment)
        }
        requireView().findViewById<BLLinearLayout>(R.id.btv_scan).clickWithDebounce {
            findNavController().navigate(R.id.renleDorFragment)
        }
    }

    /**
     * With a view, tabs 0 and 1 always reload, and tab 2 reloads only if it was opened before.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun load(bean: RefreshRenleDorEvent) {
        // Without a view, tabs 0 and 1 reload when the view is recreated, and tab 2 reloads on its next selection.
        if (view == null) {
            firstLoad = true
            return
        }
        reloadData(0)
        reloadData(1)
        if (!firstLoad){
            reloadData(2)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registration lasts from attach to detach, longer than the view exists, which is why load
        // checks for a null view.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

}
