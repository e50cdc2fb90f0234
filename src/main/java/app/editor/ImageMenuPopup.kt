/*
 * Shows a full-screen menu for one image url that lets the user delete or edit the image. The
 * delete and edit buttons pass the url to their callbacks and then close the popup. The cancel
 * button, the background views and the Back key only close it.
 */
package app.editor

import android.content.Context
import android.os.Build
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.sollanix.richeditor.R

/**
 * 图片修改、删除弹窗
 */
class ImageMenuPopup(
    private val context: Context,
    private val url: String,
    private val onDelete: (String) -> Unit,
    private val onEdit: (String) -> Unit,
    private val onCancel: (String) -> Unit
) : PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) {

    init {
        val contentView = LayoutInflater.from(context).inflate(R.layout.pop_image, null)
        setContentView(contentView)
        bindEvents()
    }

    private fun bindEvents() {
        contentView.findViewById<TextView>(R.id.tv_delete).setOnClickListener {
            onDelete.invoke(url)
            dismiss()
        }
        // A tap anywhere on the root layout that no child handles closes the popup without calling
        // onDelete or onEdit.
        contentView.setOnClickListener { dismiss() }
        contentView.findViewById<TextView>(R.id.tv_editor).setOnClickListener {
            onEdit.invoke(url)
            dismiss()
        }
        contentView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
        contentView.findViewById<View>(R.id.v_bg).setOnClickListener { dismiss() }
        // 监听dismiss
        setOnDismissListener {
            // This runs on every way of closing, so onCancel also follows onDelete and onEdit.
            onCancel.invoke(url)
        }
        // The popup must be focusable so that its content view gets key events such as Back.
        isFocusable = true
        isClippingEnabled = false
        // SDK_INT > P means API 29 and up, where setIsClippedToScreen exists. Together with the
        // clipping flag above, this lets the full-screen window reach past the screen bounds.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            setIsClippedToScreen(false)
        }
        // 监听返回
        contentView?.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    this.dismiss()
                }
            }
            // Returning true consumes every key event, not just Back, so no key reaches the window
            // behind while the popup is open.
            true
        }
    }


}
