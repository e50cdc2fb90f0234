/*
 * Lets the user pick an identity from a two-level list. First-level entries without children are
 * chosen directly, and the others expand to show child entries that can be chosen. init derives
 * firstIndex and secondIndex from selectedValue before the list is submitted, and binding uses
 * them to highlight the preselected row. Each first-level bean's isSelect flag holds its expand
 * state: bind reads it, and a click flips it and rebinds every row. Every choice reports a label
 * and an optional value through onSelect, then closes the popup.
 */
package app.popup

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.utils.dsl.AdapterFactory
import app.popup2.BasePopupWindow
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.sollanix.application.R
import com.sollanix.application.bean.IdentityBean
import com.sollanix.application.bean.IdentityFirstBean
import com.sollanix.application.view.ChildRecycleView
import com.sollanix.lylib.common.clickWithDebounce

class IdentityPopup(
    private val context: Context,
    private val identityList: List<IdentityFirstBean>,
    private val selectedValue: String?,
    val onSelect: (String, String?) -> Unit,
) :
    BasePopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) {

    /**
     * These hold the position of the preselected first-level entry and the index of the
     * preselected child within it; -1 means none.
     */
    private var firstIndex = -1
    private var secondIndex = -1

    // 初始化RecyclerView
    private val adapter: BaseQuickAdapter<IdentityFirstBean, QuickViewHolder> =
        AdapterFactory.createAdapter<IdentityFirstBean>(R.layout.item_chose_identity_first) {
            setOnBind { holder, itemBean, position ->
                holder.setText(R.id.tv_name_first, itemBean.name)
                val view = holder.getView<ChildRecycleView>(R.id.rv_child)
                // A new child adapter is built on every bind of a first-level row and is fed that
                // row's list.
                val adapterChild = AdapterFactory.createAdapter<IdentityBean>(R.layout.item_chose_identity_second) {
                    setOnBind { holder, secondBean, i ->
                        holder.setText(R.id.tv_name_second, secondBean.text)
                        // A child row is highlighted only when both its parent position and its
                        // own index match the preselection.
                        if (firstIndex == position && secondIndex == i) {
                            holder.setGone(R.id.iv_arrow, false)
                                .setImageResource(R.id.iv_arrow, R.mipmap.select_icon)
                                .setTextColor(R.id.tv_name_second, Color.parseColor("#E0701B"))
                        } else {
                            holder.setGone(R.id.iv_arrow, true)
                                .setTextColor(R.id.tv_name_second, Color.parseColor("#252525"))
                        }
                        holder.itemView.clickWithDebounce {
                            // The label joins parent name and child text with a hyphen, so parent
                            // A and child B report A-B together with the child's value.
                            onSelect(itemBean.name + "-" + secondBean.text, secondBean.value)
                            dismiss()
                        }
                    }
                }
                view.adapter = adapterChild
                adapterChild.submitList(itemBean.list)

                // The parent row itself gets the tick only in the no-selection case, where init
                // sets firstIndex to 0, so entry 0 shows it.
                if (firstIndex == position && firstIndex == 0) {
                    holder.setGone(R.id.iv_arrow_right, false)
                        .setImageResource(R.id.iv_arrow_right, R.mipmap.select_icon)
                        .setTextColor(R.id.tv_name_first, Color.parseColor("#E0701B"))
                } else {
                    holder.setTextColor(R.id.tv_name_first, Color.parseColor("#252525"))
                         .setGone(R.id.iv_arrow_right, itemBean.list.isNullOrEmpty())
                    if (itemBean.isSelect) {
                        view.visibility = View.VISIBLE
                        holder.setImageResource(R.id.iv_arrow_right, R.mipmap.ic_arrow_down_grey)
                    } else {
                        view.visibility = View.GONE
                        holder.setImageResource(R.id.iv_arrow_right, R.mipmap.ic_arrow_right_gray_small)
                    }
                }


                holder.itemView.clickWithDebounce {
                    // A childless entry is a final choice with a null value; otherwise the click
                    // only toggles isSelect and refreshes all rows.
                    if (itemBean.list.isNullOrEmpty()) {
                        onSelect(itemBean.name, null)
                        dismiss()
                    } else if(itemBean.isSelect) {
                        itemBean.isSelect = false
                        view.visibility = View.GONE
                        this@createAdapter.notifyDataSetChanged()
                    } else {
                        itemBean.isSelect = true
                        view.visibility = View.VISIBLE
                        this@createAdapter.notifyDataSetChanged()
                    }

                }
            }
        }

    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_chose_identity, null)

        val recyclerView = contentView.findViewById<RecyclerView>(R.id.rv_identity)
        recyclerView.adapter = adapter

        var structs: List<IdentityBean>?

        if (selectedValue.isNullOrEmpty()) {
            firstIndex = 0
            secondIndex = -1
        } else {
            // The text before the first hyphen picks the parent by prefix, and the next part is
            // matched against child values. For example, Company-x sets firstIndex to 2, expands
            // entry 2, and sets secondIndex to the index of the child whose value is x. Indices 1
            // and 2 are read directly, so identityList needs at least three entries whenever
            // either prefix matches.
            selectedValue.split("-").let {
                when {
                    it[0].startsWith("Studysite") -> {
                        firstIndex = 1
                        identityList[1].isSelect = true
                        structs = identityList[1].list
                    }
                    it[0].startsWith("Company") -> {
                        firstIndex = 2
                        identityList[2].isSelect = true
                        structs = identityList[2].list
                    }
                    else -> structs = null
                }
                structs?.forEachIndexed { index, identity ->
                    if (it.size > 1 && it[1] == identity.value) {
                        secondIndex = index
                    }
                }
            }

        }

        // The list is submitted only after the indices and isSelect flags are set, so the first
        // bind already shows the preselection.
        adapter.submitList(identityList)

        val ivClose = contentView.findViewById<ImageView>(R.id.iv_close)
        ivClose.clickWithDebounce {
            dismiss() // 关闭弹出窗口
        }

    }
}
