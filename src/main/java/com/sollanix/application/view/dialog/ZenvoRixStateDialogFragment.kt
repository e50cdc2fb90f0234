/*
 * Shows one of two result states chosen by `success`. In the success state it shows the success
 * image and fixed success title and description. In the failure state it shows the failure image,
 * a fixed failure title, and `failureMessage` as the description. The close icon dismisses, as
 * does a root tap through the base class.
 */
package com.sollanix.application.view.dialog

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.sollanix.application.R
import com.sollanix.lylib.common.singleClick

class ZenvoRixStateDialogFragment(
    fragment: Fragment,
    private val success: Boolean,
    private val failureMessage: String? = null
) : BaseDialogFragment(fragment) {

    override fun getLayoutId(): Int = R.layout.dialog_college_invite_state

    override fun setupViews() {
        // Views are found through the base class's cached lookup rather than `contentView`.
        val ivClose = findViewByIdCached(this, R.id.iv_close, ImageView::class.java)
        ivClose.singleClick {
            dismiss()
        }
        if (success) {
            findViewByIdCached(this, R.id.iv_state, ImageView::class.java).setImageResource(R.mipmap.ic_invite_success)
            findViewByIdCached(this, R.id.tv_state, TextView::class.java).text = "拼团成功！"
            findViewByIdCached(this, R.id.tv_des, TextView::class.java).text = "你已成功参与拼团，成团后可获取完整课程。"
        } else {
            findViewByIdCached(this, R.id.iv_state, ImageView::class.java).setImageResource(R.mipmap.ic_invite_fail)
            findViewByIdCached(this, R.id.tv_state, TextView::class.java).text = "拼团失败！"
            // With the default null `failureMessage`, the description `TextView` shows empty text.
            findViewByIdCached(this, R.id.tv_des, TextView::class.java).text = failureMessage
        }
    }
}
