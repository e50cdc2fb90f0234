/*
 * Hosts three ranking pages (company, organization, researcher) in a ViewPager2 under a collapsing
 * app bar, and keeps the pager, two copies of the tab row and the header images in step. The field
 * tabIndex holds the selection. Page swipes, tab clicks and the adapter callback all write it and
 * then call notifyTabChanged, which moves the pager and restyles every tab and image. Scrolling
 * the app bar cross-fades the expanded tab row with the collapsed one and enables only whichever
 * row is mostly visible. A pull-to-refresh on the outer layout is handed to whichever child page
 * is current.
 */
package com.sollanix.application.ui.find.rank

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.sollanix.application.R
import com.sollanix.application.bean.ProvinceCodeBean
import com.sollanix.application.common.TabFragmentAdapter
import com.sollanix.application.view.MyRefreshHeader
import com.sollanix.lylib.base.BaseViewModel
import com.sollanix.lylib.base.BaseVmNoBindingFragment
import com.sollanix.lylib.common.setThrottleClickListener
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLLinearLayout
import com.noober.background.view.BLTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.util.dpToPx

/**
 * Uses a plain BaseViewModel, and views are looked up through requireView().findViewById each time
 * they are needed rather than kept in fields.
 */
class RankFragment : BaseVmNoBindingFragment<BaseViewModel>() {

    private lateinit var orgRankFragment: OrgRankFragment
    private lateinit var companyRankFragment: CompanyRankFragment
    private lateinit var researcherRankFragment: ResearcherRankFragment
    /**
     * Selected page: 0 company, 1 organization, 2 researcher, matching the order the pages are
     * added to the adapter in initData.
     */
    private var tabIndex = 0
    /**
     * White rounded pill put behind the selected tab; it is created by the first notifyTabChanged
     * call and reused after that.
     */
    private var tabBackground: Drawable? = null

    override fun initViewModel(): BaseViewModel = BaseViewModel()

    override fun getLayoutId(): Int {
        return R.layout.fragment_rank
    }

