// Stand-in for XPopup (the library is not served here): the settings XPopup.Builder collects for
// one popup.
package com.lxj.xpopup.core

import android.graphics.Color
import android.view.View
import com.lxj.xpopup.enums.PopupPosition

class PopupInfo {
    var atView: View? = null
    var hasShadowBg = true
    var shadowBgColor = Color.parseColor("#7F000000")
    var backgroundColor = Color.WHITE
    var isDismissOnBackPressed = true
    var isDismissOnTouchOutside = true
    var isDestroyOnDismiss = false
    var isClickThrough = false
    var isTouchThrough = false
    var isCenterHorizontal = false
    var popupPosition: PopupPosition? = null
    var offsetY = 0
}
