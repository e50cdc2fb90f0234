/*
 * Binds DocTaskBean rows into the task popup's item layout: task name, rule text, an optional
 * reward and a pill showing whether the task is finished. The constructor copies the given list
 * into a mutable list for the base adapter.
 */
package com.sollanix.application.ui.document.mine

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.sollanix.application.R
import com.sollanix.application.bean.DocTaskBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView
import me.jessyan.autosize.utils.AutoSizeUtils
import app.util.CommonUtils

class MineDocTaskAdapter(list: List<DocTaskBean>) :
    BaseSimpleRecyclerAdapter<DocTaskBean>(R.layout.item_popwindow_doc_task, list.toMutableList()){

    /**
     * Both branches build a new rounded outline with 12dp corners and a 0.5dp stroke on every
     * bind. The finished color #4DE0701B has the same RGB as the unfinished one, with alpha byte
     * 0x4D, so finished tasks look fainter in both stroke and text.
     */
    fun setFinishState(view: BLTextView, finished: Boolean) {
        if(finished){
            view.background = DrawableCreator.Builder()
                .setStrokeColor(Color.parseColor("#4DE0701B"))
                .setCornersRadius(AutoSizeUtils.dp2px(context,12f).toFloat())
                .setStrokeWidth(CommonUtils.dpToPx(context,0.5f))
                .build()
            view.text = "已完成"
            view.setTextColor(Color.parseColor("#4DE0701B"))
        }else{
            view.background = DrawableCreator.Builder()
                .setStrokeColor(Color.parseColor("#E0701B"))
                .setCornersRadius(AutoSizeUtils.dp2px(context,12f).toFloat())
                .setStrokeWidth(CommonUtils.dpToPx(context,0.5f))
                .build()
            view.text = "去完成"
            view.setTextColor(Color.parseColor("#E0701B"))
        }
    }

    override fun onBindItemView(itemView: View, position: Int, itemData: DocTaskBean) {
        itemView.findViewById<TextView>(R.id.tv_taskName).text = itemData.name
        itemView.findViewById<BLTextView>(R.id.tv_taskRule).text = itemData.rule
        // A null or empty reward hides its view. The else branch must set VISIBLE again, because a
        // recycled row may still be GONE from an earlier item.
        if(itemData.reward.isNullOrEmpty()){
            itemView.findViewById<TextView>(R.id.tv_reward).visibility = View.GONE
        }else{
            itemView.findViewById<TextView>(R.id.tv_reward).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tv_reward).text = itemData.reward
        }
        setFinishState(itemView.findViewById(R.id.tv_finishState), itemData.isFinish)
    }

}
