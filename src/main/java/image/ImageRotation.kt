/*
 * A signed rotation event, with shared quarter-turn instances for each direction.
 */
package image

/**
 * 图片旋转事件，angle 为顺时针角度（负数为逆时针）
 */
class RotateEvent(@JvmField val angle: Int)

/**
 * 向左、向右旋转 90 度
 */
object ImageRotation {
    @JvmField
    val LEFT = RotateEvent(-90)

    @JvmField
    val RIGHT = RotateEvent(90)
}
