/*
 * A SmartRefreshLayout header that shows a GIF and a status text, and rewrites the text as the
 * pull-to-refresh state changes. Its main constructor inflates the layout and can recolour the
 * background and text or switch the GIF to a white variant. It stays fixed behind the content and
 * keeps the finished state for 100 ms before closing. The other RefreshHeader callbacks are left
 * empty.
 */
package com.sollanix.application.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import com.sollanix.application.R
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import pl.droidsonroids.gif.GifImageView

@SuppressLint("RestrictedApi")
class MyRefreshHeader : LinearLayout ,RefreshHeader{

    constructor(context: Context,bgColor:Int?=null,textColor:Int?=null,isWhite:Boolean?=false) : super(context){
            val layoutInflater = LayoutInflater.from(context)
            val view = layoutInflater.inflate(R.layout.layout_my_refresh_header, null)

            val linearLayout = LayoutParams(-1, -2)
        // Each styling argument is optional; a null one leaves the value set in the layout.
        bgColor?.let {
            view.setBackgroundColor(bgColor)
        }
        mHeaderText = view.findViewById(R.id.tv_loading)

        textColor?.let {
            mHeaderText.setTextColor(textColor)
        }

        // Comparing with true treats both null and false as the default GIF. The ?. skips the swap
        // if the layout has no gifview.
        if(isWhite==true){
            view.findViewById<GifImageView>(R.id.gifview)?.setImageResource(R.mipmap.refresh_white)
        }
            addView(view, linearLayout)
    }
    /**
     * These constructors leave mHeaderText unset, and onStateChanged() writes to it for every listed state, so
     * use the first constructor.
     */
    constructor(context: Context, attr: AttributeSet) : super(context, attr)
    constructor(context: Context, attr: AttributeSet, defStyleAttr: Int) : super(context, attr,defStyleAttr)
    lateinit var mHeaderText:TextView

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        // None and PullDownToRefresh share one prompt, while ReleaseToRefresh and Refreshing each
        // set their own. Any other state keeps whatever text was last set.
        when (newState) {
            RefreshState.None -> {
                mHeaderText.setText("下拉开始加载")
            }
            RefreshState.PullDownToRefresh -> {
                mHeaderText.setText("下拉开始加载")
            }
            RefreshState.ReleaseToRefresh -> {
                mHeaderText.setText("释放立即加载")
            }
            RefreshState.Refreshing -> {
                mHeaderText.setText("加载中")
            }
            else -> {
            }
        }
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // The layout waits this many milliseconds after refreshing finishes before closing the
        // header.
        return 100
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

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, extendHeight: Int) {
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // FixedBehind keeps the header still while the content slides down to reveal it.
        return SpinnerStyle.FixedBehind
    }

    override fun getView(): View {
        return this
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        extendHeight: Int
    ) {
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, extendHeight: Int) {
    }

    override fun setPrimaryColors(@ColorInt vararg colors: Int) {
        // Primary colours from the layout are ignored; colours come only from the constructor.
        return
    }

}
