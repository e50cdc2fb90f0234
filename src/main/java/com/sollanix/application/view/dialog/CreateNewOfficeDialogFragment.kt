/*
 * Shows a dialog with one name field, a live character counter and confirm and cancel buttons, and
 * passes the trimmed name to the submit callback. setupViews attaches its listeners to the
 * inflated view, so it needs that view to exist. showAtLocation then opens the keyboard after a
 * short delay. Confirming does not close the dialog, so the caller can call showError or dismiss
 * once it has handled the name. Cancelling, tapping the backdrop and any dismissal all hide the
 * keyboard.
 */
package com.sollanix.application.view.dialog

import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.util2.KeyboardUtils
import com.sollanix.application.R
import com.sollanix.lylib.common.setOnSingleClickListener
import com.noober.background.view.BLConstraintLayout
import com.noober.background.view.BLEditText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CreateNewOfficeDialogFragment(
    private val fragment: Fragment,
    submit: (keshi: String) -> Unit
) : BaseDialogFragment(fragment) {
    /**
     * Holds the constructor callback; the confirm handler invokes it with the trimmed name.
     */
    val onSubmit: ((keshi: String) -> Unit)? = submit

    override fun getLayoutId() = R.layout.popwindow_create_new_office

    override fun setupViews() {
        requireView().findViewById<BLEditText>(R.id.et_office_name)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Counts the untrimmed text, so typing five characters shows "5/20", and
                    // typing more than 20 still just updates the label.
                    requireView().findViewById<TextView>(R.id.tv_num).setText("${requireView().findViewById<BLEditText>(R.id.et_office_name).text.toString().length}/20")
                }
            })
        requireView().findViewById<Button>(R.id.tv_confirm).setOnSingleClickListener {
            // Input made only of whitespace trims to empty, so it shows the error and skips the
            // callback.
            if (requireView().findViewById<BLEditText>(R.id.et_office_name).text.toString().trim().isEmpty()) {
                requireView().findViewById<TextView>(R.id.tv_office_name_error).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_office_name_error).text = "请填写科室名称"
                return@setOnSingleClickListener
            }
            // Hides any earlier error before passing the name on.
            requireView().findViewById<TextView>(R.id.tv_office_name_error).visibility = View.GONE
            onSubmit?.invoke(requireView().findViewById<BLEditText>(R.id.et_office_name).text.toString().trim())
            hideKeyboard()
        }
        requireView().findViewById<Button>(R.id.tv_cancel).setOnSingleClickListener {
            hideKeyboard()
            dismiss()
        }
        // Swallow clicks so they don't reach the outer view, which dismisses the dialog
        requireView().findViewById<BLConstraintLayout>(R.id.bcl).setOnClickListener { }
        // Tapping the area around the card hides the keyboard and closes the dialog.
        contentView.setOnSingleClickListener {
            hideKeyboard()
            dismiss()
        }
    }

    private var job: Job? = null
    override fun showAtLocation(fragment: Fragment) {
        super.showAtLocation(fragment)
        // Waits 300 ms off the main thread, then switches to Main because showing the keyboard
        // works on a view.
        job = lifecycleScope.launch(Dispatchers.IO) {
            delay(300)
            lifecycleScope.launch(Dispatchers.Main) {
                KeyboardUtils.showKeyboard(requireView().findViewById<BLEditText>(R.id.et_office_name))
            }
        }
    }

    /**
     * 关闭键盘
     */
    fun hideKeyboard() {
        KeyboardUtils.hideKeyboard(requireView().findViewById<BLEditText>(R.id.et_office_name))
    }

    /**
     * Writes a caller-supplied message into the same label that the empty-name check uses.
     */
    fun showError(remark: String) {
        requireView().findViewById<TextView>(R.id.tv_office_name_error).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_office_name_error).text = remark
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Hides the keyboard on every dismissal path, including ones that do not go through the
        // cancel button.
        KeyboardUtils.hideKeyboard(requireView().findViewById<BLEditText>(R.id.et_office_name))
        super.onDismiss(dialog)
    }
}
