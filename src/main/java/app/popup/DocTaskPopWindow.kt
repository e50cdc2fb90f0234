/*
 * Shows a full-screen list of document tasks from taskList and reports a completion tap back
 * through onCompleteClick. Rows are drawn by MineDocTaskAdapter over the list passed in. Row 0
 * never completes anything and only shows a toast about uploading elsewhere. Any other row fires
 * the callback and closes the popup, but only while that row's item has isFinish equal to false.
 */
package app.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.popup2.BasePopupWindow
import app.util.ToastUtils
import com.sollanix.application.R
import com.sollanix.application.bean.DocTaskBean
import com.sollanix.application.ui.document.mine.MineDocTaskAdapter
import com.sollanix.lylib.common.clickWithDebounce
import com.noober.background.view.BLConstraintLayout

class DocTaskPopWindow(
    private val context: Context,
    private val taskList: MutableList<DocTaskBean>,
    private val onCompleteClick: () -> Unit,
) : BasePopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) {
    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_doc_coupon, null)
        initView()
    }

    private fun initView() {
        contentView.findViewById<RecyclerView>(R.id.rv_task).layoutManager = LinearLayoutManager(context)
        val adapter = MineDocTaskAdapter(taskList)
        contentView.findViewById<RecyclerView>(R.id.rv_task).adapter = adapter
        // Position 0 is handled first, whatever the isFinish value of its item.
        adapter.setOnItemClickListener { view, position ->
            when(position) {
                0 -> ToastUtils.showToast("请前往Web端【个人中心-我的文库】中进行文档上传")
                else -> {
                    // If getItems() returns null, the chain gives null == false, which is false,
                    // so the tap is ignored. For example, a row at position 2 with isFinish true
                    // also gives false, and the popup stays open without calling the callback.
                    val canClick = adapter.getItems()?.get(position)?.isFinish==false
                    if (canClick) {
                        onCompleteClick.invoke()
                        dismiss()
                    }
                }
            }
        }
        // Consume clicks on the bottom panel
        contentView.findViewById<BLConstraintLayout>(R.id.v_bottom_bg).clickWithDebounce {

        }
        // Cancel closes the popup without notifying onCompleteClick.
        contentView.findViewById<TextView>(R.id.tv_cancel).clickWithDebounce {
            dismiss()
        }
    }
}
