/*
 * Shows a user's display name, choosing between a per-entity override kept in AppState.extras, the
 * bound remark and the nickname, and can colour each occurrence of a keyword. bind stores the
 * inputs and calls applyText, which gets the text through getRemark. The view listens on EventBus
 * only while attached. A matching RefreshRemarkViewEvent updates the shared map and rebinds, so
 * every attached view for the same entity refreshes together.
 */
package com.sollanix.application.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import app.binding.AppState
import com.sollanix.application.bean.event.RefreshRemarkViewEvent
import app.span.buildSpannableString
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("AppCompatCustomView")
class RemarkNickNameView : LYTextView {
    private var entityId: String? = null
    var entityType: String? = null
    private var remark: String? = null
    var nickName: String? = null
    /**
     * When true, the shared override is ignored, the stored remark is always shown, and refresh
     * events are skipped.
     */
    var nickNameOnly: Boolean = false
    var highlightKeyword = false
    private var highlightText: String = ""
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle:Int) : super(context, attrs, defStyle)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBus.getDefault().register(this)
        // Text is applied again on reattach, so overrides written while the view was detached are
        // picked up.
        applyText()
    }

    override fun onDetachedFromWindow() {
        EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
    }

    /**
     * 初始化备注名称
     */
    fun bind(
        entityId: String,
        remark: String?,
        name: String? = null,
        nickNameOnly: Boolean? = false,
        entityType: String? = "User",
        highlightText: String? = null,
        highlightKeyword: Boolean? = null
    ) {
        this.entityId = entityId
        this.entityType = entityType
        this.nickNameOnly = nickNameOnly ?: false
        this.highlightText = highlightText ?: ""
        this.highlightKeyword = highlightKeyword ?: false
        // nickName is kept when name is empty, so a later rebind from refreshState that passes no
        // name still falls back to the earlier nickname.
        if (!name.isNullOrEmpty()) this.nickName = name
        this.remark = if (remark.isNullOrEmpty()) {
            nickName
        } else remark
        applyText()
    }

    fun applyText() {
        this.text = getRemark()
        val trimmedText = text.toString().trim()
        // Matching runs on the trimmed text, so leading and trailing spaces are dropped from the
        // highlighted result.
        if (this.highlightKeyword && trimmedText.isNotEmpty() && highlightText.isNotEmpty() && trimmedText.contains(highlightText)) {
            // Example: "abcab" split on "b" gives ["a", "ca", ""]. It is rebuilt as a, coloured b,
            // ca, coloured b, then the empty tail.
            val remarks = trimmedText.split(highlightText)
            buildSpannableString {
                remarks.forEachIndexed { index, s ->
                    addText(s)
                    if (index != remarks.size - 1) //不是最后一个
                        addText(highlightText) {
                            setColor("#E0701B")
                        }
                }
            }
        }
    }

    /**
     * 备注名称检验修改备注,A用户修改了B用户备注(备注 > 昵称)，所以备注显示，昵称显示的的时候显示备注
     */
    private fun getRemark(): String? {
        // An override that is present but empty falls through to the stored remark.
        if (!nickNameOnly && AppState.extras.keys.contains(entityId) && !AppState.extras[entityId].isNullOrEmpty()) {
            return AppState.extras[entityId]
        }
        return this.remark
    }


    /**
     * 刷新指定位置备注名称
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshState(event: RefreshRemarkViewEvent) {
        event.entityId.apply {
            // Inside apply, this is the event's id, while entityId still refers to the view's own
            // field.
            if (this == entityId && !nickNameOnly) {
                // 名称替换
                if (event.remark.isNullOrEmpty() && AppState.extras.keys.contains(this)) {
                    // When the event clears the remark, the nickname is written back into the
                    // shared map, so views stop showing the old remark.
                    if (!nickName.isNullOrEmpty() && nickName != AppState.extras[this]) {
                        AppState.extras[this] = nickName!!
                    }
                }
                // An empty event.remark makes bind fall back to nickName.
                bind(this, event.remark, entityType = event.entityType)
            }
        }
    }
}
