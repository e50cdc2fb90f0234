/*
 * Two-value enum marking a direction of action, left or right.
 */
package app.ui.model

/**
 * 用于记录左右操作方向
 */
enum class SwipeSide {
    LEFT, RIGHT
}
