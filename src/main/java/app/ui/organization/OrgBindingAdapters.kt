/*
 * Data-binding adapters for the organization page. The first turns the latest circle activity into
 * a summary line and sets a click that navigates to the circle screen with the org bean and a tab
 * index. The second splits a tag string into tag views, and gives the drug and device filing tags
 * an arrow and a dialog showing that filing's contact, date and number. Both declare orgInfo as a
 * second attribute with requireAll false, so either attribute may be bound alone and arrive null.
 */
package app.ui.organization

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.navigation.findNavController
import app.file.DialogHelper
import com.sollanix.application.R
import com.sollanix.application.bean.OrgCircleEventBean
import com.sollanix.application.bean.OrgDetailBean
import com.sollanix.lylib.common.clickWithInterval
import com.sollanix.lylib.view.WrapLayout
import com.noober.background.view.BLLinearLayout
import com.noober.background.view.BLTextView

object OrgBindingAdapters {
    //动态圈
    @JvmStatic
    @BindingAdapter(value = ["orgCircle", "orgInfo"], requireAll = false)
    fun bindOrgCircle(
      view: BLLinearLayout,
      bean: OrgCircleEventBean?,
      orgInfo: OrgDetailBean?
    ) {
        // A null bean does nothing, and the text and any earlier click handler are left as they
        // were.
        bean?.let {
            val tvOrgCircle: TextView = view.findViewById(R.id.tv_org_circle)
            // The three conditions cover every mix of article and event, so one branch always
            // overwrites this value, and the last two may set it to null.
            var result: String? = ""
            // If both latestArticle and latestEvent are set, the article branch is used.
            if (bean.latestArticle == null && bean.latestEvent == null) {
                // orgInfo is put into the bundle even when null. This branch opens tab 1, the others
                // tab 0.
                view.clickWithInterval {
                    it.findNavController().navigate(R.id.orgCircleFragment, Bundle().apply {
                        putParcelable("BUNDLE_KEY_ORG_BEAN", orgInfo)
                        putInt("BUNDLE_KEY_TAB_INDEX", 1)
                    })
                }
                // With userCount 3 and contentCount 5 this builds "3位临研人加入     5讨论", with 3 and 0
                // only the first part, and with 0 and 0 the join prompt. A negative count adds
                // nothing.
                result = StringBuilder().apply {
                    if (bean.userCount == 0 && bean.contentCount == 0) {
                        append("快来一起参与讨论吧  立即加入")
                    } else {
                        if (bean.userCount > 0) {
                            append("${bean.userCount.toString()}位临研人加入")
                        }
                        if (bean.contentCount > 0) {
                            if (bean.userCount > 0) {
                                // The five-space gap is only added when both parts appear.
                                append("     ")
                            }
                            append("${bean.contentCount.toString()}讨论")
                        }
                    }
                }.toString()
            } else if (bean.latestArticle == null && bean.latestEvent != null) {
                // Navigation is only wired when orgInfo is non-null. The text is set either way.
                orgInfo?.let {
                    view.clickWithInterval {
                        it.findNavController().navigate(R.id.orgCircleFragment, Bundle().apply {
                            putParcelable("BUNDLE_KEY_ORG_BEAN", orgInfo)
                            putInt("BUNDLE_KEY_TAB_INDEX", 0)
                        })
                    }
                }
                result = bean.latestEvent?.name
            } else if (bean.latestArticle != null) {
                orgInfo?.let {
                    view.clickWithInterval {
                        it.findNavController().navigate(R.id.orgCircleFragment, Bundle().apply {
                            putParcelable("BUNDLE_KEY_ORG_BEAN", orgInfo)
                            putInt("BUNDLE_KEY_TAB_INDEX", 0)
                        })
                    }
                }
                result = bean.latestArticle?.title
            }
            tvOrgCircle.text = result
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["orgTag", "orgInfo"], requireAll = false)
    fun bindOrgTags(
      view: WrapLayout,
      bean: String?,
      orgBean: OrgDetailBean?
    ) {
        // Without orgBean nothing is cleared or added, so the layout keeps its previous tags, and
        // the filing dialogs below read orgBean's fields.
        if (orgBean == null) return
        // Clearing first stops a re-bind from stacking a second copy of each tag.
        view.removeAllViews()
        bean?.let {
            // Empty pieces are skipped, so a string such as " · A" yields only the tag A.
            bean.split(" · ").forEach { text ->
                if (text.isNotEmpty()) {
                    val tagView =
                        LayoutInflater.from(view.context).inflate(R.layout.item_org_tag, null)
                    tagView.findViewById<BLTextView>(R.id.tv_tag).text = text
                    // Only these two filing tags get the arrow and the click dialog, and any other
                    // tag is plain text.
                    if (text == "药物备案" || text == "器械备案") {
                        val isDevice = text == "器械备案"
                        val drawable = view.context.resources.getDrawable(
                            R.mipmap.ic_arrow_right_gray_smallest
                        )
                        // setCompoundDrawables draws nothing without bounds, so the bounds are set
                        // to the drawable's minimum size.
                        drawable.setBounds(
                            0,
                            0,
                            drawable.minimumWidth,
                            drawable.minimumHeight
                        )
                        tagView.findViewById<BLTextView>(R.id.tv_tag)
                            .setCompoundDrawables(null, null, drawable, null)
                        //添加备案弹窗
                        tagView.clickWithInterval {
                            // The contact is shown as name(number), for example A and 123 give
                            // "A(123)", and string concatenation prints a null field as "null".
                            // The status text is always "已备案".
                            DialogHelper.showOrgRecord(
                                view.context,
                                text,
                                if (isDevice) orgBean.deviceRecordContacts + "(" + orgBean.deviceRecordContactNumber + ")"
                                else orgBean.drugRecordContacts + "(" + orgBean.drugRecordContactNumber + ")",
                                if (isDevice) orgBean.deviceRecordDate else orgBean.drugRecordDate, "已备案",
                                if (isDevice) orgBean.deviceRecordedNo else orgBean.drugRecordNo
                            )
                        }
                    }
                    // Tags are added in the same order as they appear in the string.
                    view.addView(tagView)
                }
            }
        }
        // Requests a redraw after the children change, and this also runs when bean is null and
        // the layout was just emptied.
        view.postInvalidate()
    }
}
