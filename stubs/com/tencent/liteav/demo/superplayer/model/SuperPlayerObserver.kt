// Stand-in for Tencent SuperPlayer (LiteAV, not served here): what a SuperPlayerView reports about
// its playback. Times are in seconds.
package com.tencent.liteav.demo.superplayer.model

abstract class SuperPlayerObserver {
    /** Playback of [url] started (also after a resume from the start). */
    open fun onPlayBegin(url: String) {}

    open fun onPlayPause() {}

    /** Playback ended: the video reached its end or the player was reset. */
    open fun onPlayStop() {}

    /** About once a second while playing. */
    open fun onPlayProgress(current: Long, duration: Long, playable: Long) {}

    open fun onError(code: Int, message: String) {}
}
