/*
 * Binds one lecturer row in the course info lecturer list. It loads the avatar from a URL built
 * from the stored avatar value, with a default head image as the placeholder. It sets the
 * lecturer's name and shows the introduction in an expandable text view only when the introduction
 * is not null or empty.
 */
package com.sollanix.application.ui.tools.college.detail

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.ctetin.expandabletextviewlibrary.ExpandableTextView
import com.sollanix.application.R
import com.sollanix.application.bean.CourseLecturerBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import app.file.MediaUtils
import app.binding.loadImage

class CollegeInfoLecturerAdapter(list: MutableList<CourseLecturerBean>) :
    BaseSimpleRecyclerAdapter<CourseLecturerBean>(R.layout.item_college_info_lecturer, list) {
    override fun onBindItemView(itemView: View, position: Int, itemData: CourseLecturerBean) {
        itemView.findViewById<ImageFilterView>(R.id.iv_lecturer_icon).let {
            it.loadImage(
                context,
                MediaUtils.buildMediaUrl(itemData.avatar),
                placeholder = R.mipmap.ic_user_default_head // 占位图
            )
        }
        itemView.findViewById<TextView>(R.id.tv_lecturer_name).text = itemData.name
        // Visibility is set in both branches because RecyclerView reuses row views, so a reused
        // row may still be hidden or shown from an earlier lecturer.
        if (itemData.introduction.isNullOrEmpty()) {
            itemView.findViewById<ExpandableTextView>(R.id.tv_lecturer_des).visibility = View.GONE
        } else {
            itemView.findViewById<ExpandableTextView>(R.id.tv_lecturer_des).apply {
                visibility = View.VISIBLE
                setContent(itemData.introduction)
            }
        }
    }
}
