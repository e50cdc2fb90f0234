// Stand-in for Tencent SuperPlayer (LiteAV, not served here): player constants.
package com.tencent.liteav.demo.superplayer

class SuperPlayerDef private constructor() {

    enum class PlayerState {
        INIT, PLAYING, PAUSE, LOADING, END
    }
}
