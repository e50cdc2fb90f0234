/*
 * Wraps content in a shared layout padded at the bottom by a stored navigation height, and ties
 * the popup to EventBus close events. Setting content registers the popup, dismiss unregisters it,
 * and the show overrides register it again, so a popup shown again still closes on a posted
 * BaseCloseEvent. Clicks on the content and the back key dismiss it. The filling methods size the
 * popup to the space below an anchor, and the inset listener adds large bottom insets to the
 * padding.
 */
package app.popup2

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import app.util2.SharedPrefs
import com.sollanix.lylib.R
import com.sollanix.lylib.base.bean.BaseCloseEvent
import com.sollanix.lylib.common.setOnIntervalClickListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 封装了一些公用方法
 */
open class BasePopupWindow(width: Int, height: Int) : PopupWindow(width, height) {

    init {
        bindContentClickDismiss()
    }

    fun attachInsetListener(fragment: Fragment) {
        // Captured once, so the base is the wrapper's padding from setContentView and repeated
        // inset dispatches do not stack. Content must be set and the fragment's view must exist
        // first, or this throws.
        val basePaddingBottom = contentView.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(fragment.view!!) { v, insets ->
            applyBottomInset(fragment, this, basePaddingBottom, v, insets)
        }
    }

    /**
     * 关闭弹层页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closePop(event: BaseCloseEvent) {
        dismiss()
    }

    override fun dismiss() {
        // Unregistering here stops a hidden popup from receiving close events until a show method
        // registers it again.
        EventBus.getDefault().unregister(this)
        super.dismiss()
    }

    fun bindContentClickDismiss() {
        contentView?.setOnIntervalClickListener {
            dismiss()
        }
    }

    // 显示在View的下方
    fun showFillingBelowAnchor(view: View?) {
        val dm = DisplayMetrics()
        val windowManager =
            contentView.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        contentView?.setPadding(0, 0, 0, 0)
        windowManager.defaultDisplay.getRealMetrics(dm)
        val screenHeight = dm.heightPixels
        view?.let {
            // 获取依赖View在窗体上的坐标，相对于屏幕顶部
            val location = IntArray(2)
            view.getLocationInWindow(location)
            // Fills from the anchor's bottom edge to the screen bottom, less the stored navigation
            // height: screen 2400, anchor top 300, anchor height 100 and stored 120 give 1880.
            height = screenHeight - location[1] - view.height -
                    SharedPrefs.instance.getInt(
                        "SP_NAVIGATION_HEIGHT",
                        0
                    )
            // The superclass version forwards to this class's four-argument override, which
            // registers for close events. It does not reach the one-argument override, which would
            // show at the bottom instead.
            super.showAsDropDown(view) // popupWindow将紧接依赖View显示
        }
    }

    // 显示在View的下方
    fun showFillingBelowAnchorWithOffset(view: View?, xOff: Int, yOff: Int) {
        val dm = DisplayMetrics()
        val windowManager =
            contentView.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // As in showFillingBelowAnchor, the height below already subtracts the navigation height.
        contentView?.setPadding(0, 0, 0, 0)
        windowManager.defaultDisplay.getRealMetrics(dm)
        val screenHeight = dm.heightPixels
        view?.let {
            // 获取依赖View在窗体上的坐标，相对于屏幕顶部
            val location = IntArray(2)
            view.getLocationInWindow(location)
            height = screenHeight - location[1] - view.height -
                    SharedPrefs.instance.getInt(
                        "SP_NAVIGATION_HEIGHT",
                        0
                    )

            // popupWindow将紧接依赖View显示
            super.showAsDropDown(
                view, xOff, yOff
            )
        }
    }

    override fun setContentView(contentView: View?) {
        if (contentView == null) {
            return
        }

        val context = contentView.context
        if (context == null) {
            return
        }

        // This is undone in dismiss, and done again when the popup is shown after it. Setting
        // content twice without dismissing makes EventBus throw for a second registration.
        EventBus.getDefault().register(this);
        // Nests the given view in this layout, so contentView afterwards returns the wrapper,
        // which is what clicks, keys and padding apply to.
        val rootView = LayoutInflater.from(context).inflate(R.layout.layout_base_popup, null)
        val lp = RelativeLayout.LayoutParams(width, height)
        // The filling show methods reset this padding to zero.
        rootView.setPadding(0, 0, 0, SharedPrefs.instance.getInt("SP_NAVIGATION_HEIGHT", 0))
        (rootView as ViewGroup).addView(contentView, lp)
        super.setContentView(rootView)

        bindContentClickDismiss()

        isFocusable = true
        isClippingEnabled = false
        if (Build.VERSION.SDK_INT > 28) {
            setIsClippedToScreen(false)
        }


        // 监听返回键
        rootView.setOnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss()
            }
            // Returning true consumes every key event reaching the wrapper, not only back; keys
            // arrive because the popup is focusable.
            true
        }
    }

    override fun showAsDropDown(anchor: View?) {
        // Does not anchor below the view: it shows at the bottom of the anchor's window, routed
        // through showAtLocation so it registers.
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0)
    }

    /**
     * A popup shown again after dismiss, which unregistered it, registers again so that close
     * events still reach [closePop].
     */
    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        super.showAtLocation(parent, gravity, x, y)
    }

    override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int, gravity: Int) {
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        super.showAsDropDown(anchor, xoff, yoff, gravity)
    }

    companion object {

        private fun applyBottomInset(
            fragment: Fragment, wrapper: BasePopupWindow, basePaddingBottom: Int, view: View, insets: WindowInsetsCompat
        ): WindowInsetsCompat {
            // Insets of 100 pixels or less count as zero: base 120 with inset 900 gives padding
            // 1020, and with inset 80 it stays 120.
            val insetBottom = insets.systemWindowInsetBottom
            val act = fragment.activity
            if (act != null) {
                val win = act.window
                if (win != null && win.decorView != null && wrapper.contentView != null) {
                    val raw = wrapper.contentView
                    raw?.setPadding(
                        raw.paddingLeft,
                        raw.paddingTop,
                        raw.paddingRight,
                        basePaddingBottom + (if(insetBottom<=100) 0 else insetBottom)
                    )
                }
            }
            // Returned unconsumed, so the view's children still receive them.
            return insets
        }
    }
}
