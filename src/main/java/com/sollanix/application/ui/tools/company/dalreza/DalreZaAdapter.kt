/*
 * Binds course rows showing cover, name, learner count, cost and publish time, with the buttons
 * chosen by one adapter-wide status value set through setStatus. Each status value toggles the
 * count/cost group, time, shelf button, edit and delete, and sets the shelf button text to 上架 or
 * 下架. The shelf click reads that text back to choose between the put-on and take-off callbacks, so
 * the text set during binding decides the action. Every callback is optional and receives the
 * row's bean.
 */
package com.sollanix.application.ui.tools.company.dalreza

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.Group

import app.api.RetrofitClient
import app.util2.DateUtils
import app.file.MediaUtils
import app.util.loadUrlWithFallback

import com.sollanix.application.R
import com.sollanix.application.bean.CollegeBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.lylib.common.clickWithInterval

/**
 * 仓库适配器
 */
class DalreZaAdapter(list: MutableList<CollegeBean>,
                          private val onPutOnShelfClick: ((itemData:CollegeBean) -> Unit)?,
                          private val onTakeOffShelfClick: ((itemData:CollegeBean) -> Unit)?,
                          private val onEditClick: ((itemData:CollegeBean) -> Unit)?,
                          private val onDeleteClick: ((itemData:CollegeBean) -> Unit)?
) :
    BaseSimpleRecyclerAdapter<CollegeBean>(R.layout.item_college_store, list) {

    /**
     * One value is shared by all rows; rows already on screen keep their old buttons until they
     * are rebound.
     */
    private var status = 0

    override fun onBindItemView(itemView: View, position: Int, itemData: CollegeBean) {
        // The cover is fetched by preview URL with the current token, and a placeholder drawable
        // is given as the fallback.
        itemView.findViewById<ImageFilterView>(R.id.iv_college).loadUrlWithFallback(context
            , MediaUtils.getPreviewUrl(itemData.coverImage)
            , token = RetrofitClient.getToken(),
            fallback = R.drawable.icon_image_placeholder)
        itemView.findViewById<TextView>(R.id.tv_name).text = itemData.name
        itemView.findViewById<TextView>(R.id.tv_person_count).text =
            itemData.learningUserCount
        itemView.findViewById<TextView>(R.id.tv_cost).text =
            if (itemData.cost == "0") "免费" else itemData.cost.toString()
        // A null operateDate leaves the label showing only the prefix.
        val time = itemData.operateDate?.let { DateUtils.formatToMinute(it) }
        itemView.findViewById<TextView>(R.id.tv_time).text = "发布时间：${time ?: ""}"
        // Values other than 0 to 3 match no branch, so a recycled view keeps whatever visibility
        // its previous bind set.
        when (status) {
            // Shows the time only, with all three action buttons hidden.
            2 -> {
                //显示人数学费
                itemView.findViewById<Group>(R.id.group_personAndCost).visibility = View.GONE
                //显示时间
                itemView.findViewById<TextView>(R.id.tv_time).visibility = View.VISIBLE
                //"上架"
                itemView.findViewById<TextView>(R.id.tv_onLine).visibility = View.GONE
                //"编辑"
                itemView.findViewById<TextView>(R.id.tv_edit).visibility = View.GONE
                //删除
                itemView.findViewById<TextView>(R.id.tv_delete).visibility = View.GONE
            }

            // Shows count and cost, with the 上架 button, edit and delete.
            1 -> {
                //显示人数学费
                itemView.findViewById<Group>(R.id.group_personAndCost).visibility = View.VISIBLE
                //显示时间
                itemView.findViewById<TextView>(R.id.tv_time).visibility = View.GONE
                //"上架"
                itemView.findViewById<TextView>(R.id.tv_onLine).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_onLine).text = "上架"
                //"编辑"
                itemView.findViewById<TextView>(R.id.tv_edit).visibility = View.VISIBLE
                //删除
                itemView.findViewById<TextView>(R.id.tv_delete).visibility = View.VISIBLE
            }

            // Like status 1, but the button reads 下架 and edit is hidden.
            0 -> {
                //显示人数学费
                itemView.findViewById<Group>(R.id.group_personAndCost).visibility = View.VISIBLE
                //显示时间
                itemView.findViewById<TextView>(R.id.tv_time).visibility = View.GONE
                //"上架"
                itemView.findViewById<TextView>(R.id.tv_onLine).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_onLine).text = "下架"
                //"编辑"
                itemView.findViewById<TextView>(R.id.tv_edit).visibility = View.GONE
                //删除
                itemView.findViewById<TextView>(R.id.tv_delete).visibility = View.VISIBLE
            }

            // Shows the time instead of count and cost, with 上架, edit and delete.
            3 -> {
                //显示人数学费
                itemView.findViewById<Group>(R.id.group_personAndCost).visibility = View.GONE
                //显示时间
                itemView.findViewById<TextView>(R.id.tv_time).visibility = View.VISIBLE
                //"上架"
                itemView.findViewById<TextView>(R.id.tv_onLine).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_onLine).text = "上架"
                //"编辑"
                itemView.findViewById<TextView>(R.id.tv_edit).visibility = View.VISIBLE
                //删除
                itemView.findViewById<TextView>(R.id.tv_delete).visibility = View.VISIBLE
            }
        }

        //上下架
        itemView.findViewById<TextView>(R.id.tv_onLine).clickWithInterval {
            val textView = itemView.findViewById<TextView>(R.id.tv_onLine)
            val text = textView.text
            // Dispatch goes by the displayed text, not by status, so the labels set above and
            // matched here must stay identical; any other text does nothing.
            when (text) {
                "上架" -> {
                    onPutOnShelfClick?.invoke(itemData)
                }

                "下架" -> {
                    onTakeOffShelfClick?.invoke(itemData)
                }

                else -> {}
            }
        }

        //编辑
        itemView.findViewById<TextView>(R.id.tv_edit).clickWithInterval {
            // Passes the row's bean to the optional edit callback.
            onEditClick?.invoke(itemData)
        }

        //删除
        itemView.findViewById<TextView>(R.id.tv_delete).clickWithInterval {
            // Passes the row's bean to the optional delete callback; removing it from the list is
            // left to the caller.
            onDeleteClick?.invoke(itemData)
        }
    }

    /**
     * Only stores the value; nothing is refreshed here.
     */
    fun setStatus(status:Int){
        this.status = status
    }
}
