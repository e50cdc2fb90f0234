// Stand-in for ctetin ExpandableTextView (the library is not served here): whether the text is
// shown in full or collapsed.
package com.ctetin.expandabletextviewlibrary.app

enum class StatusType {
    STATUS_EXPAND, STATUS_CONTRACT
}
