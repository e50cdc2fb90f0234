/*
 * Shows a popup of search filter options as a grid and passes the tapped option back to the
 * caller. The init block sets the inflated layout as content before initView runs, because
 * initView reads contentView for the title, the grid and the adapter. The type code picks the
 * title, and choseStr and threeColumns go on to DocSearchPopAdapter. A tap looks up the adapter
 * item at that position, hands it to onChoseClick, then closes the popup.
 */
package app.popup

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.popup2.BasePopupWindow
import com.sollanix.application.R
import com.sollanix.application.bean.DocSearchTypeBean
import com.sollanix.application.ui.document.search.DocSearchPopAdapter

/**
 * 搜索文档数据筛选popwindow
 * type 1，排序
 * 2，分类
 * 3，格式
 * 4，页数
 */
class DocSearchPopWindow(
    private val context: Context,
    val type: Int,
    val docSearchTypes: List<DocSearchTypeBean>,
    val choseStr: String = "",
    private val onChoseClick: (DocSearchTypeBean) -> Unit,
    val threeColumns: Boolean = false
) : BasePopupWindow(-1, -2) {

    init {
        val contentView =
            LayoutInflater.from(context).inflate(R.layout.popwindow_doc_search, null)
        setContentView(contentView)

        initView()
    }

    private fun initView() {
        contentView.findViewById<RecyclerView>(R.id.rv_doc_pop).run {
            // The grid has 3 columns when threeColumns is true, otherwise 4, so a list of 10
            // options fills 4 rows or 3 rows.
            layoutManager = GridLayoutManager(this@DocSearchPopWindow.context, if (threeColumns) 3 else 4)
        }

        // A type outside 1 to 4 matches no branch, so the title keeps whatever text the layout
        // gives it.
        when (type) {
            1 -> {
                contentView.findViewById<TextView>(R.id.tv_title).run {
                    text = "排序"
                }
            }
            2 -> {
                contentView.findViewById<TextView>(R.id.tv_title).run {
                    text = "分类"
                }
            }
            3 -> {
                contentView.findViewById<TextView>(R.id.tv_title).run {
                    text = "格式"
                }
            }
            4 -> {
                contentView.findViewById<TextView>(R.id.tv_title).run {
                    text = "页数"
                }
            }
        }

        //适配器
        val adapter = DocSearchPopAdapter(docSearchTypes, choseStr, threeColumns)
        contentView.findViewById<RecyclerView>(R.id.rv_doc_pop).run {
            setAdapter(adapter)
        }


        //点击事件
        adapter.setOnItemClickListener { _, position ->
            adapter.items?.let { items ->
                items[position]?.let { item ->
                    onChoseClick(item)
                    // The popup closes only after the callback, and only when both the item list
                    // and the item at that position are non-null.
                    dismiss()
                }
            }
        }


    }


}
