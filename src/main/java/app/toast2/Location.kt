/*
 * Holds the gravity and the x and y offsets that place a toast.
 */
package app.toast2

/** 提示框位置 */
data class Location(
    val gravity: Int,
    val xOffset: Int,
    val yOffset: Int
) {
    override fun toString(): String {
        return "Location(gravity=$gravity, xOffset=$xOffset, yOffset=$yOffset)"
    }
}
