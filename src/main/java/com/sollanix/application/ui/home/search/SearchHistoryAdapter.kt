/*
 * Shows saved search history entries, at most three by default and up to ten after
 * expandVisibleLimit, even if the list holds more. Tapping an entry's text posts a SearchEvent
 * with that text on the default EventBus. Tapping delete calls onDelete, removes the entry,
 * redraws the list and calls onEmpty once nothing is left. The list is the caller's own mutable
 * list: getHistory returns it as is, and deletes and replaceHistory change it in place.
 */
package com.sollanix.application.ui.home.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.SearchHistory
import com.sollanix.application.bean.event.SearchEvent
import com.sollanix.lylib.common.clickWithDebounce
import org.greenrobot.eventbus.EventBus

/**
 * 历史适配器类，用于管理历史项的显示和交互。
 *
 * @property context 上下文对象
 * @property list 历史项列表
 * @property onDelete 删除历史项的回调函数
 * @property onEmpty 历史项清空时的回调函数
 */
class SearchHistoryAdapter(
    private val context: Context,
    private val list: MutableList<SearchHistory>,
    private val onDelete: (SearchHistory) -> Unit,
    private val onEmpty: () -> Unit
) : RecyclerView.Adapter<SearchHistoryAdapter.MyViewHolder>() {

    /**
     * Cap on the number of visible rows; getItemCount returns the smaller of this and the list
     * size.
     */
    private var maxVisibleCount = 3  // 默认最多展示3条记录

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mTvHistory: TextView = itemView.findViewById(R.id.tv_history)  // 历史项文本
        val mBtDel: ImageButton = itemView.findViewById(R.id.bt_delete)  // 删除按钮
    }

    /**
     * 获取当前历史项列表。
     *
     * @return 当前历史项列表
     */
    fun getHistory(): MutableList<SearchHistory> {
        return list
    }

    /**
     * 绑定数据到ViewHolder。
     *
     * @param holder 视图持有者
     * @param position 项目位置
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.mTvHistory.text = list[position].text  // 设置历史项文本
        holder.mBtDel.clickWithDebounce  {
            // 删除项目
            onDelete(getHistory()[position])
            getHistory().removeAt(position)
            notifyDataSetChanged()
            if (getHistory().isEmpty()) {
                onEmpty()
            }
        }
        holder.mTvHistory.clickWithDebounce {
            // Posting on the default bus reaches any registered SearchEvent subscriber; this
            // adapter does not run a search itself.
            EventBus.getDefault().post(SearchEvent(getHistory()[position].text, true))
        }
    }

    /**
     * 获取项目总数。
     *
     * @return 项目总数
     */
    override fun getItemCount(): Int {
        // With five entries and the default cap of 3, three rows show; with two entries, both
        // show.
        return if (list.size <= maxVisibleCount) {
            list.size
        } else {
            maxVisibleCount
        }
    }

    /**
     * 创建ViewHolder。
     *
     * @param parent 父视图组
     * @param viewType 视图类型
     * @return 视图持有者
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_search_history, parent, false)
        return MyViewHolder(itemView)
    }
    /**
     * 更新适配器全部数据
     * @param newList List<SearchHistory>
     */
    fun replaceHistory(newList: List<SearchHistory>) {
        // It clears and refills the same list object, so anyone holding getHistory()'s result sees
        // the new entries.
        list.clear()
        list.addAll(newList)
        notifyDataSetChanged()
    }

    fun expandVisibleLimit() {
        // This raises the cap to a fixed 10, and nothing here lowers it back to 3.
        maxVisibleCount = 10
        notifyDataSetChanged()
    }
}