    override fun initData(savedInstanceState: Bundle?) {
        // A missing arguments bundle or key leaves tabIndex at 0, the company page.
        tabIndex = arguments?.getInt("BUNDLE_KEY_TAB_INDEX")?:0
        val proBean = arguments?.getParcelable<ProvinceCodeBean>("BUNDLE_KEY_PROVINCE_BEAN")
        val companyServiceType = arguments?.getInt("BUNDLE_KEY_COMPANY_SERVICE_TYPE", 0) ?: 0

        // All three pages get the same province bean, which may be null; only the company page
        // also gets the service type, which defaults to 0.
        companyRankFragment = CompanyRankFragment(proBean, companyServiceType)
        orgRankFragment = OrgRankFragment(proBean)
        researcherRankFragment = ResearcherRankFragment(proBean)
        // The callback receives a page index. When that index equals a non-zero starting tabIndex,
        // notifyTabChanged moves the pager there and restyles the tabs. Index 0 is skipped because
        // ViewPager2 already starts on item 0.
        val adapter = TabFragmentAdapter(childFragmentManager, lifecycle) {
            if (tabIndex != 0 && tabIndex == it) {
                notifyTabChanged()
            }
        }
        adapter.addFragment(companyRankFragment)
        adapter.addFragment(orgRankFragment)
        adapter.addFragment(researcherRankFragment)
        requireView().findViewById<ViewPager2>(R.id.vp).adapter = adapter
        // There are only three pages, so a limit of 3 keeps every page created while it is off
        // screen.
        requireView().findViewById<ViewPager2>(R.id.vp).offscreenPageLimit = 3
        requireView().findViewById<ViewPager2>(R.id.vp).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // notifyTabChanged sets currentItem, which calls this callback back with the
                // position already stored. Without this check, each tab click would run
                // notifyTabChanged a second time.
                if(tabIndex == position) return;
                tabIndex = position
                notifyTabChanged()
            }
        })

        // Both copies of the company tab, one in each header row, share this handler, and clicking
        // the tab that is already selected does nothing. The next two handlers do the same for
        // indexes 1 and 2.
        setThrottleClickListener(requireView().findViewById<BLTextView>(R.id.btv_tab_company), requireView().findViewById<BLTextView>(R.id.btv_tab_company_one)){
            if(tabIndex == 0) return@setThrottleClickListener;
            tabIndex = 0
            notifyTabChanged()
        }
        setThrottleClickListener(requireView().findViewById<BLTextView>(R.id.btv_tab_org), requireView().findViewById<BLTextView>(R.id.btv_tab_org_one)){
            if(tabIndex == 1) return@setThrottleClickListener;
            tabIndex = 1
            notifyTabChanged()
        }
        setThrottleClickListener(requireView().findViewById<BLTextView>(R.id.btv_tab_researcher), requireView().findViewById<BLTextView>(R.id.btv_tab_researcher_one)){
            if(tabIndex == 2) return@setThrottleClickListener;
            tabIndex = 2
            notifyTabChanged()
        }

        val refreshLayout: SmartRefreshLayout = requireView().findViewById(R.id.refreshLayout)
        val refreshHeader = MyRefreshHeader(requireContext(), null, Color.parseColor("#FFFFFF"), true)
        refreshLayout.setRefreshHeader(refreshHeader)

        // The refresh goes to whichever page the pager shows. Each branch first hands that page
        // the outer SmartRefreshLayout and then asks it to load. The organization page takes the
        // layout through setRefreshLayout, and the researcher page loads through requestData
        // instead of loadData.
        refreshLayout.setOnRefreshListener { refreshLayout ->
            when(requireView().findViewById<ViewPager2>(R.id.vp).currentItem){
                0->{
                    val refreshLayout: SmartRefreshLayout = requireView().findViewById(R.id.refreshLayout)
                    companyRankFragment.setCustomRefreshLayout(refreshLayout)
                    companyRankFragment.loadData(false)
                }

                1->{
                    val refreshLayout: SmartRefreshLayout = requireView().findViewById(R.id.refreshLayout)
                    orgRankFragment.setRefreshLayout(refreshLayout)
                    orgRankFragment.loadData(false)
                }

                2->{
                    val refreshLayout: SmartRefreshLayout = requireView().findViewById(R.id.refreshLayout)
                    researcherRankFragment.setCustomRefreshLayout(refreshLayout)
                    researcherRankFragment.requestData(false)
                }
            }
        }

        // The offset runs from 0 when the app bar is fully expanded to -totalScrollRange when it
        // is collapsed, so (-verticalOffset)/totalScrollRange is the collapsed fraction from 0 to
        // 1. For example, a range of 300 and an offset of -240 give 0.8.
        requireView().findViewById<AppBarLayout>(R.id.bl_org_top).addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if(appBarLayout!=null){
                // The background image fades out by the same rule as the expanded row below.
                requireView().findViewById<ImageView>(R.id.iv_rank_bg)?.apply {
                    this.setAlpha(1-(-verticalOffset).toFloat()/appBarLayout.totalScrollRange)
                }

                // The expanded row's alpha is 1 minus the collapsed fraction, so an offset of -240
                // out of 300 gives 0.2. Its buttons are enabled only while that alpha is at least
                // 0.8, which is the first fifth of the scroll range.
                requireView().findViewById<BLLinearLayout>(R.id.bl_top_table)?.apply {
                    this.setAlpha(1-(-verticalOffset).toFloat()/appBarLayout.totalScrollRange)
                    requireView().findViewById<BLTextView>(R.id.btv_tab_company).isEnabled = this.alpha >= 0.8f
                    requireView().findViewById<BLTextView>(R.id.btv_tab_org).isEnabled = this.alpha >= 0.8f
                    requireView().findViewById<BLTextView>(R.id.btv_tab_researcher).isEnabled = this.alpha >= 0.8f

                    // Alpha is exactly 1 only at offset 0, when the app bar is fully expanded. At
                    // that point the two pages that are not on screen have their lists scrolled to
                    // the top: the organization page through scrollToTop and the others through
                    // scrollListToTop.
                    if(this.alpha == 1f){
                        when(requireView().findViewById<ViewPager2>(R.id.vp).currentItem){
                            0->{
                                orgRankFragment.scrollToTop()
                                researcherRankFragment.scrollListToTop()
                            }
                            1->{
                                companyRankFragment.scrollListToTop()
                                researcherRankFragment.scrollListToTop()
                            }
                            2->{
                                companyRankFragment.scrollListToTop()
                                orgRankFragment.scrollToTop()
                            }
                        }
                    }
                }

                requireView().findViewById<ImageView>(R.id.iv_title)?.apply {
                    this.setAlpha((-verticalOffset).toFloat()/appBarLayout.totalScrollRange)
                }
                // The collapsed row and the title image fade in with the collapsed fraction
                // itself. At -240 out of 300 their alpha is 0.8, and the collapsed row's buttons
                // just become enabled. For fractions strictly between 0.2 and 0.8, neither row's
                // tab buttons are enabled.
                requireView().findViewById<BLLinearLayout>(R.id.bl_top_table_one)?.apply {
                    this.setAlpha((-verticalOffset).toFloat()/appBarLayout.totalScrollRange)
                    requireView().findViewById<BLTextView>(R.id.btv_tab_company_one).isEnabled = this.alpha >= 0.8f
                    requireView().findViewById<BLTextView>(R.id.btv_tab_org_one).isEnabled = this.alpha >= 0.8f
                    requireView().findViewById<BLTextView>(R.id.btv_tab_researcher_one).isEnabled = this.alpha >= 0.8f
                }

                // The company page is given the title image's alpha, which is the collapsed
                // fraction set just above.
                companyRankFragment.setTabAlpha(requireView().findViewById<ImageView>(R.id.iv_title).alpha)
            }
        })
    }

    /**
     * Applies tabIndex to the pager. In both rows it then paints the selected tab as dark text on
     * the white pill and gives the other tabs white text with no background. It also swaps the
     * three header images to the selected page's set. It needs the fragment's view to exist,
     * because view!! and requireView() throw when there is none.
     */
    fun notifyTabChanged(){
        // Setting currentItem fires onPageSelected, which returns at once because tabIndex already
        // equals the new position.
        view!!.findViewById<ViewPager2>(R.id.vp).currentItem = tabIndex

        // Built on first use with requireContext() and 13.5 dp corners; the same instance is then
        // set on both copies of the selected tab.
        if(tabBackground==null){
            tabBackground = DrawableCreator.Builder()
                .setCornersRadius(dpToPx((requireContext()),13.5f))
                .setSolidColor(Color.parseColor("#FFFFFF"))
                .build()
        }
        // The three branches follow the same pattern and differ only in which tab is selected and
        // which images are shown. An index outside 0..2 moves the pager but changes no styling.
        when(tabIndex){
            0->{
                requireView().findViewById<BLTextView>(R.id.btv_tab_company).setTextColor(Color.parseColor("#2B2B2B"))
                requireView().findViewById<BLTextView>(R.id.btv_tab_company_one).setTextColor(Color.parseColor("#2B2B2B"))
                requireView().findViewById<BLTextView>(R.id.btv_tab_org).setTextColor(Color.parseColor("#FFFFFF"))
                requireView().findViewById<BLTextView>(R.id.btv_tab_org_one).setTextColor(Color.parseColor("#FFFFFF"))
                requireView().findViewById<BLTextView>(R.id.btv_tab_researcher).setTextColor(Color.parseColor("#FFFFFF"))
                requireView().findViewById<BLTextView>(R.id.btv_tab_researcher_one).setTextColor(Color.parseColor("#FFFFFF"))

                requireView().findViewById<BLTextView>(R.id.btv_tab_company).background = tabBackground
                requireView().findViewById<BLTextView>(R.id.btv_tab_company_one).background = tabBackground
                requireView().findViewById<BLTextView>(R.id.btv_tab_org).background = null
                requireView().findViewById<BLTextView>(R.id.btv_tab_org_one).background = null
                requireView().findViewById<BLTextView>(R.id.btv_tab_researcher).background = null
                requireView().findViewById<BLTextView>(R.id.btv_tab_researcher_one).background = null

                requireView().findViewById<ImageView>(R.id.iv_rank_bg).setImageResource(R.mipmap.icon_rank_bg_company)
                requireView().findViewById<ImageView>(R.id.iv_rank_bg_one).setImageResource(R.mipmap.icon_rank_bg_company_one)
                requireView().findViewById<ImageView>(R.id.iv_title).setImageResource(R.mipmap.icon_rank_bg_company_title)
            }
            1->{
                requireView().findViewById<BLTextView>(R.id.btv_tab_company).setTextColor(Color.parseColor("#FFFFFF"))
                requireView().findViewById<BLTextView>(R.id.btv_tab_company_one).setTextColor(Color.parseColor("#FFFFFF"))
                requireView().findViewById<BLTextView>(R.id.btv_tab_org).setTextColor(Color.parseColor("#2B2B2B"))
                requireView().findViewById<BLTextView>(R.id.btv_tab_org_one).setTextColor(Color.parseColor("#2B2B2B"))
                requireView().findViewById<BLTextView>(R.id.btv_tab_researcher).setTextColor(Color.parseColor("#FFFFFF"))
                requireView().findViewById<BLTextView>(R.id.btv_tab_researcher_one).setTextColor(Color.parseColor("#FFFFFF"))

                requireView().findViewById<BLTextView>(R.id.btv_tab_company).background = null
                requireView().findViewById<BLTextView>(R.id.btv_tab_company_one).background = null
                requireView().findViewById<BLTextView>(R.id.btv_tab_org).background = tabBackground
                requireView().findViewById<BLTextView>(R.id.btv_tab_org_one).background = tabBackground
                requireView().findViewById<BLTextView>(R.id.btv_tab_researcher).background = null
                requireView().findViewById<BLTextView>(R.id.btv_tab_researcher_one).background = null

                requireView().findViewById<ImageView>(R.id.iv_rank_bg).setImageResource(R.mipmap.icon_rank_bg_org)
                requireView().findViewById<ImageView>(R.id.iv_rank_bg_one).setImageResource(R.mipmap.icon_rank_bg_org_one)
                requireView().findViewById<ImageView>(R.id.iv_title).setImageResource(R.mipmap.icon_rank_bg_org_title)
            }
            2->{
                requireView().findViewById<BLTextView>(R.id.btv_tab_company).setTextColor(Color.parseColor("#FFFFFF"))
                requireView().findViewById<BLTextView>(R.id.btv_tab_company_one).setTextColor(Color.parseColor("#FFFFFF"))
                requireView().findViewById<BLTextView>(R.id.btv_tab_org).setTextColor(Color.parseColor("#FFFFFF"))
                requireView().findViewById<BLTextView>(R.id.btv_tab_org_one).setTextColor(Color.parseColor("#FFFFFF"))
                requireView().findViewById<BLTextView>(R.id.btv_tab_researcher).setTextColor(Color.parseColor("#2B2B2B"))
                requireView().findViewById<BLTextView>(R.id.btv_tab_researcher_one).setTextColor(Color.parseColor("#2B2B2B"))

                requireView().findViewById<BLTextView>(R.id.btv_tab_company).background = null
                requireView().findViewById<BLTextView>(R.id.btv_tab_company_one).background = null
                requireView().findViewById<BLTextView>(R.id.btv_tab_org).background = null
                requireView().findViewById<BLTextView>(R.id.btv_tab_org_one).background = null
                requireView().findViewById<BLTextView>(R.id.btv_tab_researcher).background = tabBackground
                requireView().findViewById<BLTextView>(R.id.btv_tab_researcher_one).background = tabBackground

                requireView().findViewById<ImageView>(R.id.iv_rank_bg).setImageResource(R.mipmap.icon_rank_bg_researcher)
                requireView().findViewById<ImageView>(R.id.iv_rank_bg_one).setImageResource(R.mipmap.icon_rank_bg_researcher_one)
                requireView().findViewById<ImageView>(R.id.iv_title).setImageResource(R.mipmap.icon_rank_bg_researcher_title)
            }
        }
    }
}
