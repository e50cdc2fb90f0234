/*
 * A full-screen popup that lists the user's organizations or companies and reports which one the
 * user picks. The constructor inflates the layout, titles it from orgType, and hands the list to
 * an adapter whose click callback passes the chosen entry to onSelect and then dismisses the
 * popup.
 */
package app.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.popup2.BasePopupWindow
import com.sollanix.application.R
import com.sollanix.application.bean.OrgCompanyDtoBean
import com.sollanix.application.view.popwin.ToolsOrgSelectAdapter

/**
 * 切换机构或企业的弹窗
 */
class OrgSelectPopup(
    private val orgType: Int,
    private val context: Context,
    nickName: String?,
    orgs: MutableList<OrgCompanyDtoBean>,
    onSelect: (OrgCompanyDtoBean) -> Unit
) : BasePopupWindow(
    WindowManager.LayoutParams.MATCH_PARENT,
    WindowManager.LayoutParams.MATCH_PARENT
) {

    init {
        val view = LayoutInflater.from(context).inflate(
            R.layout.popwindow_select_org,
            null
        )
        val rcv = view.findViewById<RecyclerView>(R.id.rv_my_orgs)
        view.findViewById<TextView>(R.id.tv_top_title).apply {
            // An orgType of 0 gives the organization title; any other value, including 1 or a
            // negative number, gives the company title.
            text = if (orgType == 0) "切换机构" else "切换企业"
        }
        rcv.layoutManager = LinearLayoutManager(context)
        // orgType, orgs and nickName go to the adapter unchanged. onSelect runs before dismiss(),
        // so the caller gets the selection while the popup is still open.
        val adapter = ToolsOrgSelectAdapter(orgType, orgs, nickName){company->
            onSelect(company)
            dismiss()
        }
        rcv.adapter = adapter
        contentView = view
    }
}
