/*
 * A full-screen popup with a single mute toggle and a cancel button. The constructor inflates the
 * layout and wires both buttons. The toggle's label, and which callback it runs, follow the
 * current muted flag, and setMuted can change that flag after construction. Either button closes
 * the popup after it acts.
 */
package app.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.popup2.BasePopupWindow
import com.sollanix.application.R
import com.sollanix.lylib.common.clickWithDebounce

/**
 * 管理员更多操作弹窗：屏蔽/取消屏蔽。
 */
class AdminMorePopWindow(
    private val context: Context,
    private var muted: Boolean,
    private val onMute: () -> Unit,
    private val onCancelMute: () -> Unit
) : BasePopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) {

    /**
     * Assigned in initViews during init, so setMuted can be called as soon as the object exists.
     */
    private lateinit var mTvCancel: TextView

    private lateinit var mTvMute: TextView

    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_admin_more, null)
        initViews()
    }

    private fun initViews() {
        mTvCancel = contentView.findViewById(R.id.tv_cancel)
        mTvMute = contentView.findViewById(R.id.tv_mute)
        mTvMute.text = if (muted) "取消屏蔽" else "屏蔽"
        mTvMute.clickWithDebounce {
            // Reads the field at click time, so a later setMuted call changes which callback runs.
            if (muted) {
                onCancelMute()
            } else {
                onMute()
            }
            dismiss()
        }
        mTvCancel.clickWithDebounce {
            dismiss()
        }
    }

    /**
     * Updates the flag and the label together so the text always matches the callback a click will
     * run.
     */
    fun setMuted(muted: Boolean) {
        this.muted = muted
        mTvMute.text = if (muted) "取消屏蔽" else "屏蔽"
    }
}
