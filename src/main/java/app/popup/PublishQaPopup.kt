/*
 * Shows a full-screen popup with two publish choices and a cancel button; every button closes the
 * popup, and the two choices also call the matching callback.
 */
package app.popup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import app.binding.setClickWithPreAction
import app.popup2.BasePopupWindow
import com.sollanix.application.R
import com.sollanix.lylib.common.clickWithDebounce

class PublishQaPopup(
    private val fragment: Fragment,
    private val onQuestionClick: () -> Unit,
    private val onAnswerClick: () -> Unit,
) : BasePopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) {

    init {
        contentView =
            LayoutInflater.from(fragment.context).inflate(R.layout.popwindow_publish_qa, null)
        bindViews()
    }

    fun bindViews() {
        // Attaches the fragment's NavController to the popup's root view, so Navigation lookups
        // that start from any view inside the popup resolve to it.
        Navigation.setViewNavController(contentView, fragment.findNavController())

        // dismiss is passed as the pre-action, separate from the caller's click callback.
        contentView.findViewById<View>(R.id.v_list).setClickWithPreAction(
            onClick = { onQuestionClick() }, // 使用回调
            preClick = {
                dismiss()
            })

        contentView.findViewById<View>(R.id.v_answer).setClickWithPreAction(
            onClick = { onAnswerClick() }, // 使用回调
            preClick = {
                dismiss()
            })

        contentView.findViewById<TextView>(R.id.tv_cancel).clickWithDebounce {
            dismiss()
        }
    }
}
