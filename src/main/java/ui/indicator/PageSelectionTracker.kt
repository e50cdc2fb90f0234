/*
 * Turns continuous scroll callbacks into progress and deselection events. Each scroll position is
 * split into a page, its successor and the fraction between them, and that pair goes to
 * onScrollProgress. The pair from the previous call is kept, so only pages that dropped out of the
 * pair are passed to onPageDeselected. Subclasses supply the count and handle both events.
 */
package ui.indicator

internal abstract class PageSelectionTracker {

    /**
     * A value of -1 means no valid scroll has been seen yet, so the first call only records the
     * pair.
     */
    private var lastSelectedPosition = -1
    private var lastNextPosition = -1

    fun onPageScrolled(position: Int, offset: Float) {
        var lastIndex = (getCount() - 1).toFloat()
        val scrolledTo = position + offset
        // With five pages, 4.0 becomes 3.9999, so the pair stays (3, 4) near full progress instead
        // of pointing past the last page.
        val exclusiveScrolledTo = if (scrolledTo == lastIndex) scrolledTo - 0.0001f else scrolledTo
        val selectedPosition = exclusiveScrolledTo.toInt()
        val nextPosition = selectedPosition + 1
        // Scroll positions with no successor page, or a negative page, produce no events and leave
        // the stored pair untouched.
        if (nextPosition <= lastIndex && selectedPosition >= 0) {
            onScrollProgress(selectedPosition, nextPosition, exclusiveScrolledTo % 1)
            if (lastSelectedPosition != -1) {

                // Deselect the pages left behind when moving forward.
                if (selectedPosition > lastSelectedPosition) {
                    (lastSelectedPosition until selectedPosition).forEach {
                        onPageDeselected(it)
                    }
                }

                // Moving backward: deselect the previous next page and every page after the new next page.
                if (nextPosition < lastNextPosition) {
                    onPageDeselected(lastNextPosition)
                    (nextPosition + 1..lastNextPosition).forEach {
                        onPageDeselected(it)
                    }
                }
            }
            lastSelectedPosition = selectedPosition
            lastNextPosition = nextPosition
        }
    }

    abstract fun getCount(): Int
    abstract fun onScrollProgress(selectedPosition: Int, nextPosition: Int, positionOffset: Float)
    abstract fun onPageDeselected(position: Int)
}
