/*
 * Single-line input dialog: setupViews fills the title, hint and prefilled text from the
 * constructor, the cancel button only dismisses, and the confirm button passes the typed text to
 * callback before dismissing. Every view lookup is null-safe, so a layout lacking one of these ids
 * just skips that part. Both buttons go through singleClick, so repeat taps within its interval
 * are ignored.
 */
package com.sollanix.application.view.dialog

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.sollanix.application.R
import com.sollanix.lylib.common.singleClick

/**
 * 单行文字输入弹窗（设置备注、修改名称）：标题、原有内容、提示语和确定按钮文字由调用方给出，
 * 点确定后把输入的文字交给 [callback] 并关闭。
 * @param viewModel 弹出本弹窗的页面
 * @param isShowFollow 是否显示"同时关注"的提示
 * @param isFollow 确定后是否会同时关注对方（尚未关注时为 true）
 */
class SelfNameInputDialogFragment(
    viewModel: Fragment,
    private val title: String,
    private val name: String?,
    private val isShowFollow: Boolean = false,
    private val isFollow: Boolean = false,
    private val hint: String? = null,
    private val bottomEndText: String = "确定",
    private val callback: (String) -> Unit
) : BaseDialogFragment(viewModel) {

    override fun getLayoutId(): Int = R.layout.dialog_self_name

    override fun setupViews() {
        // Taps inside the card must not reach the root, which dismisses.
        contentView.findViewById<View>(R.id.v_content)?.setOnClickListener { }
        contentView.findViewById<TextView>(R.id.tv_title)?.text = title
        val etName = contentView.findViewById<EditText>(R.id.et_name)
        etName?.hint = hint
        etName?.setText(name)
        // Puts the cursor after the prefilled text; with a null name the field is empty and the
        // cursor goes to 0.
        etName?.setSelection(etName.text.length)
        contentView.findViewById<TextView>(R.id.tv_tip)?.apply {
            text = "设置备注后将同时关注对方"
            // The tip shows only when both flags are true; otherwise it is hidden and takes no
            // space.
            visibility = if (isShowFollow && isFollow) View.VISIBLE else View.GONE
        }
        contentView.findViewById<TextView>(R.id.tv_cancel)?.singleClick { dismiss() }
        contentView.findViewById<TextView>(R.id.tv_sure)?.apply {
            text = bottomEndText
            singleClick {
                // An empty or missing field yields "", so callback never receives null.
                callback(etName?.text?.toString().orEmpty())
                dismiss()
            }
        }
    }

    /**
     * 在 [fragment] 上显示
     */
    fun showDialog(fragment: Fragment) = showAtLocation(fragment)
}
