/*
 * Binds each CourseVideoBean into a row with a fixed video icon, the name and a duration label,
 * and sends taps on the row's "more" button to the supplied callback. The callback gets whether
 * the row is first, whether it is last, and the bean, so the caller can choose which reorder
 * actions to offer.
 */
package com.sollanix.application.ui.tools.company.dalreza

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.util2.DateUtils
import com.sollanix.application.R
import com.sollanix.application.bean.CourseVideoBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.lylib.common.clickWithDelay

class CollegeVideoAdapter(
    val list: MutableList<CourseVideoBean>,
    private val onMoreClick: (Boolean, Boolean, CourseVideoBean) -> Unit,
) : BaseSimpleRecyclerAdapter<CourseVideoBean>(
    R.layout.item_college_video_materail,
    list
) {


    override fun onBindItemView(itemView: View, position: Int, itemData: CourseVideoBean) {
        itemView.findViewById<ImageView>(R.id.iv_video_icon).setImageResource(R.mipmap.ic_college_video)
        itemView.findViewById<TextView>(R.id.tv_name).text = itemData.name
        // A null duration is formatted as 0 rather than skipped.
        itemView.findViewById<TextView>(R.id.tv_bottom).text =
            "时长：${DateUtils.formatDurationChinese(itemData.duration?.toLong() ?: 0L)}"
        itemView.findViewById<ImageView>(R.id.iv_more).clickWithDelay {
            // The position is captured at bind time, but list.size is read when the click happens.
            onMoreClick.invoke(position == 0, position == list.size - 1, itemData)
        }
    }
}
