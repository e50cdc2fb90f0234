/*
 * Fills each coupon-history row from a DocCouponBean: the change description, its time, the
 * remaining balance formatted by ScoreFormatter, and a signed amount whose sign and text color are
 * chosen by couponChangeType.
 */
package com.sollanix.application.ui.document.mine

import android.graphics.Color
import android.view.View
import android.widget.TextView
import app.file.ScoreFormatter
import com.sollanix.application.R
import com.sollanix.application.bean.DocCouponBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import kotlin.math.abs

class MineCouponAdapter(list: MutableList<DocCouponBean>) :
    BaseSimpleRecyclerAdapter<DocCouponBean>(R.layout.item_doc_coupon, list) {

    override fun onBindItemView(itemView: View, position: Int, itemData: DocCouponBean) {
        itemView.findViewById<TextView>(R.id.tv_coupon_title).text = itemData.couponChangeText
        itemView.findViewById<TextView>(R.id.tv_coupon_time).text = itemData.creationTime
        itemView.findViewById<TextView>(R.id.tv_coupon_available).text =
            "可用下载劵 ${ScoreFormatter.getHandleNumber(itemData.remain)}"
        // Only type 6 is shown as a deduction; it formats the absolute cost with a leading minus,
        // so a stored cost of -5.0 or 5.0 both read as minus 5, and a null cost becomes 0.0 first.
        when (itemData.couponChangeType) {
            6 -> {
                itemView.findViewById<TextView>(R.id.tv_coupon_score)
                    .setTextColor(Color.parseColor("#A0A0A0"))
                itemView.findViewById<TextView>(R.id.tv_coupon_score).text =
                    "-${ScoreFormatter.getHandleNumber(abs(itemData.cost ?: 0.0))}"
            }

            else -> {
                // Every other type gets a plus sign and passes cost to ScoreFormatter unchanged.
                itemView.findViewById<TextView>(R.id.tv_coupon_score)
                    .setTextColor(Color.parseColor("#E0701B"))
                itemView.findViewById<TextView>(R.id.tv_coupon_score).text =
                    "+${ScoreFormatter.getHandleNumber(itemData.cost)}"
            }
        }
    }
}
