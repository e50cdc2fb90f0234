/*
 * Builds the document home screen: a four-column grid of document categories, a tabbed horizontal
 * template list, horizontal hot and new lists, and a ticker of recent downloads. initData first
 * registers the view model observers, then wires up the views, then requests data. Each observer
 * pushes its emitted list into the matching adapter or rebuilds the ticker. Selecting a tab turns
 * its position into a category number and asks the view model for that category. Clicks on items,
 * categories and "more" links navigate to the detail or search screens, passing keys in a bundle.
 */
package com.sollanix.application.ui.document.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.sollanix.application.R
import com.sollanix.application.bean.DocDownloadDynamicBean
import com.sollanix.application.bean.DocTypeBean
import com.sollanix.application.databinding.FragmentDocumentHomeBinding
import com.sollanix.application.ui.base.BaseLoadBindingFragment
import com.sollanix.application.ui.document.mine.MineDocFragment
import com.sollanix.lylib.common.clickNoRepeat
import kotlinx.android.synthetic.main.fragment_document_home.*
import app.span.buildSpannableString
import app.binding.createTabView
import app.binding.updateTabStyle
import textutil.isChinese

/**
 * 文档模块首页
 */
class DocumentHomeFragment : BaseLoadBindingFragment<FragmentDocumentHomeBinding, DocumentHomeViewModel>(),
    TabLayout.OnTabSelectedListener {
    override fun getLayoutId(): Int = R.layout.fragment_document_home

    /**
     * The three list adapters start empty and are filled only by setSource calls in observeData,
     * each of which replaces the whole list.
     */
    private val templateAdapter = DocumentListAdapter(mutableListOf())
    private val hotAdapter = DocumentListAdapter(mutableListOf())
    private val newAdapter = DocumentListAdapter(mutableListOf())

    /**
     * Title of the most recently selected template tab, used by the template "more" link as a
     * search keyword. It stays empty until a tab is selected.
     */
    private var currentTabTitle = ""

    override fun initViewModel(): DocumentHomeViewModel {
        return ViewModelProvider(this)[DocumentHomeViewModel::class.java]
    }

    override fun initData(bundle: Bundle?) {
        // Observers are registered before setupViews, whose first tab selection starts the template
        // load.
        observeData()
        setupViews()

        loadDocLists()
    }
    // 设置Tab选中与未选中的样式
    private fun setTabStyle(tab: TabLayout.Tab?, isSelected: Boolean) {
        updateTabStyle(tab, isSelected, 15f, 13f, "#353535", "#999999", true)
    }
    private fun setupViews(){

        initClickListeners()
        rv_doc_type.apply {
            // With four columns, the eight categories below form two rows.
            layoutManager = GridLayoutManager(this@DocumentHomeFragment.context, 4)
        }

        val docTypeList = mutableListOf<DocTypeBean>().apply {
            add(DocTypeBean(R.mipmap.ic_doc_home_sop, "SOP"))
            add(DocTypeBean(R.mipmap.ic_doc_home_sop_template, "SOP表格"))
            add(DocTypeBean(R.mipmap.ic_doc_home_project_template, "项目模板"))
            add(DocTypeBean(R.mipmap.ic_doc_home_law, "法律法规"))
            add(DocTypeBean(R.mipmap.ic_doc_home_diagnosis, "诊疗指南"))
            add(DocTypeBean(R.mipmap.ic_doc_home_protocol_template, "协议模板"))
            add(DocTypeBean(R.mipmap.ic_doc_home_report, "研究报告"))
            add(DocTypeBean(R.mipmap.ic_doc_home_other, "其他"))
        }
        val docTypeAdapter = DocumentTypeAdapter(docTypeList).apply {
            // Clicking a category opens search with the category's display name as the keyword and
            // search type 0.
            setOnItemClickListener { view, position ->
                val item = items?.get(position)
                navController.navigate(R.id.docSearchFragment, bundleOf(
                    "BUNDLE_KEY_DOC_SEARCH" to item?.name,
                    "BUNDLE_KEY_DOC_SEARCH_TYPE" to 0
                ))
            }
        }
        rv_doc_type.adapter = docTypeAdapter

        // 选项
        val tabTitleList = arrayListOf("SOP表格", "项目模板", "法律法规")
        // The listener is attached before any tab is added. TabLayout selects the first tab added
        // to an empty layout, so that addition already triggers onTabSelected for position 0.
        tab_template.addOnTabSelectedListener(this)
        tabTitleList.forEachIndexed { index, item ->
            // 添加Tab
            tab_template.addTab(
                tab_template.newTab().setText(item)
            )
            // 自定义Tab样式
            val tab = tab_template.getTabAt(index)
            tab?.apply {
                customView = createTabView(requireContext(), index, tabTitleList)
                // Only the first tab gets the selected style up front, which matches the tab that
                // TabLayout selects automatically.
                setTabStyle(this, index == 0)
            }
        }

        rv_template.apply {
            layoutManager = LinearLayoutManager(this@DocumentHomeFragment.context, RecyclerView.HORIZONTAL, false)
            adapter = templateAdapter
            // A click opens the detail screen only when the item has a non-null id; items without
            // an id ignore clicks. The hot and new lists below use the same rule.
            templateAdapter.setOnItemClickListener { view, position ->
                templateAdapter.items?.get(position)?.apply {
                    this.id?.let {
                        navigateToDocDetail(it)
                    }
                }
            }
        }

        rv_hot.apply {
            layoutManager = LinearLayoutManager(this@DocumentHomeFragment.context, RecyclerView.HORIZONTAL, false)
            adapter = hotAdapter
            hotAdapter.setOnItemClickListener { view, position ->
                hotAdapter.items?.get(position)?.apply {
                   this.id?.let {
                       navigateToDocDetail(it)
                   }
                }
            }
        }

        rv_new.apply {
            layoutManager = LinearLayoutManager(this@DocumentHomeFragment.context, RecyclerView.HORIZONTAL, false)
            adapter = newAdapter
            newAdapter.setOnItemClickListener { view, position ->
                newAdapter.items?.get(position)?.apply {
                    this.id?.let {
                        navigateToDocDetail(it)
                    }
                }
            }
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        setTabStyle(tab, true)
        currentTabTitle = tab?.text.toString()
        // Tab position maps to a category number: 0 → 1, 1 → 2, and anything else → 4. For
        // example, the third tab "法律法规" (position 2) requests category 4. A null tab is treated as
        // position 0.
        val page = when (tab?.position ?: 0) {
            0 -> {
                1
            }
            1 -> {
                2
            }
            else -> {
                4
            }
        }
        viewModel.getDocByCategory(page)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        setTabStyle(tab, false)
    }

    /**
     * Reselecting the current tab does nothing, so the same category is not requested again.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    private fun navigateToDocDetail(id: String){
        navController.navigate(R.id.docDetailFragment, bundleOf("BUNDLE_KEY_DOC_ID" to id))
    }

    // 加载根布局布局id
    override fun getLoadingTargetId(): Int {
        return R.id.cl_document
    }

    /**
     * Uses the same path as the first load, so the download ticker and the hot and new lists
     * reload but the template list does not.
     */
    override fun loadData() {
        loadDocLists()
    }

    // 加载数据
    private fun loadDocLists() {
        // The download ticker, then the hot and new lists reload. The template list is not
        // loaded here; it is loaded only through tab selection.
        viewModel.getDownloadDynamics()
        viewModel.getDocHot()
        viewModel.getDocNew()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the ticker's automatic advancing once the view is torn down.
        viewFlipper?.stopFlipping()
    }

    /**
     * Returns true if any fragment held by the parent fragment manager is a MineDocFragment. Any
     * exception while checking is treated as false.
     */
    private fun isFromMineDocFragment(): Boolean {
        return try {
            val fragmentManager = parentFragmentManager
            fragmentManager.fragments.any { it is MineDocFragment }
        } catch (e: Exception) {
            false
        }
    }

    private fun initClickListeners() {

        tv_title_my.clickNoRepeat {
            // Popping back to an existing MineDocFragment avoids stacking a second copy on the
            // back stack.
            if (isFromMineDocFragment()) {
                // 如果来自MineDocFragment，返回到MineDocFragment
                navController.popBackStack(R.id.mineDocFragment, false)
            } else {
                // 否则导航到MineDocFragment
                navController.navigate(R.id.mineDocFragment)
            }
        }
        tv_doc_search.clickNoRepeat {
            navController.navigate(R.id.docSearchFragment)
        }
        tv_hot_select_more.clickNoRepeat {
            // Template "more" passes the selected tab title with type 1. Hot "more" passes type 2
            // and new "more" passes type 3, with no keyword.
            navController.navigate(R.id.docSearchFragment, bundleOf(
                "BUNDLE_KEY_DOC_SEARCH" to currentTabTitle,
                "BUNDLE_KEY_DOC_SEARCH_TYPE" to 1
            ))
        }
        tv_hot_doc_more.clickNoRepeat {
            navController.navigate(R.id.docSearchFragment, bundleOf("BUNDLE_KEY_DOC_SEARCH_TYPE" to 2))
        }
        tv_new_doc_more.clickNoRepeat {
            navController.navigate(R.id.docSearchFragment, bundleOf("BUNDLE_KEY_DOC_SEARCH_TYPE" to 3))
        }
    }

    // 设置流动动画
    private fun setDownloadFlipper(downloadList: List<DocDownloadDynamicBean>){
        // An empty list hides the ticker completely instead of showing an empty flipper.
        if (downloadList.isNotEmpty()) {
            viewFlipper.visibility = View.VISIBLE
            // Old rows are cleared first so that each new emission replaces the ticker contents
            // instead of appending to them.
            viewFlipper?.removeAllViews()

            for (value in downloadList) {
                val view =
                    LayoutInflater.from(context).inflate(R.layout.item_document_flipper, null)
                val downloadUserName = value.downloadUser?.run {
                    val nickName = this.nickName
                    // Masks the nickname. Null or empty gives "". A first character that is
                    // Chinese, or a one-character name, gives that character plus "****", e.g.
                    // "王小明" → "王****". Anything else keeps the first two characters, e.g. "Alice"
                    // → "Al****".
                    when {
                        nickName.isNullOrEmpty() -> ""
                        nickName.isNotEmpty() && (nickName[0].isChinese() || nickName.length <= 1) -> {
                            nickName[0].toString() + "****"
                        }
                        else -> {
                            nickName.take(2) + "****"
                        }
                    }
                } ?: ""
                view.findViewById<TextView>(R.id.tv_flipper_content).buildSpannableString {
                    addText("用户${downloadUserName}已下载")
                    // The document title is appended in the accent color after the plain
                    // "downloaded" text.
                    addText("《${value.title}") {
                        color("#E0701B")
                    }
                }
                // Only rows with a documentId are clickable, and they open that document's detail
                // screen.
                value.documentId?.let { docId ->
                    view.clickNoRepeat {
                        navigateToDocDetail(docId)
                    }
                }
                viewFlipper.addView(view)
            }
            // 只有一个，就不滚动
            if (downloadList.size == 1) {
                viewFlipper.stopFlipping()
            } else {
                viewFlipper.startFlipping()
            }
        } else {
            viewFlipper.visibility = View.GONE
        }
    }

    // 监听数据
    private fun observeData() {
        with(viewModel){
            // Each observer is bound to the fragment itself as lifecycle owner and hands the whole
            // emitted list to its target.
            downloadDynamics.observe(this@DocumentHomeFragment){
                setDownloadFlipper(it)
            }
            categoryDocs.observe(this@DocumentHomeFragment){
                templateAdapter.setSource(it)
            }
            hotDocs.observe(this@DocumentHomeFragment){
                hotAdapter.setSource(it)
            }
            newDocs.observe(this@DocumentHomeFragment){
                newAdapter.setSource(it)
            }
        }
    }

}
