/*
 * Shows a comment-reply input dialog and sends the typed text, together with ids set by the
 * caller, to the submit callback. The hint depends on whether replyTarget is given, and
 * ReplyTextColorWatcher recolors the send button as the text changes. parentId, dataId and
 * categoryId are read into CommentSubmitData only when send is tapped, so they must be set before
 * that. About 300 ms after setupViews, the field takes focus and the keyboard opens. The keyboard
 * is hidden when the field loses focus, on send and on dismiss.
 */
package com.sollanix.application.view.dialog

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.sollanix.application.R
import com.sollanix.application.bean.CommentSubmitData
import com.sollanix.lylib.common.onClick
import com.sollanix.lylib.common.setHintWithIcon
import java.util.Timer
import java.util.TimerTask
import app.util2.KeyboardUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util.showToast

class InputDialogFragment(
    fragment: Fragment,
    private val replyTarget: String?=null,
    val submit: (CommentSubmitData) -> Unit = {}
): BaseDialogFragment(fragment) {
    private var ownerFragment: Fragment = fragment
    var parentId: String? = null
    var categoryId: String? = null
    var dataId: String? = null
    private lateinit var mEtReply: EditText

    override fun getLayoutId(): Int {
        return R.layout.popwindow_reply
    }

    override fun setupViews() {
        mEtReply = getContentView().findViewById<EditText>(R.id.et_reply)
        mEtReply.setHintWithIcon(if(replyTarget.isNullOrEmpty())"我来说几句" else "回复 ${replyTarget}：", R.mipmap.icon_reply)
        val mTvSend = getContentView().findViewById<TextView>(R.id.tv_send)

        mEtReply.addTextChangedListener(ReplyTextColorWatcher(mTvSend))
        mEtReply.setOnFocusChangeListener { view, hasFocus ->
            onReplyFocusChanged(view, hasFocus)
        }
        mTvSend.onClick {
            // Whitespace-only text is refused with a toast, even though the watcher already shows
            // the send button in its non-empty color. When the text is accepted, the untrimmed
            // text is what gets submitted.
            if (mEtReply.text.trim().isNotEmpty()) {
                submit(
                    CommentSubmitData(
                        dataId,
                        parentId,
                        categoryId,
                        mEtReply.text.toString())
                )
                KeyboardUtils.hideKeyboard(mEtReply)
                dismiss()//送出后销毁页面
            } else {
                showToast("内容不能为空")
            }
        }
        val timer = Timer()
        // The TimerTask runs on the Timer's own thread, so it cancels the one-shot Timer and moves
        // the focus and keyboard calls to the main thread through lifecycleScope.
        timer.schedule(object : TimerTask() {
            override fun run() {
                timer.cancel()
                lifecycleScope.launch(Dispatchers.Main) {
                    mEtReply.isFocusable = true
                    mEtReply.isFocusableInTouchMode = true
                    mEtReply.requestFocus()
                    KeyboardUtils.showKeyboard(mEtReply)//弹出键盘
                }
            }
        }, 300)
    }

    private fun onReplyFocusChanged(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            KeyboardUtils.hideKeyboard(mEtReply)
        }
    }

    // The function needs a JVM name other than setParentId because the var parentId already
    // generates a setter with that signature. The same holds for the two setters below.
    @JvmName("setParentId86")
    fun setParentId(parentId: String?) {
        this.parentId = parentId
    }

    @JvmName("setDataId90")
    fun setDataId(dataId: String?) {
        this.dataId = dataId
    }

    @JvmName("setCategoryId94")
    fun setCategoryId(categoryId: String?) {
        this.categoryId = categoryId
    }

    override fun onDismiss(dialog: DialogInterface) {
        KeyboardUtils.hideKeyboard(mEtReply)
        super.onDismiss(dialog)
    }
}
