package image

import android.widget.ImageView

/**
 * 图片加载的显示方式，传给 ImageView.loadImage 的 type 参数
 */
object ImageOptions {

    /**
     * 头像：居中裁剪填满
     */
    fun avatarOptions(): ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP

    /**
     * 默认：与 loadImage 的默认值相同，居中裁剪填满
     */
    fun defaultOptions(): ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP
}
