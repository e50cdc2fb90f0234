/*
 * Binds each MyProjectBaseItemBean to a title and content row, blurring the content behind a fixed
 * placeholder with a tap toast when isHide is true, and otherwise showing the real content, with
 * the bidding row rendered as a two-colour span.
 */
package com.sollanix.application.ui.tools.person.project

import android.graphics.BlurMaskFilter
import android.view.View
import android.widget.TextView
import app.util.ToastUtils
import com.sollanix.application.R
import com.sollanix.application.bean.MyProjectBaseItemBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.lylib.common.clickNoRepeat
import app.span.buildSpannableString

/**
 * A null items list is replaced with an empty ArrayList, so the base adapter always receives a
 * list.
 */
class ProjectManagerProjectInformationBaseAdapter(items: MutableList<MyProjectBaseItemBean>?) :
    BaseSimpleRecyclerAdapter<MyProjectBaseItemBean>(
        R.layout.item_project_managerproject_information_base,
        items?: ArrayList()
    ) {
    override fun onBindItemView(itemView: View, position: Int, data: MyProjectBaseItemBean) {
        itemView.findViewById<TextView>(R.id.tv_title).text = data.title
        if (data.isHide == true) {
            // Hidden content: show blurred placeholder text instead of the real value
            itemView.findViewById<TextView>(R.id.tv_content).text = "示例生物集团"
            itemView.findViewById<TextView>(R.id.tv_content).paint.maskFilter =
                BlurMaskFilter(25f, BlurMaskFilter.Blur.NORMAL)
            itemView.findViewById<TextView>(R.id.tv_content).postInvalidate()
            itemView.findViewById<TextView>(R.id.tv_content).clickNoRepeat {
                ToastUtils.showMessage("报名后可查看具体信息哦")
            }
        } else {
            // This row ignores data.content and rebuilds the text itself: "是" in the default
            // colour followed by the parenthetical note in gray #999999.
            if (data.title == "是否竞标项目") {
                itemView.findViewById<TextView>(R.id.tv_content).buildSpannableString {
                    addText("是")
                    addText("（为竞标而提前开展的调研，项目暂未签约）") {
                        setColor("#999999")
                    }
                }
            } else {
                itemView.findViewById<TextView>(R.id.tv_content).text =
                    data?.content
            }
            // Rows are recycled, so the mask filter must be cleared here; otherwise a view blurred
            // for a hidden item would stay blurred when rebound to a visible one.
            itemView.findViewById<TextView>(R.id.tv_content).paint.maskFilter = null
        }
    }
}
