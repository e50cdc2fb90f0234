// Stand-in for XBanner (the library is not served here): a paged image banner that loops, plays
// itself every few seconds and shows one dot per page; the app loads each page's image.
package com.stx.xhb.androidx

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.stx.xhb.androidx.entity.BaseBannerInfo

class XBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Loads [model]'s picture into [view], the ImageView of page [position]. */
    fun interface XBannerAdapter {
        fun loadBanner(banner: XBanner?, model: Any?, view: View?, position: Int)
    }

    fun interface OnItemClickListener {
        fun onItemClick(banner: XBanner?, model: Any?, view: View?, position: Int)
    }

    private val pager = ViewPager(context)
    private val points = LinearLayout(context)
    private var models: List<BaseBannerInfo> = emptyList()
    private var bannerAdapter: XBannerAdapter? = null
    private var itemClickListener: OnItemClickListener? = null
    private var autoPlayAble = true
    private var pointsVisible = true
    private val autoPlay = object : Runnable {
        override fun run() {
            if (models.size > 1) pager.currentItem = pager.currentItem + 1
            postDelayed(this, AUTO_PLAY_MS)
        }
    }

    init {
        addView(pager, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val pad = dp(8)
        points.setPadding(pad, pad, pad, pad)
        addView(points, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = selectPoint(realPosition(position))
        })
    }

    /** Whether the pages turn by themselves while the banner is on screen. */
    fun setAutoPlayAble(autoPlayAble: Boolean) {
        this.autoPlayAble = autoPlayAble
        restartAutoPlay()
    }

    /** Whether the page dots are shown. */
    fun setPointsIsVisible(visible: Boolean) {
        pointsVisible = visible
        points.visibility = if (visible && models.size > 1) View.VISIBLE else View.GONE
    }

    fun loadImage(adapter: XBannerAdapter) {
        bannerAdapter = adapter
        pager.adapter?.notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        itemClickListener = listener
    }

    /** Shows one page per model, starting at the first. */
    fun setBannerData(models: List<BaseBannerInfo>) {
        this.models = models.toList()
        points.removeAllViews()
        repeat(this.models.size) {
            points.addView(View(context), LinearLayout.LayoutParams(dp(6), dp(6)).apply { setMargins(dp(3), 0, dp(3), 0) })
        }
        setPointsIsVisible(pointsVisible)
        pager.adapter = BannerPagerAdapter()
        // Starts in the middle of the looped range, on a page showing the first model.
        val loops = if (this.models.size > 1) LOOP_COUNT / 2 else 0
        pager.setCurrentItem(loops * this.models.size, false)
        selectPoint(0)
        restartAutoPlay()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> removeCallbacks(autoPlay)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> restartAutoPlay()
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        restartAutoPlay()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(autoPlay)
        super.onDetachedFromWindow()
    }

    private fun restartAutoPlay() {
        removeCallbacks(autoPlay)
        if (autoPlayAble && models.size > 1 && isAttachedToWindow) postDelayed(autoPlay, AUTO_PLAY_MS)
    }

    private fun realPosition(position: Int): Int = if (models.isEmpty()) 0 else position % models.size

    private fun selectPoint(selected: Int) {
        for (i in 0 until points.childCount) {
            points.getChildAt(i).background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(if (i == selected) Color.WHITE else Color.parseColor("#80FFFFFF"))
            }
        }
    }

    private fun dp(value: Int): Int = (value * resources.displayMetrics.density + 0.5f).toInt()

    private inner class BannerPagerAdapter : PagerAdapter() {
        override fun getCount(): Int = if (models.size > 1) models.size * LOOP_COUNT else models.size

        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val index = realPosition(position)
            val model = models[index]
            // Every page here is a plain CENTER_CROP ImageView made in code, whereas the real
            // XBanner can also inflate a custom item layout passed with its models to
            // setBannerData.
            val image = ImageView(container.context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
            image.setOnClickListener { itemClickListener?.onItemClick(this@XBanner, model, it, index) }
            container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            bannerAdapter?.loadBanner(this@XBanner, model, image, index)
            return image
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        override fun getItemPosition(obj: Any): Int = POSITION_NONE
    }

    private companion object {
        const val AUTO_PLAY_MS = 5000L
        /** How many times the pages repeat, so swiping seems endless both ways. */
        const val LOOP_COUNT = 1000
    }
}
