/*
 * Shows course materials as image rows in a popup list, loading each image from a media URL built
 * from the item path with the Retrofit token. A tap on any row converts every current item into a
 * MediaBean and passes that list with the row's position to onItemClick. The empty view holds
 * either plain text or a two-part styled prompt, picked by showEmpty at the moment the base
 * adapter binds it.
 */
package com.sollanix.application.view.popwin

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.sollanix.application.R
import com.sollanix.application.bean.CourseMaterialPageBean
import com.sollanix.application.bean.MediaBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.lylib.common.clickDebounced
import app.file.MediaUtils
import me.jessyan.autosize.utils.AutoSizeUtils
import app.api.RetrofitClient
import app.span.buildSpannableString
import app.util.loadUrlWithFallback

/**
 * The list is copied with toMutableList, so later changes to the caller's list do not reach the
 * adapter.
 */
class MaterialAdapter(list: List<CourseMaterialPageBean>,
                      val onItemClick: (List<MediaBean>, Int) -> Unit) :
    BaseSimpleRecyclerAdapter<CourseMaterialPageBean>(R.layout.item_pop_material, list.toMutableList()) {
    // true: plain "no data" text; false: prompt to join a group to unlock the materials
    var showEmpty = false
    override fun onBindItemView(
        itemView: View,
        position: Int,
        itemData: CourseMaterialPageBean
    ) {
        itemView.findViewById<ImageView>(R.id.iv_item).apply {
            loadUrlWithFallback(
                context = this@MaterialAdapter.context,
                url = MediaUtils.buildMediaUrl(itemData.path),
                token = RetrofitClient.token,
                centerCrop = true,
                transform = null,
                fallbackDrawable = R.mipmap.icon_image_placeholer_portrait
            )
            clickDebounced {
                // Hand the whole material list to the preview, starting at the clicked item
                val list = arrayListOf<MediaBean>()
                // Items are added in adapter order, so index position in the new list is the
                // tapped item. If items is null, the list is empty but onItemClick still gets the
                // position.
                items?.forEach {
                    list.add(
                        MediaBean(
                            path = MediaUtils.buildMediaUrl(it.path),
                        )
                    )
                }
                onItemClick(list, position)
            }
        }

    }

    override fun onEmptyViewBound(emptyView: View) {

        // The flag is read only here, so setting showEmpty changes nothing on screen until the
        // base adapter binds the empty view again.
        if (showEmpty){
            emptyView.findViewById<TextView>(R.id.tv_empty_content).apply {
                text = "暂无数据"
            }
        }else{
            emptyView.findViewById<TextView>(R.id.tv_empty_content).apply {
                buildSpannableString {
                    // Only this first segment gets an explicit colour and a 14dp size converted to
                    // pixels for the current context. The segment after the line break keeps the
                    // TextView's own styling.
                    addText("拼团后可完整学习"){
                        color("#333333")
                        textSize(AutoSizeUtils.dp2px(this@MaterialAdapter.context, 14f))
                    }
                    addText("\n解锁全部课程资料")
                }
            }
        }

    }
}
