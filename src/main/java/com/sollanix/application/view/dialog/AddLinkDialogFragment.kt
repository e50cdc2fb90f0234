/*
 * Shows a bottom dialog where the user types a URL and passes it to `onAdd` once
 * `NavigationUtils.canOpenUrl` accepts it. A text watcher tints the add button grey while the
 * field is empty and orange otherwise, and hides the error label on every edit. Tapping add does
 * nothing on empty input and shows the error label on a rejected URL; otherwise it hands the text
 * to `onAdd`, and this click handler does not dismiss the dialog itself. Opening through
 * `showAtLocation` requests the keyboard 300 ms later; dismissing cancels that wait and hides the
 * keyboard.
 */
package com.sollanix.application.view.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.sollanix.application.R
import com.sollanix.lylib.common.singleClick
import com.noober.background.view.BLConstraintLayout
import app.util2.KeyboardUtils
import app.util2.NavigationUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AddLinkDialogFragment(
    private val fragment: Fragment,
    private val onAdd: (String) -> Unit
) : BaseDialogFragment(fragment) {

    /**
     * Holds the delayed keyboard coroutine started by `showAtLocation`, so `onDismiss` can cancel
     * it if the dialog closes during the wait.
     */
    private var job: Job? = null

    private class AddLinkTextWatcher(
        private val mTvAdd: TextView,
        private val mTvError: TextView
    ) : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            mTvAdd.setTextColor(
                Color.parseColor(
                    if (editable.isNullOrEmpty()) {
                        "#CCCCCC"
                    } else {
                        "#CF7131"
                    }
                )
            )
            // `INVISIBLE` keeps the label's space in the layout, so showing the error again later
            // does not shift the views around it.
            mTvError.visibility = View.INVISIBLE
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    /**
     * Assigned in `setupViews`, which the base `onViewCreated` calls. The focus handler, the
     * delayed keyboard call and `onDismiss` all read it, so they rely on the view having been
     * created first.
     */
    private lateinit var editText: EditText

    /**
     * Only a loss of focus acts; gaining focus leaves the keyboard as it is.
     */
    private fun onEditFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            KeyboardUtils.hideKeyboard(editText)
        }
    }

    override fun getLayoutId(): Int = R.layout.popwindow_add_link

    override fun setupViews() {
        val ivX = contentView.findViewById<ImageView>(R.id.iv_x)
        editText = contentView.findViewById<EditText>(R.id.et_url)
        val tvAdd: TextView = contentView.findViewById(R.id.tv_add)
        val tvError: TextView = contentView.findViewById(R.id.tv_error)
        editText.addTextChangedListener(AddLinkTextWatcher(tvAdd, tvError))
        editText.setOnFocusChangeListener { view, hasFocus ->
            onEditFocusChange(
                view,
                hasFocus
            )
        }
        // Consume clicks on the content so they don't reach the dismissing root view
        contentView.findViewById<BLConstraintLayout>(R.id.v_content).singleClick {  }
        tvAdd.singleClick {
            // The empty check comes first, so empty input is neither validated nor flagged with
            // the error label.
            if (editText.text.isNullOrEmpty()) {
                return@singleClick
            }
            if (!NavigationUtils.canOpenUrl(editText.text?.toString())) {
                tvError.visibility = View.VISIBLE
                return@singleClick
            }
            onAdd(editText.text.toString())
        }
        ivX.singleClick { dismiss() }
    }

    override fun showAtLocation(fragment: Fragment) {
        super.showAtLocation(fragment)
        // The IO coroutine only waits. The keyboard call is relaunched on Main because it touches
        // views.
        job = lifecycleScope.launch(Dispatchers.IO) {
            delay(300)
            lifecycleScope.launch(Dispatchers.Main) {
                KeyboardUtils.showKeyboard(editText)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Cancelling stops the 300 ms wait if it is still pending, so the keyboard is not
        // requested for a closing dialog.
        job?.cancel()
        KeyboardUtils.hideKeyboard(editText)
        super.onDismiss(dialog)
    }


}
