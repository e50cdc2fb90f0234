/*
 * A SmartRefreshLayout footer whose one behaviour is to show a GIF loading indicator while more
 * data can load, and a text view once there is none. Most RefreshFooter callbacks are left empty.
 * It moves with the content, closes with no delay, and returns itself as its view.
 */
package com.sollanix.application.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.sollanix.application.R
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import pl.droidsonroids.gif.GifImageView

class MyRefreshFooter: LinearLayout,RefreshFooter {
    /**
     * Only this constructor inflates the layout and sets textView and gifView. setNoMoreData() reads both, so
     * build the footer with this constructor.
     */
    constructor(context: Context) : super(context){
        // Inflating with a null root ignores the layout's own root params; addView supplies
        // match-parent width and wrap-content height instead.
        val inflate = LayoutInflater.from(context).inflate(R.layout.layout_my_refresh_footer, null)
        textView = inflate.findViewById(R.id.text)
        gifView = inflate.findViewById(R.id.gifview)
        val layoutParams = LayoutParams(-1, -2)
        addView(inflate,layoutParams)

    }
    constructor(context: Context, attr: AttributeSet) : super(context, attr)
    constructor(context: Context, attr: AttributeSet,defStyleAttr:Int) : super(context, attr,defStyleAttr)

    /**
     * Starts false, so a first setNoMoreData(false) changes nothing and the inflated layout's
     * initial visibilities stay.
     */
    var mNoMoreData = false//全局变量：没有更多数据
    lateinit var textView:TextView
    lateinit var gifView:GifImageView

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {

    }

    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        // Visibilities change only when the flag flips. Returning true tells the layout this
        // footer handles the no-more-data state.
        if (this.mNoMoreData != noMoreData) {
            this.mNoMoreData = noMoreData
            if(noMoreData){
                gifView.visibility= View.GONE
                textView.visibility= View.VISIBLE
            }else{
                gifView.visibility= View.VISIBLE
                textView.visibility= View.GONE
            }
        }
        return true
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        // Every branch is empty, so state changes do not affect this footer's views.
        when (newState) {
            RefreshState.None -> {
            }
            RefreshState.PullDownToRefresh -> {
            }
            RefreshState.Refreshing -> {
            }
            RefreshState.ReleaseToRefresh -> {
            }
            else -> {
            }
        }
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // Zero lets the layout close the footer with no extra delay after loading finishes.
        return 0
    }

    override fun onHorizontalDrag(percent: Float, offset: Int, height: Int) {

    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    /** This component never opens itself; the layout drives every open. */
    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean {
        return false
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // Translate makes the footer slide with the content rather than stay fixed behind it.
        return SpinnerStyle.Translate
    }

    override fun getView(): View {
        return this//真实的视图就是自己，不能返回null
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun setPrimaryColors(vararg colors: Int) {
    }

}
