/*
 * A RecyclerView that can advance itself one item at a time on an Rx timer and report whether it
 * overlaps a bound Fragment. startAuto2 starts an interval that smooth-scrolls one item past
 * preScrollPosition. onScrollStateChanged refreshes preScrollPosition to the first visible item
 * whenever scrolling goes idle. stopAuto2 and disposeTimer end the timer. With dispatchScroll set,
 * touches pause and restart the timer; otherwise move events are reported as consumed. A global
 * layout listener, added on attach and removed on detach, recomputes visibility for the callback
 * given to bindFragment.
 */
package com.sollanix.application.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.ViewParent
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.util2.ViewCapture
import com.sollanix.application.R
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.util.CommonUtils
import io.reactivex.disposables.Disposable
import views.ViewFinder
import app.util2.ViewCompat2

/**
 *
 * 自定义RecyclerView实现自动滚动逻辑
 */
class AutoScrollRecyclerView : RecyclerView {

    /**
     * Period of Observable.interval in seconds; the first tick comes after a separate one-second
     * delay.
     */
    private val delaySeconds = 3L //自动滚动间隔
    private var disposable: Disposable? = null //定时->自动滚动
    /**
     * First visible item as of the last idle scroll state; each timer tick targets the item after
     * it.
     */
    private var preScrollPosition = 0
    var dispatchScroll = false //是否由Recycler接管滑动事件

    private var inNestedScrollView = false //父布局是否为NestedScrollView

    private var scrollTargetPosition: Int? = null
    private var fragment: Fragment? = null
    private var onVisibleChanged: ((Boolean) -> Unit)? = null

    private lateinit var smoothScroller: LinearSmoothScroller //平滑滚动器
    private lateinit var layoutListener: OnGlobalLayoutListener

