/*
 * Gives integer media type codes from one to four as compile-time constants, read without an
 * instance.
 */
package com.sollanix.application.bean

class AppMediaType {

    companion object {
        /**图片*/
        const val Image = 1

        /**音频*/
        const val Audio = 2

        /**视频*/
        const val Video = 3

        /**文档*/
        const val Doc = 4

    }

}
