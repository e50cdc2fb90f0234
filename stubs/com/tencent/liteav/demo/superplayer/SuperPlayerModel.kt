// Stand-in for Tencent SuperPlayer (LiteAV, not served here): what to play and how.
package com.tencent.liteav.demo.superplayer

import com.tencent.liteav.demo.superplayer.model.VipWatchModel

class SuperPlayerModel {
    var url: String? = null
    /** PLAY_ACTION_AUTO_PLAY starts at once; PLAY_ACTION_MANUAL_PLAY shows the cover until tapped. */
    var playAction = PLAY_ACTION_AUTO_PLAY
    var coverPictureUrl: String? = null
    /** Drawable shown before the cover picture loads, 0 for none. */
    var placeholderImage = 0
    /** A trial limit, or null to play the whole video. */
    var vipWatchMode: VipWatchModel? = null

    companion object {
        const val PLAY_ACTION_AUTO_PLAY = 0
        const val PLAY_ACTION_MANUAL_PLAY = 1
    }
}
