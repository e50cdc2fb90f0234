package com.sollanix.application.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.sollanix.application.R
import if_.c_2
import if_.e
import if_.f_2
import jf.b
import pl.droidsonroids.gif.GifImageView

class MyRefreshFooter: LinearLayout,c_2 {
    /**
     * Only this constructor inflates the layout and sets textView and gifView. b() reads both, so
     * build the footer with this constructor.
     */
    constructor(context: Context) : super(context){
        // Inflated without a root, so addView supplies the size: full width, wrapped height (-1,
        // -2).
        val inflate = LayoutInflater.from(context).inflate(R.layout.layout_my_refresh_footer, null)
        textView = inflate.findViewById(R.id.text)
        gifView = inflate.findViewById(R.id.gifview)
        val layoutParams = LayoutParams(-1, -2)
        addView(inflate,layoutParams)

    }
    constructor(context: Context, attr: AttributeSet) : super(context, attr)
    constructor(context: Context, attr: AttributeSet,defStyleAttr:Int) : super(context, attr,defStyleAttr)

    var mNoMoreData = false//全局变量：没有更多数据
    lateinit var textView:TextView
    lateinit var gifView:GifImageView

    override fun a(kernel: e, height: Int, maxDragHeight: Int) {

    }

    /**
     * Acts only when the flag changes. No more data shows the text and hides the gif, otherwise
     * the reverse. Always returns true.
     */
    override fun b(noMoreData: Boolean): Boolean {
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

    override fun c(
        refreshLayout: f_2,
        oldState: b,
        newState: b
    ) {
        when (newState) {
            b.None -> {
            }
            b.PullDownToRefresh -> {
            }
            b.Refreshing -> {
            }
            b.ReleaseToRefresh -> {
            }
            else -> {
            }
        }
    }

    override fun d(refreshLayout: f_2, success: Boolean): Int {
        return 0
    }

    override fun e(percent: Float, offset: Int, height: Int) {

    }

    override fun f(): Boolean {
        return false
    }

    override fun g(refreshLayout: f_2, height: Int, maxDragHeight: Int) {
    }

    override fun getSpinnerStyle(): jf.c_2 {
        return jf.c_2.d
    }

    override fun getView(): View {
        return this//真实的视图就是自己，不能返回null
    }

    override fun i(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
    }

    override fun j(refreshLayout: f_2, height: Int, maxDragHeight: Int) {
    }

    override fun setPrimaryColors(vararg colors: Int) {
    }

}
