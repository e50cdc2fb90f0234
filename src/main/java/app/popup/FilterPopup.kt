/*
 * A dropdown that lets the user pick a content type filter, highlights the current choice and
 * sends the chosen type code and label back through onSelect. The constructor inflates the layout,
 * colours and wires the five options and sets the content view. Each option's click reports its
 * code, or null for all, and then closes the popup. showAsDropDown measures the content and moves
 * the popup left when it would run past the right edge of the screen.
 */
package app.popup

import android.content.Context
import android.graphics.Color
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import app.popup2.BasePopupWindow
import com.sollanix.application.R
import com.sollanix.lylib.common.clickWithDebounce

/**
 * selectedType is the code now in effect: null for all, otherwise 2, 3, 4 or 0, matching the codes
 * sent by the click handlers below.
 */
class FilterPopup(private val context: Context, private val selectedType: Int?, private val onSelect: (Int?, String) -> Unit) : BasePopupWindow(FrameLayout.LayoutParams.WRAP_CONTENT,
    FrameLayout.LayoutParams.WRAP_CONTENT) {

    init {
        val contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_filter, null)
        val tvAll = contentView.findViewById<TextView>(R.id.tv_all)
        val tvDynamic = contentView.findViewById<TextView>(R.id.tv_dynamic)
        val tvQuestion = contentView.findViewById<TextView>(R.id.tv_question)
        val tvAnswer = contentView.findViewById<TextView>(R.id.tv_answer)
        val tvArticle = contentView.findViewById<TextView>(R.id.tv_article)
        // 根据 selectedType 高亮选中项：null 为全部
        tvAll.setTextColor(Color.parseColor(if(selectedType == null) "#333333" else "#999999"))
        // Each option compares selectedType with the same code its click handler sends, so the
        // darker colour marks the option that produced the current filter.
        tvDynamic.setTextColor(Color.parseColor(if(selectedType == 2) "#333333" else "#999999"))
        tvQuestion.setTextColor(Color.parseColor(if(selectedType == 3) "#333333" else "#999999"))
        tvAnswer.setTextColor(Color.parseColor(if(selectedType == 4) "#333333" else "#999999"))
        tvArticle.setTextColor(Color.parseColor(if(selectedType == 0) "#333333" else "#999999"))
        // The label passed to onSelect is the option's displayed text, so the caller gets the
        // localized name along with the code.
        tvAll.clickWithDebounce {
            onSelect.invoke(null, tvAll.text.toString())
            dismiss()
        }

        tvDynamic.clickWithDebounce {
            onSelect.invoke(2, tvDynamic.text.toString()) // 动态
            dismiss()
        }
        tvQuestion.clickWithDebounce {
            onSelect.invoke(3, tvQuestion.text.toString())
            dismiss()
        }
        tvAnswer.clickWithDebounce {
            onSelect.invoke(4, tvAnswer.text.toString())
            dismiss()
        }
        tvArticle.clickWithDebounce {
            onSelect.invoke(0, tvArticle.text.toString())
            dismiss()
        }
        contentView.run { setContentView(this) }

        // Touches outside the popup dismiss it without calling onSelect, so the caller's filter
        // stays unchanged.
        isOutsideTouchable = true

    }

    /**
     * When anchor is null nothing is shown. Example: screen width 1080, anchor x 900 and popup
     * width 300 give overwidth -120, so the popup shifts 120 px left and its right edge meets the
     * screen edge.
     */
    override fun showAsDropDown(anchor: View?) {
        val metrics = DisplayMetrics()
        val wm = contentView.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getRealMetrics(metrics)
        val w = metrics.widthPixels
        if(anchor!=null){
            val loc = intArrayOf(0,0)
            anchor.getLocationInWindow(loc)
            // The popup is WRAP_CONTENT and not yet laid out, so it is measured unconstrained here
            // to get a real measuredWidth before the offset is computed.
            contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            val overwidth = w - loc[0] - (contentView?.measuredWidth?:0)
            super.showAsDropDown(anchor, if(overwidth>=0)0 else overwidth, 0)
        }
    }
}
