/*
 * Helpers for the corners of a crop quadrilateral. toPointMap assigns the 0..3 indices that
 * PolygonView and ImgProc use, and rotatePoints turns points around a center.
 */
package com.galromex.crop

import android.graphics.PointF
import kotlin.math.cos
import kotlin.math.sin

/**
 * 四边形顶点工具
 */
object PointUtils {

    /**
     * 把四个点按 左上(0)、右上(1)、左下(2)、右下(3) 编号：先按 y 分上下两组，每组再按 x 分左右
     */
    @JvmStatic
    fun toPointMap(points: List<PointF>): Map<Int, PointF> {
        val byY = points.sortedBy { it.y }
        // Example: points (0,0), (10,1), (0,10), (10,9) give top (0,0)=0 and (10,1)=1, and bottom
        // (0,10)=2 and (10,9)=3.
        val top = byY.take(2).sortedBy { it.x }
        val bottom = byY.drop(2).sortedBy { it.x }
        val map = HashMap<Int, PointF>()
        // With fewer than four points the missing indices are absent, bottom ones first; three
        // points give only 0, 1 and 2. Points beyond four fall into the bottom group, and only its
        // two leftmost are kept.
        top.getOrNull(0)?.let { map[0] = it }
        top.getOrNull(1)?.let { map[1] = it }
        bottom.getOrNull(0)?.let { map[2] = it }
        bottom.getOrNull(1)?.let { map[3] = it }
        return map
    }

    /**
     * 绕 center 顺时针旋转 degrees 度，返回新的点
     */
    @JvmStatic
    fun rotatePoints(points: List<PointF>, center: PointF, degrees: Int): List<PointF> {
        val rad = Math.toRadians(degrees.toDouble())
        val cos = cos(rad).toFloat()
        val sin = sin(rad).toFloat()
        return points.map {
            val dx = it.x - center.x
            val dy = it.y - center.y
            // With y pointing down, positive degrees turn clockwise. For example, (1,0) rotated
            // 90° around the origin becomes (0,1).
            PointF(center.x + dx * cos - dy * sin, center.y + dx * sin + dy * cos)
        }
    }
}
