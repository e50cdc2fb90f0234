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
import if_.d
import if_.e
import if_.f_2
import jf.b
import jf.c_2
import pl.droidsonroids.gif.GifImageView

@SuppressLint("RestrictedApi")
class MyRefreshHeader : LinearLayout ,d{

    /**
     * Each option applies only when given. A null isWhite counts as false and keeps the default
     * gif.
     */
    constructor(context: Context,bgColor:Int?=null,textColor:Int?=null,isWhite:Boolean?=false) : super(context){
            val layoutInflater = LayoutInflater.from(context)
            val view = layoutInflater.inflate(R.layout.layout_my_refresh_header, null)

            // -1, -2 give full width and wrapped height, needed because the view was inflated
            // without a root.
            val linearLayout = LayoutParams(-1, -2)
        bgColor?.let {
            view.setBackgroundColor(bgColor)
        }
        mHeaderText = view.findViewById(R.id.tv_loading)

        textColor?.let {
            mHeaderText.setTextColor(textColor)
        }

        if(isWhite==true){
            view.findViewById<GifImageView>(R.id.gifview)?.setImageResource(R.mipmap.refresh_white)
        }
            addView(view, linearLayout)
    }
    /**
     * These constructors leave mHeaderText unset, and c() writes to it for every listed state, so
     * use the first constructor.
     */
    constructor(context: Context, attr: AttributeSet) : super(context, attr)
    constructor(context: Context, attr: AttributeSet, defStyleAttr: Int) : super(context, attr,defStyleAttr)
    lateinit var mHeaderText:TextView

    override fun a(kernel: e, height: Int, maxDragHeight: Int) {
    }

    override fun c(
        refreshLayout: f_2,
        oldState: b,
        newState: b
    ) {
        when (newState) {
            // None and PullDownToRefresh share the pull prompt. Any other state leaves the last
            // text.
            b.None -> {
                mHeaderText.setText("下拉开始加载")
            }
            b.PullDownToRefresh -> {
                mHeaderText.setText("下拉开始加载")
            }
            b.ReleaseToRefresh -> {
                mHeaderText.setText("释放立即加载")
            }
            b.Refreshing -> {
                mHeaderText.setText("加载中")
            }
            else -> {
            }
        }
    }

    override fun d(refreshLayout: f_2, success: Boolean): Int {
        return 100
    }

    override fun e(percent: Float, offset: Int, height: Int) {
    }

    override fun f(): Boolean {
        return false
    }

    override fun g(refreshLayout: f_2, height: Int, extendHeight: Int) {
    }

    override fun getSpinnerStyle(): c_2 {
        return c_2.f
    }

    override fun getView(): View {
        return this
    }

    override fun i(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        extendHeight: Int
    ) {
    }

    override fun j(refreshLayout: f_2, height: Int, extendHeight: Int) {
    }

    override fun setPrimaryColors(@ColorInt vararg colors: Int) {
        return
    }

}
