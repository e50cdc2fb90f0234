/*
 * Runs a two-tab screen for one organization, with a search bar, a count query and two child
 * fragments. The organization id is held in a bundle-aliased field, and getFragments2 builds both
 * children with it. onTabsReady then wires the back, search and clear handlers, a debounced
 * keyword watcher and an observer on the view model's count result. Each count result retitles the
 * tabs and goes to both children with a flag that is true when the search panel is hidden. Keyword
 * changes reach the view model and both children, and an EventBus refresh reloads all three.
 */
package com.sollanix.application.ui.tools.org.smo

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.sollanix.application.R
import com.sollanix.application.bean.SmoCountBean
import com.sollanix.application.bean.event.RefreshOrgOptimizeSmoEvent
import com.sollanix.application.ui.base.BaseTabLayoutFragment
import com.sollanix.lylib.common.debounceClick
import com.sollanix.lylib.view.NavigatorArrow
import com.noober.background.view.BLEditText
import app.file.DateUtils
import app.util2.FieldAlias
import app.util2.KeyboardUtils
import app.util2.NavigationUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class OptimizeSmoFragment : BaseTabLayoutFragment<OrgOptimizeViewModel>() {

    override fun getLayoutId(): Int =
        R.layout.fragment_optimize_smo

    override fun initViewModel(): OrgOptimizeViewModel =
        ViewModelProvider(this).get(OrgOptimizeViewModel::class.java)

    /**
     * 按机构和搜索关键字查询SMO数量
     */
    private fun loadSearchResults() {
        // A null orgId sends no query at all, so counts and titles stay as they were.
        orgId?.let {
            viewModel.getSmoCount(it,searchKeyword)
        }
    }

    override fun getTitles(): List<String> {
        // These are the titles before any count arrives; the trailing space leaves room for the
        // count added in the observer.
        return listOf("机构优选 ","合作SMO ")
    }

    private lateinit var orgOptimizeFragment:OrgOptimizeFragment
    private lateinit var noIdentificationFragment:NoIdentificationFragment
    override fun getFragments2(): List<Fragment> {
        // Both children get the same orgId. The fields are lateinit, so any handler that touches
        // them before this runs throws UninitializedPropertyAccessException.
        orgOptimizeFragment = OrgOptimizeFragment(orgId)
        noIdentificationFragment = NoIdentificationFragment(orgId)
        return listOf(orgOptimizeFragment,noIdentificationFragment)
    }
    /**
     * Keeps the last count result so that opening or closing the search panel can send it to the
     * children again; it is null until the first result.
     */
    private var smoCount:SmoCountBean? = null

    @FieldAlias("BUNDLE_ORG_ID")
    var orgId:String? = null
    /**
     * Holds the normalized keyword, trimmed and with every space removed. It starts empty, so the
     * first load queries with no keyword.
     */
    private var searchKeyword:String = ""

    override fun getOffscreenPageLimit(): Int = 2

    override fun onTabsReady() {
        //点击返回
        requireView().findViewById<NavigatorArrow>(R.id.ibt_back).debounceClick {
            DateUtils.helper.hideKeyboard(activity!!)
            // While the search panel is open, back closes it; navigation pops only when the panel
            // is already hidden.
            if (requireView().findViewById<RelativeLayout>(R.id.rl_search_content).visibility == View.VISIBLE) {
                requireView().findViewById<RelativeLayout>(R.id.rl_search_content).visibility =
                    View.GONE
                requireView().findViewById<RelativeLayout>(R.id.rl_search).visibility = View.VISIBLE
                // Children get true with the cached count, the same flag the observer sends while
                // the panel is hidden.
                if(getTabLayout() != null){
                    orgOptimizeFragment.updateCount(true,smoCount)
                    noIdentificationFragment.onCountsLoaded(true,smoCount)
                }
                //清空搜索框
                val etSearch = requireView().findViewById<BLEditText>(R.id.et_search)
                // Clearing the text fires the watcher, which after the debounce resets
                // searchKeyword to empty and reloads if it changed.
                if (etSearch.text.toString().isNotEmpty()) {
                    etSearch.setText("")
                }
            } else {
                findNavController().popBackStack()
            }
        }
       //点击搜索
        requireView().findViewById<RelativeLayout>(R.id.rl_search).debounceClick {
            // Opening search sends false to both children before the panel is shown.
            orgOptimizeFragment.updateCount(false,smoCount)
            noIdentificationFragment.onCountsLoaded(false,smoCount)
            requireView().findViewById<RelativeLayout>(R.id.rl_search).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.rl_search_content).visibility =
                View.VISIBLE
        }
        //输入框
        val etSearch = requireView().findViewById<BLEditText>(R.id.et_search)
        etSearch.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                //判断长度设置关闭的显示隐藏
                if (s.toString().isNullOrEmpty()) {
                    requireView().findViewById<ImageView>(R.id.iv_close).visibility = View.GONE
                } else {
                    //判断搜索框是否显示
                    if (requireView().findViewById<RelativeLayout>(R.id.rl_search_content).visibility == View.VISIBLE) {
                        requireView().findViewById<ImageView>(R.id.iv_close).visibility =
                            View.VISIBLE
                    }
                }
                // Each edit cancels the pending timer, so only text left unchanged for 500 ms
                // starts a search. Typing two letters quickly gives one query.
                searchDisposable?.dispose()
                // 延迟500毫秒后再按关键字搜索
                searchDisposable = Observable.timer(500, TimeUnit.MILLISECONDS).subscribe {
                    // Observable.timer emits off the main thread by default, so the work is moved
                    // back to Main before it touches views and fields.
                    lifecycleScope.launch(Dispatchers.Main) {
                        // After onDestroyView the view is null and the pending work is skipped.
                        view?.findViewById<BLEditText>(R.id.et_search)?.run {
                            // The comparison uses normalized text. " a b" and "ab" both become
                            // "ab", so adding only spaces starts no new search.
                            if (searchKeyword != text.toString().trim().replace(" ", "")) {
                                searchKeyword = text.toString().trim().replace(" ", "")
                                loadSearchResults()
                                orgOptimizeFragment.setKeyWord(searchKeyword)
                                noIdentificationFragment.setKeyword(searchKeyword)
                            }
                        }
                    }
                }
            }
        })
        //清空搜索框
        requireView().findViewById<ImageView>(R.id.iv_close).debounceClick {
            requireView().findViewById<BLEditText>(R.id.et_search).setText("")
        }

        // 新版返回事件 API
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Panel handling runs only while this fragment is on top, as NavigationUtils
                // reports; otherwise back just pops.
                if(NavigationUtils.helper.isTopFragmentOfType(activity!!, OptimizeSmoFragment::class.java)){
                    DateUtils.helper.hideKeyboard(activity!!)
                    if (requireView().findViewById<RelativeLayout>(R.id.rl_search_content).visibility == View.VISIBLE) {
                        requireView().findViewById<RelativeLayout>(R.id.rl_search).visibility = View.VISIBLE
                        requireView().findViewById<RelativeLayout>(R.id.rl_search_content).visibility =
                            View.GONE
                        orgOptimizeFragment.updateCount(true,smoCount)
                        noIdentificationFragment.onCountsLoaded(true,smoCount)
                        //清空搜索框
                        val etSearch = requireView().findViewById<BLEditText>(R.id.et_search)
                        if (etSearch.text.toString().isNotEmpty()) {
                            etSearch.setText("")
                        }
                    } else {
                        findNavController().popBackStack()
                    }
                }else{
                    findNavController().popBackStack()
                }
            }
        })


        viewModel.smoCountResult.observe(viewLifecycleOwner){ bean ->
            smoCount = bean
            if(bean != null){
                // For example, preferredSMOCount 0 and cooperateSMOCount 3 give the titles "机构优选
                // 0" and "合作SMO 3".
                setTabTitles(listOf("机构优选 ${bean.preferredSMOCount}","合作SMO ${bean.cooperateSMOCount}"))
                // Tab auto-selection happens only for the first non-null result, because the flag
                // is cleared here.
                if(isFirstLoad){
                    isFirstLoad = false
                    // 检查tabLayout是否初始化完成
                    val tabLayout = getTabLayout()
                    tabLayout?.let {
                        // post defers the selection to a later main-thread pass, and the tab
                        // layout is read again then.
                        it.post {
                            val currentTabLayout = getTabLayout()
                            // With counts 0 and 3, tab index 1 is selected. With 0 and 0, or any
                            // nonzero first count, the default tab stays.
                            if (currentTabLayout != null && bean.preferredSMOCount == 0 && bean.cooperateSMOCount > 0) {
                                // 获取合作SMO tab（索引1）并选中
                                currentTabLayout.getTabAt(1)?.select()
                            }
                        }
                    }
                }
                val smoContentVisibility = requireView().findViewById<RelativeLayout>(R.id.rl_search_content).visibility

                // The flag sent to the children is false while the search panel is open and true
                // otherwise.
                if(smoContentVisibility == View.VISIBLE){
                    orgOptimizeFragment.updateCount(false,smoCount)
                    noIdentificationFragment.onCountsLoaded(false,smoCount)
                }else{
                    orgOptimizeFragment.updateCount(true,smoCount)
                    noIdentificationFragment.onCountsLoaded(true,smoCount)
                }
            }
        }
        //进入页面查询数量
        loadSearchResults()

    }

    /**
     * Holds the pending debounce timer, disposed on each new edit and in onDestroyView.
     */
    private var searchDisposable: Disposable? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registration lasts from attach to detach, which is wider than the view's lifetime.
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        // Disposing stops a pending timer from firing after the view is gone.
        searchDisposable?.dispose()
        KeyboardUtils.hideKeyboard(requireView().findViewById<BLEditText>(R.id.et_search))
        super.onDestroyView()

    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 收到刷新事件，刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(event: RefreshOrgOptimizeSmoEvent) {
        // Reuses the current orgId and keyword, so an active search stays filtered after refresh.
        loadSearchResults()
        orgOptimizeFragment.loadData()
        noIdentificationFragment.loadData()

    }
    /**
     * Set true so that the first count result can pick the starting tab.
     */
    private var isFirstLoad = true
}
