/*
 * Data-binding adapters for two jobs: showing an "@name" mention in a TextView, and setting up a
 * RecyclerView as a three-column staggered grid of photos or videos. The grid adapter hides the
 * list when there is no media and forwards finger-up events to the parent view's click.
 */
package app.adapter2

import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.sollanix.application.bean.Enterprise
import com.sollanix.application.bean.MediaBean
import com.sollanix.application.ui.home.recommend.PhotoOrVideoAdapter

object BindingAdapters {

    @BindingAdapter("askTo")
    @JvmStatic
    fun bindAskTo(view: TextView, list: List<Enterprise?>?) {
        // 只取最后一项：非空时为 "@名称"，空项时为 ""
        val builder = list?.fold("") { _, e -> if (e == null) "" else "@${e.name}" }
        // When list is null, builder is null and the text is set to null.
        view.text = builder
    }

    /**
     * With requireAll = false, any of the three attributes may be left out, and a missing Boolean
     * arrives as null.
     */
    @BindingAdapter(value = ["galleryShow2", "isShowAll", "isVisible"], requireAll = false)
    @JvmStatic
    fun bindGalleryShow(
        view: RecyclerView,
        list: List<MediaBean>?,
        isShowAll: Boolean?,
        isVisible: Boolean?
    ) {
        view.isNestedScrollingEnabled = false
        if (list == null || list.isEmpty()) {
            view.visibility = View.GONE
            return
        }
        // A null isVisible counts as visible, so only an explicit false hides a non-empty grid.
        view.visibility = if (isVisible != false) View.VISIBLE else View.GONE
        view.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        // A null isShowAll is passed as false.
        view.adapter = PhotoOrVideoAdapter(list, isShowAll == true)
        if (view.parent is View) {
            // The listener is set again on every rebind, and every ACTION_UP fires the parent's
            // click, including the one that ends a scroll.
            view.setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    (view.parent as View).performClick() // 调用父视图的 performClick
                }
                false // 让事件继续传递到 RecyclerView
            }
        }
    }

}
