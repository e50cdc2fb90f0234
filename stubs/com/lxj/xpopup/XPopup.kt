// Stand-in for XPopup (the library is not served here): the entry whose Builder collects the popup
// settings and hands them to a custom popup view.
package com.lxj.xpopup

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.enums.PopupPosition

class XPopup private constructor() {

    class Builder(private val context: Context) {
        private val popupInfo = PopupInfo()

        /** The view an attached popup opens next to. */
        fun atView(view: View): Builder = apply { popupInfo.atView = view }

        /** Whether the screen behind the popup is dimmed. */
        fun hasShadowBg(hasShadowBg: Boolean): Builder = apply { popupInfo.hasShadowBg = hasShadowBg }

        /** Fill colour of the popup's bubble or panel. */
        fun backgroundColor(color: Int): Builder = apply { popupInfo.backgroundColor = color }

        fun isDestroyOnDismiss(isDestroyOnDismiss: Boolean): Builder = apply { popupInfo.isDestroyOnDismiss = isDestroyOnDismiss }

        /** A tap outside dismisses the popup and still reaches the view below. */
        fun isClickThrough(isClickThrough: Boolean): Builder = apply { popupInfo.isClickThrough = isClickThrough }

        /** Touches outside go to the views below and do not dismiss the popup. */
        fun isTouchThrough(isTouchThrough: Boolean): Builder = apply { popupInfo.isTouchThrough = isTouchThrough }

        /** Centres an attached popup on its anchor instead of aligning their left edges. */
        fun isCenterHorizontal(isCenterHorizontal: Boolean): Builder = apply { popupInfo.isCenterHorizontal = isCenterHorizontal }

        fun popupPosition(popupPosition: PopupPosition): Builder = apply { popupInfo.popupPosition = popupPosition }

        fun offsetY(offsetY: Int): Builder = apply { popupInfo.offsetY = offsetY }

        /** Gives [popupView] these settings; call show() on the result. */
        fun asCustom(popupView: BasePopupView): BasePopupView {
            popupView.popupInfo = popupInfo
            return popupView
        }
    }
}
