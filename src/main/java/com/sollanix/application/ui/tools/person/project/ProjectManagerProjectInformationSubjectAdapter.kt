/*
 * Binds a list of project items in one of two layouts, chosen once from viewMode when the adapter
 * is built. In mode 0 only the title, the content and the trailing divider are set. In mode 1 each
 * item's type also decides how its status is drawn: greyed secondary text, a status icon, an
 * orange clickable note that calls onItemClick, or a nested list built by
 * OrgRegistrationDemandMatchAdapter. Because rows are recycled, every branch sets the visibility
 * of the views it uses rather than relying on the layout's defaults.
 */
package com.sollanix.application.ui.tools.person.project

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollanix.application.R
import com.sollanix.application.bean.MyProjectBaseItemBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.application.ui.tools.org.project.OrgRegistrationDemandMatchAdapter
import com.sollanix.lylib.common.click
import com.sollanix.lylib.common.clickSpanWithColors

/**
 * A null items list becomes an empty list, and viewMode 0 (also the default) picks the first
 * layout, while any other value, including null, picks the second. Only the value 1 turns on the
 * per-type status drawing below.
 */
class ProjectManagerProjectInformationSubjectAdapter(
    items: MutableList<MyProjectBaseItemBean>?,
    private val viewMode:Int?=0,
    val onItemClick:((MyProjectBaseItemBean)->Unit)? = null
) : BaseSimpleRecyclerAdapter<MyProjectBaseItemBean>(
    if(viewMode==0) R.layout.item_project_managerproject_information_subject else R.layout.item_org_registration_demand_match, items?: arrayListOf()
) {

    override fun onBindItemView(itemView: View, position: Int, data: MyProjectBaseItemBean) {
        itemView.findViewById<TextView>(R.id.tv_title).text = data.title
        itemView.findViewById<TextView>(R.id.tv_content).text = data.content
        // Only the row at the last index shows v_line_4. For example, with three items, position 2
        // shows it and positions 0 and 1 hide it.
        if (position == items!!.size - 1) {
            itemView.findViewById<View>(R.id.v_line_4).visibility = View.VISIBLE
        } else {
            itemView.findViewById<View>(R.id.v_line_4).visibility = View.GONE
        }

        // In view mode 1 each item's status is drawn according to its type
        if(viewMode==1){
            // A recycled row may still carry the listener set by an earlier type-3 binding, so it
            // is cleared before any branch runs. Type 3 then sets it again when the item can be
            // clicked.
            itemView.findViewById<View>(R.id.ll_content).setOnClickListener(null)
            when (data.type) {
                // Type 0 has no icon: both the content and content1 texts are drawn in grey.
                0 -> {
                    itemView.findViewById<ConstraintLayout>(R.id.cl_single_content).visibility =
                        View.VISIBLE
                    itemView.findViewById<RecyclerView>(R.id.rcv_content).visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.tv_content)
                        .setTextColor(Color.parseColor("#999999"))
                    itemView.findViewById<ImageView>(R.id.iv_content).visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.tv_content_1).apply {
                        visibility = View.VISIBLE
                        setTextColor(Color.parseColor("#999999"))
                        text = data.content1
                    }

                }

                // Type 1 draws the content in dark text with the green icon and hides the
                // secondary text.
                1 -> {
                    itemView.findViewById<ConstraintLayout>(R.id.cl_single_content).visibility =
                        View.VISIBLE
                    itemView.findViewById<RecyclerView>(R.id.rcv_content).visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.tv_content)
                        .setTextColor(Color.parseColor("#2d2d2d"))
                    itemView.findViewById<ImageView>(R.id.iv_content).apply {
                        visibility = View.VISIBLE
                        setImageResource(R.mipmap.icon_right_green)
                    }
                    itemView.findViewById<TextView>(R.id.tv_content_1).visibility = View.GONE
                }

                // Type 2 is the same as type 1 except that it shows the red icon.
                2 -> {
                    itemView.findViewById<ConstraintLayout>(R.id.cl_single_content).visibility =
                        View.VISIBLE
                    itemView.findViewById<RecyclerView>(R.id.rcv_content).visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.tv_content)
                        .setTextColor(Color.parseColor("#2d2d2d"))
                    itemView.findViewById<ImageView>(R.id.iv_content).apply {
                        visibility = View.VISIBLE
                        setImageResource(R.mipmap.icon_wrong_red)
                    }
                    itemView.findViewById<TextView>(R.id.tv_content_1).visibility = View.GONE
                }

                // Type 3 shows the yellow icon and shows content1 below the content as a note.
                3 -> {
                    itemView.findViewById<ConstraintLayout>(R.id.cl_single_content).visibility =
                        View.VISIBLE
                    itemView.findViewById<RecyclerView>(R.id.rcv_content).visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.tv_content)
                        .setTextColor(Color.parseColor("#2d2d2d"))
                    itemView.findViewById<ImageView>(R.id.iv_content).apply {
                        visibility = View.VISIBLE
                        setImageResource(R.mipmap.icon_tip_yellow)
                    }
                    val contentText = SpannableStringBuilder(data.content1)
                    // A canClick of null counts as clickable, so only an explicit false leaves the
                    // note as plain text and leaves the row without a click listener.
                    if(data.canClick!=false){
                        contentText.clickSpanWithColors(0, contentText.length, "#E0701B", "#E0701B") {

                        }

                        itemView.findViewById<View>(R.id.ll_content).click {
                            onItemClick?.invoke(data)
                        }
                    }

                    itemView.findViewById<TextView>(R.id.tv_content_1).apply {
                        visibility = View.VISIBLE
                        text = contentText
                    }
                }


                // Type 4 replaces the single-content block with a nested vertical list of
                // filingProfessions. A new adapter and layout manager are built each time the row
                // is bound.
                4 -> {
                    itemView.findViewById<ConstraintLayout>(R.id.cl_single_content).visibility =
                        View.GONE
                    val adapter = OrgRegistrationDemandMatchAdapter(data.filingProfessions?.toMutableList())
                    itemView.findViewById<RecyclerView>(R.id.rcv_content).apply {
                        visibility = View.VISIBLE
                        layoutManager = LinearLayoutManager(itemView.context)
                        this.adapter = adapter
                    }
                }
            }
        }
    }

}
