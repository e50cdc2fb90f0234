/*
 * Builds a college home screen with a banner carousel, a free-course list and a recommended-course
 * list. All three are reloaded together by loadCourses on first setup, on the base class's
 * loadData and on pull-to-refresh. Banners come from HomeViewModel and the course lists from
 * CollegeHomeViewModel. Each arrives through an observed result whose observer fills the banner or
 * an adapter and ends the refresh spinner. Taps on items, titles and "more" links navigate through
 * navController, passing either a course id or a search type in the bundle.
 */
package com.sollanix.application.ui.tools.college.home

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.sollanix.application.R
import com.sollanix.application.bean.BannerBean
import com.sollanix.application.databinding.FragmentCollegeHomeBinding
import com.sollanix.application.ui.base.BaseLoadBindingFragment
import com.sollanix.application.ui.home.HomeViewModel
import com.sollanix.lylib.common.onClick
import com.sollanix.lylib.common.onViewsClick
import com.stx.xhb.androidx.XBanner
import app.file.MediaUtils
import app.file.NavigationHelper
import app.util.loadCircleUrl
import kotlinx.android.synthetic.main.fragment_college_home.*
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.api.RefreshLayout

class CollegeHomeFragment : BaseLoadBindingFragment<FragmentCollegeHomeBinding, CollegeHomeViewModel>(),
    OnRefreshListener {

    /**
     * Both adapters start empty and are filled only by the observers in observeViewModel through
     * setSource; the item click handlers read ids back from these same lists.
     */
    private val freeCourseAdapter = CollegeAdapter(mutableListOf())
    private val recommendCourseAdapter = CollegeAdapter(mutableListOf())

    /**
     * Created on first access and scoped to this fragment through ViewModelProvider(this), so its
     * banner state belongs to this fragment's own instance.
     */
    val homeViewModel by lazy {
        ViewModelProvider(this)[HomeViewModel::class.java]
    }

    override fun getLayoutId(): Int? {
        return R.layout.fragment_college_home
    }

    /**
     * Observers are attached before the first loadCourses call so that the first responses already
     * have listeners to reach the views.
     */
    override fun initData(bundle: Bundle?) {
        initClickListeners()
        srf_collegeHome.setOnRefreshListener(this)
        rv_free.adapter = freeCourseAdapter
        rv_recommend.adapter = recommendCourseAdapter
        freeCourseAdapter.setOnItemClickListener { view, i ->
            val id = freeCourseAdapter.getItems()?.get(i)?.id
            navController.navigate(
                R.id.collegeDetailFragment,
                Bundle().apply {
                    putString("bundle_college_course_id", id)
                }
            )
        }
        // Same navigation as the free list, but the id is read from the recommended adapter's
        // items at the tapped position.
        recommendCourseAdapter.setOnItemClickListener { view, i ->
            val id = recommendCourseAdapter.getItems()?.get(i)?.id
            navController.navigate(
                R.id.collegeDetailFragment,
                Bundle().apply {
                    putString("bundle_college_course_id", id)
                }
            )
        }
        observeViewModel()
        loadCourses()
    }

    /**
     * The base class's loading state is shown over the refresh layout, which wraps the whole
     * content.
     */
    override fun getLoadingTargetId(): Int? {
        return R.id.srf_collegeHome
    }

    override fun loadData() {
        loadCourses()
    }

    /**
     * Reruns the same three loads; every observer calls finishRefresh, so the spinner stops on
     * whichever of the three responses arrives first.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadCourses()
    }

    override fun initViewModel(): CollegeHomeViewModel {
        return ViewModelProvider(this).get(CollegeHomeViewModel::class.java)
    }

    /**
     * Banners are requested with argument 4, while both course loads use the view model's default
     * takeCount of 3.
     */
    fun loadCourses() {
        homeViewModel.loadBanners(4)
        viewModel.loadFreeCourses()
        viewModel.loadQualityCourses()
    }

    fun initClickListeners() {
        tv_title_my
            .onClick {
                navController.navigate(R.id.mineCollegeFragment)
            }
        tv_college_search
            .onClick {
                navController.navigate(R.id.collegeSearchFragment)
            }
        // The text and its arrow share one handler; search type 1 opens the search for the free
        // list, and 2 below opens it for the recommended list.
        onViewsClick(
            tv_free_more,
            iv_free_arrow
        ) {
            navController.navigate(
                R.id.collegeSearchFragment,
                Bundle().apply {
                    putInt("BUNDLE_KEY_DOC_SEARCH_TYPE", 1)
                }
            )
        }
        onViewsClick(
            tv_recommend_more,
            iv_recommend_arrow
        ) {
            navController.navigate(
                R.id.collegeSearchFragment,
                Bundle().apply {
                    putInt("BUNDLE_KEY_DOC_SEARCH_TYPE", 2)
                }
            )
        }
    }

    fun observeViewModel() {
        homeViewModel.getBanners().observe(this) { banners ->
            srf_collegeHome?.finishRefresh()
            // A single banner hides the indicator dots and turns off auto-play: size 1 gives
            // false, size 3 gives true, and size 0 gives true but the banner is hidden on the next
            // lines.
            xbanner.setPointsIsVisible(banners.size != 1)
            xbanner.setAutoPlayAble(banners.size != 1)
            xbanner.isVisible = banners.isNotEmpty()
            v_banner.isVisible = banners.isNotEmpty()
            if (banners.isNotEmpty()) {
                // Each page view is cast to ImageView and each model to BannerBean, whose imgPath
                // becomes a full URL through MediaUtils.buildMediaUrl.
                xbanner
                    .loadImage { banner: XBanner?, model: Any?, view: View?, position: Int ->
                        (view as ImageView).loadCircleUrl(
                            requireContext(),
                            MediaUtils.buildMediaUrl((model as BannerBean).imgPath),
                            placeholder = R.mipmap.ic_banner_placeholder
                        )
                    }
                xbanner.setBannerData(banners)
                // A tap passes the tapped BannerBean to NavigationHelper, which decides where it
                // leads.
                xbanner
                    .setOnItemClickListener { banner: XBanner?, model: Any?, view: View?, position: Int ->
                        NavigationHelper.navigateToBanner(this, model as BannerBean)
                    }
            }
        }

        // Each list update also ends a running refresh, just as the banner observer does.
        viewModel.freeCourses.observe(this) { courses ->
            srf_collegeHome?.finishRefresh()
            freeCourseAdapter.setSource(courses)
        }

        viewModel.recommendCourses.observe(this) { courses ->
            srf_collegeHome?.finishRefresh()
            recommendCourseAdapter.setSource(courses)
        }
    }

}
