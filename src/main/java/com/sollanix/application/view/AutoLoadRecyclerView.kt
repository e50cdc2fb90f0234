/*
 * A RecyclerView that pauses Glide requests for its context while the list is dragged or settling,
 * and resumes them once scrolling goes idle. Its init adds its own scroll listener, so every
 * instance does this without any setup by the caller.
 */
package com.sollanix.application.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

class AutoLoadRecyclerView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context!!, attrs, defStyleAttr) {
    init {
        addScrollListener()
    }

    private fun addScrollListener() {
        addOnScrollListener(ImageAutoLoadScrollListener())
    }

    inner class ImageAutoLoadScrollListener : OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Both DRAGGING and SETTLING pause, so loads stay paused through a fling until the
            // list reaches IDLE; any other state value leaves requests as they are.
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> try {
                    if (context != null) {
                        //启动Glide加载指令
                        Glide.with(context).resumeRequests()
                    }
                } catch (e: Exception) {
                    // An exception from Glide is printed and swallowed, so a failed pause or
                    // resume does not stop the scroll callback.
                    e.printStackTrace()
                }
                RecyclerView.SCROLL_STATE_DRAGGING -> try {
                    if (context != null) {
                        //停止Glide加载指令
                        Glide.with(context).pauseRequests()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                RecyclerView.SCROLL_STATE_SETTLING -> try {
                    if (context != null) {
                        Glide.with(context).pauseRequests()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                else -> {}
            }
        }

    }
}
