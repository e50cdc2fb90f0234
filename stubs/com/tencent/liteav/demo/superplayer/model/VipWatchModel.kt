// Stand-in for Tencent SuperPlayer (LiteAV, not served here): a trial: the tip shown when it ends and
// how many seconds may be watched.
package com.tencent.liteav.demo.superplayer.model

class VipWatchModel(val tipStr: String, val canWatchTime: Long)
