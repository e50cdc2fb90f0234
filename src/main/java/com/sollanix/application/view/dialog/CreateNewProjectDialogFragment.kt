/*
 * Shows a dialog that asks for a project name and a code, keeps a live character counter under
 * each field and checks on confirm that both are non-blank. When both pass, the trimmed values go
 * to the submit callback. The keyboard opens on the name field 300 ms after the dialog is shown.
 * It is hidden when focus leaves both fields, on cancel, on an outside tap and on dismiss. Outside
 * code can show messages under either field through showNameRemark and showCodeRemark, which use
 * the same views as the confirm check.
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

/**
 * submit receives the trimmed name first and the code second; host is passed on to
 * BaseDialogFragment.
 */
class CreateNewProjectDialogFragment(private val host: Fragment, private val submit: (String, String) -> Unit) :
    BaseDialogFragment(host) {

    override fun getLayoutId(): Int = R.layout.popwindow_create_new_project

    override fun setupViews() {
        requireView().findViewById<BLEditText>(R.id.et_project_name).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Writes the current length against 50; typing "abc" shows "3/50". The text is only
            // counted, never cut.
            override fun afterTextChanged(s: Editable?) {
                requireView().findViewById<TextView>(R.id.tv_project_name_num)
                    .text = "${requireView().findViewById<BLEditText>(R.id.et_project_name).text.toString().length}/50"
            }

        })

        // The keyboard is hidden only when focus leaves the name field and the code field is not
        // focused, so moving between the two fields keeps the keyboard open.
        requireView().findViewById<BLEditText>(R.id.et_project_name).setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus
                && !requireView().findViewById<BLEditText>(R.id.et_project_code).isFocused
            ) {
                KeyboardUtils.keyboardOps.hideKeyboard(requireView().findViewById<BLEditText>(R.id.et_project_name))
            }
        }

        requireView().findViewById<BLEditText>(R.id.et_project_code).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                requireView().findViewById<TextView>(R.id.tv_project_code_num)
                    .text = "${requireView().findViewById<BLEditText>(R.id.et_project_code).text.toString().length}/50"
            }

        })

        // Mirrors the name field's rule, so moving focus from code to name does not hide the
        // keyboard.
        requireView().findViewById<BLEditText>(R.id.et_project_code).setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && !requireView().findViewById<BLEditText>(R.id.et_project_name).isFocused
            ) {
                KeyboardUtils.keyboardOps.hideKeyboard(requireView().findViewById<BLEditText>(R.id.et_project_code))
            }
        }

        requireView().findViewById<Button>(R.id.tv_confirm).setOnSingleClickListener {
            // Checks the name before the code; an entry like "   " trims to "" and fails.
            // Returning here leaves the code check and any code message as they were.
            if (requireView().findViewById<BLEditText>(R.id.et_project_name).text.toString().trim().isNullOrEmpty()) {
                requireView().findViewById<TextView>(R.id.tv_project_name_remark).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_project_name_remark).text = "请填写项目名称"
                return@setOnSingleClickListener
            } else {
                requireView().findViewById<TextView>(R.id.tv_project_name_remark).visibility = View.GONE
            }
            if (requireView().findViewById<BLEditText>(R.id.et_project_code).text.toString().trim().isNullOrEmpty()) {
                requireView().findViewById<TextView>(R.id.tv_project_code_remark).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_project_code_remark).text = "请填写方案编号"
                return@setOnSingleClickListener
            } else {
                requireView().findViewById<TextView>(R.id.tv_project_code_remark).visibility = View.GONE
            }
            // Confirm does not dismiss the dialog; the callback's owner decides, and it can call
            // showNameRemark or showCodeRemark to report a problem.
            getSubmit()?.invoke(
                requireView().findViewById<BLEditText>(R.id.et_project_name).text.toString().trim(),
                requireView().findViewById<BLEditText>(R.id.et_project_code).text.toString().trim()
            )
            // Hides the keyboard on both fields; the typed text stays in place.
            clearInputs()
        }

        requireView().findViewById<Button>(R.id.tv_cancel).setOnSingleClickListener {
            clearInputs()
            dismiss()
        }
        // Consumes taps on the card so they never reach the content view, whose click listener
        // below dismisses the dialog on a tap outside the card.
        requireView().findViewById<BLConstraintLayout>(R.id.bcl).setOnClickListener {
            // just protect content, not dismiss
        }
        (this.getContentView()).setOnSingleClickListener {
            clearInputs()
            dismiss()
        }
    }

    var showJob: Job? = null
    override fun showAtLocation(fragment: Fragment) {
        super.showAtLocation(fragment)
        // Waits 300 ms on the IO dispatcher, then starts a second coroutine on Main, because
        // showing the keyboard touches views. The job is kept in showJob.
        showJob = lifecycleScope.launch(Dispatchers.IO) {
            delay(300)
            lifecycleScope.launch(Dispatchers.Main) {
                KeyboardUtils.keyboardOps.showKeyboard(requireView().findViewById<BLEditText>(R.id.et_project_name))
            }
        }
    }

    /**
     * Despite its name, this only hides the keyboard for each field in turn.
     */
    fun clearInputs() {
        KeyboardUtils.keyboardOps.hideKeyboard(requireView().findViewById<BLEditText>(R.id.et_project_name))
        KeyboardUtils.keyboardOps.hideKeyboard(requireView().findViewById<BLEditText>(R.id.et_project_code))
    }

    fun getSubmit(): ((String, String) -> Unit)? {
        return this.submit
    }

    /**
     * Makes the code message visible with the given text; it stays until the next confirm finds a
     * non-blank code.
     */
    fun showCodeRemark(remark: String) {
        requireView().findViewById<TextView>(R.id.tv_project_code_remark).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_project_code_remark).text = remark
    }

    /**
     * The name-field counterpart of showCodeRemark; it shows the given text under the name field
     * until the next confirm finds a non-blank name.
     */
    fun showNameRemark(remark: String) {
        requireView().findViewById<TextView>(R.id.tv_project_name_remark).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_project_name_remark).text = remark
    }

    /**
     * Hides the keyboard from both fields before the base class handles the dismiss.
     */
    override fun onDismiss(dialog: DialogInterface) {
        KeyboardUtils.keyboardOps.hideKeyboard(requireView().findViewById<BLEditText>(R.id.et_project_name))
        KeyboardUtils.keyboardOps.hideKeyboard(requireView().findViewById<BLEditText>(R.id.et_project_code))
        super.onDismiss(dialog)
    }
}
