// Stand-in for XPopup's PopupPosition (the library is not served here): the side of the anchor an
// attached popup opens on.
package com.lxj.xpopup.enums

enum class PopupPosition {
    Left, Right, Top, Bottom
}
