/*
 * Lists course materials, each row showing a file-type icon, its name and the course video it
 * belongs to. The more button passes the item and whether it is the first or last row to the
 * caller, which decides what to offer.
 */
package com.sollanix.application.ui.tools.company.dalreza

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import app.file.FileTypeUtils

import com.sollanix.application.R
import com.sollanix.application.bean.CourseMaterialBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.lylib.common.clickWithInterval

/**
 * 资料列表
 */
class CollegeMaterialAdapter(val list:MutableList<CourseMaterialBean>,
                             private val onMoreClick: (isFirst:Boolean,isLast:Boolean,itemData: CourseMaterialBean) -> Unit
):BaseSimpleRecyclerAdapter<CourseMaterialBean>(R.layout.item_college_video_materail,list) {


    override fun onBindItemView(itemView: View, position: Int, itemData: CourseMaterialBean) {
        itemView.findViewById<ImageView>(R.id.iv_video_icon).setImageResource(
            FileTypeUtils.getSmallIcon(
                FileTypeUtils.getDocTypeIndex(itemData.contentFormatName)
            )
        )
        itemView.findViewById<TextView>(R.id.tv_name).text = itemData.name
        itemView.findViewById<TextView>(R.id.tv_bottom).text =
            "所属课程：${itemData.courseVideoName}"
        itemView.findViewById<ImageView>(R.id.iv_more).clickWithInterval {
            val isFirst = position == 0
            // The check uses the constructor list's size; with a single item, both isFirst and
            // isLast are true.
            val isLast = position == list.size-1
            onMoreClick.invoke(isFirst,isLast,itemData)
        }
    }
}
