/*
 * Full-screen multi-select list of OrgCooperation items shown through CalroNexResultAdapter, with
 * a select-all checkbox and a count of selected ids. Apply passes the selected ids to onApply only
 * when at least one is chosen; cancel just dismisses, and the adapter's empty-state callback
 * dismisses and then calls onEmptyClick. refreshData replaces the list in place and re-applies the
 * checkbox state, so it relies on initView having already created the adapter.
 */
package app.popup

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.popup2.BasePopupWindow
import app.util.showToast
import views.ViewFinder
import com.sollanix.application.R
import com.sollanix.application.bean.OrgCooperation
import com.sollanix.application.ui.tools.person.calroNex.CalroNexResultAdapter
import com.sollanix.lylib.common.setColorClickSpan
import com.sollanix.lylib.common.singleClick
import com.noober.background.view.BLTextView

/**
 * 选择机构
 */
class SelectOrgPopWindow(
    private val context: Context,
    private val dataList: MutableList<OrgCooperation>,
    val onApply: (List<String>) -> Unit,
    val onEmptyClick: () -> Unit,
) :
    BasePopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) {

    /**
     * Assigned in initView during init, before any caller can reach refreshData.
     */
    lateinit var adapter: CalroNexResultAdapter

    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_select_org_list, null)

        initView()
    }

    fun initView() {
        val emptyNode = SpannableStringBuilder()
            .append("初筛名单中暂无未调研的机构哦")
            .append("\n\n")
            .append("您可能已发起过调研申请，或机构已报名本项目")
            .append("\n\n")
            .append("管理初筛名单>")
        // The clickable span covers the last 7 characters, exactly the length of 管理初筛名单> (six
        // characters plus >), so changing that text means changing this count; the span's own
        // click handler is empty.
        emptyNode.setColorClickSpan(emptyNode.length - 7, emptyNode.length, "#E0701B") {}
        //适配器
        adapter = CalroNexResultAdapter(
            true,
            R.mipmap.icon_empty_discuss,
            emptyNode
        ) {
            dismiss()
            onEmptyClick.invoke()
        }
        // toMutableList hands the adapter a copy, so later changes to dataList reach it only
        // through another setSource call, as refreshData does.
        adapter.setSource(dataList.toMutableList())
        //机构点击事件
        adapter.setItemCheckListener {
            ViewFinder.find(contentView, R.id.tv_top_content, TextView::class.java)
                .text = "${adapter.selectedIds.size}"
        }
        //全选事件
        adapter.setupSelectAll(
            ViewFinder.find(contentView, R.id.cb_select, CheckBox::class.java), true
        )
        ViewFinder.find(contentView, R.id.rcv, RecyclerView::class.java).layoutManager =
            LinearLayoutManager(context)
        ViewFinder.find(contentView, R.id.rcv, RecyclerView::class.java).adapter = adapter

        ViewFinder.find(contentView, R.id.btv_cancle, BLTextView::class.java).singleClick {
            dismiss()
        }
        //应用
        ViewFinder.find(contentView, R.id.btv_apply, BLTextView::class.java).singleClick {
            // An empty selection keeps the popup open with a toast instead of calling onApply with
            // an empty list.
            if (adapter.selectedIds.size == 0) {
                showToast("请至少选择一个机构")
                return@singleClick
            }
            dismiss()
            onApply.invoke(adapter.selectedIds)
        }

    }

    /**
     * 刷新数据
     */
    fun refreshData(sourceData: List<OrgCooperation>?) {
        dataList.clear()
        // A null sourceData just leaves the list empty.
        sourceData?.let {
            dataList.addAll(sourceData)
        }
        adapter.setSource(dataList.toMutableList())
        // Passes the checkbox's current checked state to selectAll, so the new items follow
        // whatever select-all state the user left.
        adapter.selectAll(
            ViewFinder.find(contentView, R.id.cb_select, CheckBox::class.java)
                .isChecked
        )
        ViewFinder.find(
            contentView,
            R.id.cl_top_content,
            ConstraintLayout::class.java
        ).visibility = if (dataList.size > 0) View.VISIBLE else View.GONE

        ViewFinder.find(contentView, R.id.tv_top_content, TextView::class.java)
            .text = "${adapter.selectedIds.size}"
    }
}
