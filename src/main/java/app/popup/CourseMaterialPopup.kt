/*
 * Shows a popup that lists a course material bean's pages a few at a time, inside a refreshable
 * list with a title, an optional download button and a close button. The page list is read once
 * from the bean when the popup is built. Refresh and load-more only change shownCount and then
 * call showPages again, so both listeners and showPages share that counter. When hideContent is
 * true, the list stays empty, the download button is hidden and no refresh or load-more listeners
 * are attached.
 */
package app.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.popup2.BasePopupWindow
import com.sollanix.application.R
import com.sollanix.application.bean.CourseMaterialBean
import com.sollanix.application.bean.CourseMaterialPageBean
import com.sollanix.application.bean.MediaBean
import com.sollanix.application.view.popwin.MaterialAdapter
import com.sollanix.lylib.common.setOnSingleClick
import com.noober.background.view.BLTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class CourseMaterialPopup(
    private val context: Context,
    hideContent: Boolean,
    materialBean: CourseMaterialBean,
    val onItemClick: (List<MediaBean>, Int) -> Unit,
    val onDownload: (CourseMaterialBean) -> Unit,
) : BasePopupWindow(-1, -1) {

    /**
     * The adapter's item clicks are passed straight to onItemClick with the same media list and
     * position.
     */
    private val adapter = MaterialAdapter(mutableListOf()) { mediaList, pos ->
        onItemClick.invoke(mediaList, pos)
    }
    /**
     * Number of pages handed to the adapter. It starts at 2, goes back to 2 on refresh and grows
     * by 2 on each load-more. It can grow larger than the page count, and take() then simply
     * returns every page.
     */
    private var shownCount = 2
    private var totalCount = 0

    init {
        setContentView(LayoutInflater.from(context).inflate(R.layout.popwindow_college_material, null))
        contentView.findViewById<TextView>(R.id.tv_pop_title).text = materialBean.name
        val rv = contentView.findViewById<RecyclerView>(R.id.rv_material_pop)
        rv.adapter = adapter

        // Here showEmpty is false and the source is empty, so this branch shows no pages.
        if (hideContent) {
            adapter.showEmpty = false
            contentView.findViewById<BLTextView>(R.id.tv_download_pop).visibility = View.GONE
            adapter.setSource(mutableListOf())
        } else {
            adapter.showEmpty = true
            val download = contentView.findViewById<BLTextView>(R.id.tv_download_pop)
            // Download shows only when userPrivilege is exactly 1. A null privilege hides
            // it.
            download.visibility =
                if (materialBean.userPrivilege == 1) View.VISIBLE else View.GONE

            val refresh = contentView.findViewById<SmartRefreshLayout>(R.id.srf_material_pop)
            refresh.setEnableAutoLoadMore(true)
            refresh.setEnableRefresh(true)

            val pages = materialBean.courseMaterialPages
            totalCount = pages?.size ?: 0
            showPages(pages)

            // 刷新
            refresh.setOnRefreshListener { 
                // Refresh reuses the pages list captured at build time, so it brings back no new
                // data and only shrinks the view back to the first two pages.
                shownCount = 2
                showPages(pages)
            }
            
            // 加载更多
            refresh.setOnLoadMoreListener { 
                // With 5 pages, shownCount goes from 2 to 4 to 6. At 6, take() returns all 5 pages
                // and load-more is switched off.
                shownCount += 2
                showPages(pages)
            }

            val tv = contentView.findViewById<BLTextView>(R.id.tv_download_pop)
            tv.setOnSingleClick { onDownload.invoke(materialBean) }
        }

        // The close button is bound in both branches, so the popup can always be dismissed.
        contentView.findViewById<ImageView>(R.id.iv_close).setOnSingleClick { dismiss() }
    }

    /**
     * Shows the first shownCount pages and toggles load-more. It is called once during init and
     * again from each listener.
     */
    private fun showPages(pages: List<CourseMaterialPageBean>?) {
        // Null and empty page lists both clear the adapter and pass false to setEnableLoadMore.
        if (pages.isNullOrEmpty()) {
            adapter.setSource(mutableListOf())
            contentView.findViewById<SmartRefreshLayout>(R.id.srf_material_pop)?.setEnableLoadMore(false)
        } else {
            val items = pages.take(shownCount)
            adapter.setSource(items as MutableList<CourseMaterialPageBean>)
            // setEnableLoadMore gets true only while pages remain hidden. With 5 pages and
            // shownCount 6, 5 > 6 is false.
            contentView.findViewById<SmartRefreshLayout>(R.id.srf_material_pop)?.setEnableLoadMore(pages.size > shownCount)
        }
        // Both finish calls run on every path, including an empty list, so a pending refresh or
        // load-more indicator always stops.
        contentView.findViewById<SmartRefreshLayout>(R.id.srf_material_pop)?.finishRefresh()
        contentView.findViewById<SmartRefreshLayout>(R.id.srf_material_pop)?.finishLoadMore()
    }
}
