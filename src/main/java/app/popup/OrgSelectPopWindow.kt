/*
 * Presents a titled, full-screen list of permission beans and hands the tapped one back through
 * onClick. The adapter is created over an empty list in the given mode and is then filled with
 * list. A row tap dismisses the popup first and then delivers the bean. A click on the root view
 * also dismisses.
 */
package app.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.popup2.BasePopupWindow
import com.sollanix.application.R
import com.sollanix.application.bean.VelneRexPermissionBean
import com.sollanix.application.ui.tools.person.project.SearchCompanyOrgPopWindowAdapter
import com.sollanix.lylib.common.clickWithDebounce

class OrgSelectPopWindow(
    private val context: Context,
    private val list: MutableList<VelneRexPermissionBean>,
    private var title: String,
    private var mode: Int,
    val onClick: (VelneRexPermissionBean) -> Unit,
) : BasePopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) {
    /**
     * Assigned inside initView during init, so it is set before the constructor returns.
     */
    private lateinit var adapter: SearchCompanyOrgPopWindowAdapter

    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_select_org, null)
        initView()
    }

    private fun initView() {
        contentView.findViewById<TextView>(R.id.tv_top_title).text = title
        contentView.clickWithDebounce { dismiss() }
        // The adapter hands back an untyped item, which is cast to VelneRexPermissionBean. An item
        // of any other type would throw ClassCastException. dismiss() runs before onClick.
        adapter = SearchCompanyOrgPopWindowAdapter(ArrayList(), mode, {
            dismiss()
            onClick.invoke(it as VelneRexPermissionBean)
        })
        // The data comes in through updateItems rather than the constructor argument, which is a
        // fresh empty ArrayList.
        adapter.updateItems(list)
        contentView.findViewById<RecyclerView>(R.id.rv_my_orgs).layoutManager = LinearLayoutManager(context)
        contentView.findViewById<RecyclerView>(R.id.rv_my_orgs).adapter = adapter
    }
}
