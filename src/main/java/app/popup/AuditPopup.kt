/*
 * Shows a full-screen review dialog for a pending member, where the reviewer switches between
 * accept and refuse, picks permissions in a two-column list, and saves. The accept/refuse state
 * lives in a local flag captured by the two button listeners. The selection lives in the adapter:
 * the select-all box writes it, and the adapter's callback reports back into the box. Saving
 * closes the popup and hands both the flag and a copy of the selected items to onSave.
 */
package app.popup

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.popup2.BasePopupWindow
import app.util.CommonUtils
import com.lljjcoder.widget.RecycleViewDividerForList
import com.sollanix.application.R
import com.sollanix.application.bean.OrgCompanyPermissionBean
import com.sollanix.application.view.popwin.PopPermissionAuditAdapter
import com.sollanix.lylib.common.setOnSingleClick
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLButton

class AuditPopup(
    private val context: Context,
    private val permissions: MutableList<OrgCompanyPermissionBean>,
    private val type: Int,
    onSave: (
        isAccept: Boolean,
        selectedPermission: MutableList<OrgCompanyPermissionBean>
    ) -> Unit
) : BasePopupWindow(
    WindowManager.LayoutParams.MATCH_PARENT,
    WindowManager.LayoutParams.MATCH_PARENT
) {
    /**
     * Assigned in init before any listener that reads it can run, so this lateinit is always set
     * when used.
     */
    private lateinit var adapter: PopPermissionAuditAdapter

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.popwindow_audit, null)
        // The prompt's noun depends on type: 0 gives the 机构 wording and any other value gives the
        // 企业 wording. The refusal note below follows the same rule.
        view.findViewById<TextView>(R.id.tv_content).text =
            "请核实该用户的身份，审核通过后该用户将加入本${if (type == 0) "机构" else "企业"}，您可为他分配各模块管理权限"
        view.findViewById<TextView>(R.id.tv_org_refused).text =
            "该用户将不会加入本${if (type == 0) "机构" else "企业"}"
        val tvSave = view.findViewById<TextView>(R.id.tv_save)
        val btAuditAccept = view.findViewById<BLButton>(R.id.bt_audit_accept)
        val btAuditRefused = view.findViewById<BLButton>(R.id.bt_audit_refused)
        val rcvPermission = view.findViewById<RecyclerView>(R.id.rcv)
        val clRefused = view.findViewById<LinearLayout>(R.id.cl_refused)
        val cbAll = view.findViewById<CheckBox>(R.id.cb_all)
        val llAudit = view.findViewById<LinearLayout>(R.id.ll_audit_content)
        rcvPermission.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        rcvPermission.addItemDecoration(RecycleViewDividerForList(context, LinearLayoutManager.HORIZONTAL, 1,Color.parseColor("#F7F7F7")))
        // The adapter gets a copy of the list, so adding or removing items there leaves the
        // caller's list as it was. Its boolean callback sets the select-all box's checked state.
        adapter =
            PopPermissionAuditAdapter(0, permissions.toMutableList(), true) {
                cbAll.isChecked = it
            }
        rcvPermission.adapter = adapter
        // Starts in the accept state. Each button handler reads this flag and returns early when
        // it already matches, so a repeated tap on the same button changes nothing.
        var isAccept = true
        // Both rounded backgrounds are built once here and swapped between the two buttons on
        // every toggle, instead of being rebuilt per tap.
        val ellipsizeColor = DrawableCreator.Builder()
            .setCornersRadius(CommonUtils.dpToPx(context,13.5f))
            .setSolidColor(Color.parseColor("#F9F0E9"))
            .build()
        val cccColor = DrawableCreator.Builder()
            .setCornersRadius(CommonUtils.dpToPx(context,13.5f))
            .setSolidColor(Color.parseColor("#F5F5F5"))
            .build()
        // Rebuilds the selection from scratch. Every shown item's granted flag takes the box's
        // state, and the selection is refilled with all shown items only when the box is checked,
        // so unchecking leaves it empty.
        cbAll.setOnClickListener {
            adapter.selectedList.clear()
            adapter.displayList.forEach {
                it.granted = cbAll.isChecked
            }
            if (cbAll.isChecked)
                adapter.selectedList.addAll(adapter.displayList)
            adapter.notifyDataSetChanged()
        }
        btAuditAccept.setOnClickListener {
            if (isAccept) {
                return@setOnClickListener
            }
            isAccept = true
            btAuditAccept.setTextColor(context.getColor(R.color.ellipsize))
            btAuditRefused.setTextColor(context.getColor(R.color.cccccc))
            btAuditAccept.background = ellipsizeColor
            btAuditRefused.background = cccColor
            // Accepting shows the permission area and hides the refusal note; refusing does the
            // reverse.
            llAudit.visibility = View.VISIBLE
            clRefused.visibility = View.GONE
        }
        btAuditRefused.setOnClickListener {
            if (!isAccept) {
                return@setOnClickListener
            }
            isAccept = false
            btAuditAccept.setTextColor(context.getColor(R.color.cccccc))
            btAuditRefused.setTextColor(context.getColor(R.color.ellipsize))
            btAuditAccept.background = cccColor
            btAuditRefused.background = ellipsizeColor
            llAudit.visibility = View.GONE
            clRefused.visibility = View.VISIBLE
        }
        // The popup is dismissed before onSave runs. The selected items are copied and sent even
        // in the refuse state, so a receiver that only wants them on accept has to check isAccept.
        tvSave.setOnSingleClick {
            this.dismiss()
            onSave(isAccept,adapter.getSelectedItems().toMutableList())
        }
        this.contentView = view
    }
}