    constructor(context: Context) : super(context) {
        smoothScroller = object : LinearSmoothScroller(context) {
            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }

            // Milliseconds per pixel is 3 divided by density, so at density 2 a 300-pixel step
            // takes about 450 ms; with null metrics a density of 1 is assumed.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
                return 3f / (displayMetrics?.density ?: 1f)
            }
        }
        layoutListener = OnGlobalLayoutListener { updateVisibility(this) }

    }


    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        smoothScroller = object : LinearSmoothScroller(context) {
            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }

            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
                return 3f / (displayMetrics?.density ?: 1f)
            }
        }
        layoutListener = OnGlobalLayoutListener { updateVisibility(this) }
        readAttributes(context, attributeSet, 0)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        smoothScroller = object : LinearSmoothScroller(context) {
            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }

            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
                return 3f / (displayMetrics?.density ?: 1f)
            }
        }
        layoutListener = OnGlobalLayoutListener { updateVisibility(this) }
        // The attribute constructors read isDispatchScroll. The context-only one leaves
        // dispatchScroll false unless it is set in code.
        readAttributes(context,attributeSet, defStyleAttr)
    }

    private fun updateVisibility(binding: AutoScrollRecyclerView) {
        // With no bound fragment there is no overlap check and no callback.
        val currentFragment = fragment ?: return
        // Overlap is computed for the view ViewFinder returns for rv_company_dynamic. It is sent
        // to the callback on every global layout pass, whether or not it changed.
        val isVisible = ViewCapture.overlapsFragment(
            ViewFinder.findById(binding, R.id.rv_company_dynamic, AutoScrollRecyclerView::class.java),
            currentFragment
        )
        onVisibleChanged?.invoke(isVisible)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // With dispatchScroll on, a press pauses auto-scrolling and lifting the finger or a cancel
        // restarts it, so the list does not scroll itself under a finger.
        return if(dispatchScroll){
            if (event.action == MotionEvent.ACTION_DOWN) {
                stopAuto2()
            } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                startAuto2()
            }
            super.dispatchTouchEvent(event)
        }else{
            // With dispatchScroll off, a view inside a NestedScrollView also passes every event to
            // super here, and that result is ignored.
            if (inNestedScrollView) {
                super.dispatchTouchEvent(event)
            }
            // MOVE and SCROLL are reported as consumed without the call below; they reach super
            // only through the call above when inside a NestedScrollView.
            if (event.action == MotionEvent.ACTION_MOVE ||
                event.action == MotionEvent.ACTION_SCROLL) {
                true
            } else {
                super.dispatchTouchEvent(event)
            }
        }
    }

    /**
     * Because of the safe call, this does nothing when no timer exists.
     */
    fun disposeTimer() {
        disposable?.dispose()
        disposable = null
    }

    /**
     * Walks up parents recursively and returns true at the first NestedScrollView, or false at a
     * parent that has no parent.
     */
    private fun isInNestedScrollView(parent: ViewParent): Boolean {
        return if (parent is NestedScrollView) {
            true
        } else {
            // the root of the hierarchy has no parent
            val grandParent = parent.parent ?: return false
            isInNestedScrollView(grandParent)
        }
    }

    /**
     * Visibility is reported only after this call; the fragment and callback are kept until this
     * is called again.
     */
    fun bindFragment(fragment: Fragment, visibilityCallback: (Boolean) -> Unit) {
        this.fragment = fragment
        this.onVisibleChanged = visibilityCallback
    }

    /**
     * A missing attribute or a null attributeSet gives false; the typed array is recycled right
     * after reading.
     */
    private fun readAttributes(context: Context,attributeSet: AttributeSet?, defStyleAttr: Int) {
        val typedArray = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.AutoScrollRecyclerView,
            defStyleAttr,
            0
        )
        dispatchScroll = typedArray.getBoolean(R.styleable.AutoScrollRecyclerView_isDispatchScroll,false)
        typedArray.recycle()
    }


    fun startAuto2() {
        // Any live timer is disposed first, so repeated calls, such as one on each ACTION_UP,
        // leave only one interval running.
        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        // The first tick comes after 1 second, then one every delaySeconds; ticks are observed on
        // the main thread because they drive the layout manager.
        disposable = Observable.interval(1, delaySeconds, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Each tick targets preScrollPosition + 1, so a first visible item of 4 scrolls to
                // item 5; the found view's layout manager must be a LinearLayoutManager or the
                // cast throws.
                scrollTargetPosition = preScrollPosition
                CommonUtils.log("startAuto() preScrollPosition=$preScrollPosition scrollTargetPosition=$scrollTargetPosition")
                //平滑滚动RecyclerView到当前对准位置 => 假设当前没有移动距离，对准位置滚动一个item的位置距离
                smoothScroller.targetPosition = preScrollPosition + 1
                (ViewFinder.findById(this, R.id.rv_company_dynamic, AutoScrollRecyclerView::class.java).layoutManager as LinearLayoutManager).startSmoothScroll(
                    smoothScroller
                )
            }
    }

    fun stopAuto2() {

        // Only a live timer is logged, disposed and cleared; an already disposed one is left in
        // the field.
        disposable?.let {
            if (!it.isDisposed){
                CommonUtils.log("stopAuto() preScrollPosition=$preScrollPosition scrollTargetPosition=$scrollTargetPosition")
                disposable?.dispose()
                disposable = null
            }
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This is checked on each attach because the parent may differ; inside a NestedScrollView,
        // nested scrolling is enabled only when dispatchScroll is true.
        inNestedScrollView = isInNestedScrollView(this.parent)
        if (inNestedScrollView) {
            isNestedScrollingEnabled = dispatchScroll
        }
        // Pairs with the removal in onDetachedFromWindow, so visibility is recomputed only while
        // the view is attached.
        ViewCompat2.addOnGlobalLayoutListener(this, layoutListener)
    }

    @SuppressLint("RestrictedApi")
    override fun onDetachedFromWindow() {
        ViewCompat2.removeOnGlobalLayoutListener(this, layoutListener)
        super.onDetachedFromWindow()
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        // Only the idle state updates preScrollPosition, so a tick during a running smooth scroll
        // steps from the position before that scroll.
        if (state == RecyclerView.SCROLL_STATE_IDLE){
            if (this.layoutManager is LinearLayoutManager) {
                preScrollPosition =
                    (this.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            }
        }
    }

}
