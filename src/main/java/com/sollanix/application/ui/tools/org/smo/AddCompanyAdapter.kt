/*
 * Binds search results for adding cooperating companies or, when isOrg is set, institutions. Each
 * row shows a logo, a width-capped name, an optional approval badge and a toggle button drawn from
 * the bean's isAdd flag. Tapping the button passes the row position to the remove or add callback,
 * flips isAdd on the bean itself and rebinds that row, so the button's look follows the bean
 * state. Tapping elsewhere on a row goes to the item-click callback. The empty view shows either a
 * plain no-results line or, for companies, a tappable feedback prompt.
 */
package com.sollanix.application.ui.tools.org.smo

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import app.file.DialogHelper
import app.file.MediaUtils
import app.util.dpToPx
import app.binding.loadImage
import com.sollanix.application.R
import com.sollanix.application.bean.OptimizeCompanyBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.lylib.common.clickWithDebounce
import com.sollanix.lylib.common.setColorClickSpan
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLButton
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * 优化方案-企业合作搜索
 * */
class AddCompanyAdapter(
    items: MutableList<OptimizeCompanyBean>?,
    private val isOrg: Boolean,
    private val onAddListener: ((Int) -> Unit)?,
    private val onRemoveListener: ((Int) -> Unit)?,
    private val onItemClickListener: ((Int) -> Unit)?,
    private val onEmptyActionListener: (() -> Unit)?
) :
    BaseSimpleRecyclerAdapter<OptimizeCompanyBean>(R.layout.item_add_company, items ?: ArrayList()) {

    /**
     * Runs for every visible row, including the rebind after notifyItemChanged; all views are
     * looked up again on each call, and the listeners set here capture the position and bean of
     * this binding.
     */
    override fun onBindItemView(itemView: View, position: Int, data: OptimizeCompanyBean) {
        //根据是否是机构选择默认图标：机构使用ic_default_org_logo，否则使用ic_default_company_logo
        itemView.findViewById<ImageFilterView>(R.id.iv_item).loadImage(context, MediaUtils.helper.getMediaUrl(data.logo), defaultResId = if (isOrg) R.mipmap.ic_default_org_logo else R.mipmap.ic_default_company_logo)
        itemView.findViewById<TextView>(R.id.item_name).text = data.name
        // Only institutions may show the identity icon: their name is capped at 180dp when the
        // icon is visible (isApproved true) and at 235dp otherwise, while companies always get
        // 235dp and no icon.
        if (isOrg){
            itemView.findViewById<TextView>(R.id.item_name).maxWidth = AutoSizeUtils.dp2px(context, if (data.isApproved==true)180.0f else 235.0f)
            itemView.findViewById<ImageView>(R.id.iv_identity).visibility = if (data.isApproved==true) View.VISIBLE else View.GONE
        }else{
            itemView.findViewById<TextView>(R.id.item_name).maxWidth = AutoSizeUtils.dp2px(context, 235.0f)
            itemView.findViewById<ImageView>(R.id.iv_identity).visibility = View.GONE
        }
        // Both branches set the text, the colour and a fresh fill with 16dp rounded corners, so a
        // recycled row never keeps the look of its previous item.
        if (data.isAdd == true) {
            itemView.findViewById<BLButton>(R.id.bbt_right).text = "已添加"
            itemView.findViewById<BLButton>(R.id.bbt_right).setTextColor(
                itemView.findViewById<BLButton>(R.id.bbt_right).context.resources.getColor(
                    R.color.c999999
                )
            )
            val background = DrawableCreator.Builder()
                .setCornersRadius(
                    dpToPx(
                        itemView.findViewById<BLButton>(R.id.bbt_right).context,
                        16f
                    )
                )
                .setSolidColor(Color.parseColor("#F2F2F2"))
                .build()
            itemView.findViewById<BLButton>(R.id.bbt_right).background = background
        } else {
            itemView.findViewById<BLButton>(R.id.bbt_right).text = "添加"
            itemView.findViewById<BLButton>(R.id.bbt_right).setTextColor(
                itemView.findViewById<BLButton>(R.id.bbt_right).context.resources.getColor(
                    R.color.ellipsize
                )
            )
            val background = DrawableCreator.Builder()
                .setCornersRadius(
                    dpToPx(
                        itemView.findViewById<BLButton>(R.id.bbt_right).context,
                        16f
                    )
                )
                .setSolidColor(Color.parseColor("#FBF0E8"))
                .build()
            itemView.findViewById<BLButton>(R.id.bbt_right).background = background
        }
        itemView.findViewById<BLButton>(R.id.bbt_right).clickWithDebounce {
            // Rows flagged isNoCanAddOrDelete only show a tip dialog; neither callback runs and
            // isAdd is left unchanged.
            if (data.isNoCanAddOrDelete == true){
                DialogHelper.showTips(context, "该企业已为官方认定合作企业，无需重复添加")
                return@clickWithDebounce
            }
            // The callback is invoked before isAdd flips, so a callback that reads the bean still
            // sees the value from before the tap; the flip and the rebind then swap the button
            // between its added and add looks.
            if (data.isAdd == true) {
                onRemoveListener?.invoke(position)
                data.isAdd = false
            } else {
                onAddListener?.invoke(position)
                data.isAdd = true
            }
            notifyItemChanged(position)
        }
        itemView.clickWithDebounce {
            onItemClickListener?.invoke(position)
        }
    }

    /**
     * Companies get a prompt, and a tap anywhere on the empty view triggers onEmptyActionListener;
     * institutions only get the plain no-results text and no click handler.
     */
    override fun onEmptyViewBound(emptyView: View) {
        if (!isOrg) {
            val builder = SpannableStringBuilder()
            builder.append("未搜索到我想找的${if (isOrg) "机构" else "企业"}？点击未收录反馈，我们将进行人工核实")
            //设置部分文字颜色和点击事件
            builder.setColorClickSpan(13, 18, "#007EFF") {

            }
            //设置文字
            emptyView.findViewById<TextView>(R.id.tv_empty_content).text = builder
            emptyView.clickWithDebounce {
                onEmptyActionListener?.invoke()
            }
        } else {
            emptyView.findViewById<TextView>(R.id.tv_empty_content).text = "暂无搜索结果"
        }
    }
}
