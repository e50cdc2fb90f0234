/*
 * Base for full-screen dialog fragments placed by a gravity over a host fragment, at the bottom by
 * default. A subclass supplies the layout id and `setupViews`. `onCreateView` inflates the layout
 * into `contentView`. `onViewCreated` then pads `v_content`, makes a root tap dismiss when
 * cancelable, and calls `setupViews`, so subclasses can use `contentView` there. `onCreateDialog`
 * and `onStart` set up transparent system bars, keyboard resizing, the animation and a
 * `MATCH_PARENT` size. `SoftKeyboardHelper` is attached to the dialog on creation and back to the
 * host activity on dismiss.
 */
package com.sollanix.application.view.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import com.kanyun.kace.AndroidExtensionsImpl
import app.file.SoftKeyboardHelper
import app.util2.SharedPrefs
import com.sollanix.application.R
import com.sollanix.lylib.common.singleClick

/**
 * The host's child fragment manager receives the dialog, and its activity goes to
 * `SoftKeyboardHelper` through `requireActivity`, which throws if the host is not attached.
 */
abstract class BaseDialogFragment(
    private val fragment: Fragment,
    private val gravity: Int = Gravity.BOTTOM
) : DialogFragment(),  AndroidExtensionsBase {

    abstract fun getLayoutId(): Int

    /**
     * The JVM name keeps this property's generated getter from clashing with the explicit
     * `getContentView()` function below.
     */
    @get:JvmName("contentViewProperty")
    lateinit var contentView: View

    /** The inflated layout; the function form of [contentView] that subclasses call. */
    fun getContentView(): View = contentView

    /**
     * Adds this dialog as a child of the host through a transaction under `getTag()`. The later
     * `show` call runs only when `isAdded` already reports the fragment attached.
     */
    open fun showAtLocation(fragment: Fragment) {
        fragment.childFragmentManager
            .beginTransaction()
            .add(this, getTag())
            .commit()
        if (!isAdded) return
        show(childFragmentManager, "")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFragmentTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window!!.decorView.systemUiVisibility =
            (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        dialog.window!!.decorView.fitsSystemWindows = true
        dialog.window?.setClipToOutline(false)
        SoftKeyboardHelper.restoreLayout(fragment.requireActivity())
        SoftKeyboardHelper.attachToDialog(dialog, true)
        dialog.window?.navigationBarColor = Color.TRANSPARENT
        dialog.window?.statusBarColor = Color.TRANSPARENT
        // `isCancelable` returns true here unless a subclass overrides it, and both back-press and
        // outside-touch cancelling follow it.
        dialog.setCancelable(isCancelable)
        dialog.setCanceledOnTouchOutside(isCancelable)
        return dialog
    }

    /**
     * Dialog销毁的时候调用
     */
    override fun onDismiss(dialog: DialogInterface) {
        SoftKeyboardHelper.attachToActivity(fragment.requireActivity(), true)
        super.onDismiss(dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // `contentView` is set before returning, so it is initialized by the time `onViewCreated`
        // and `setupViews` run.
        contentView = inflater.inflate(getLayoutId(), container, false)
        return contentView
    }

    override fun onResume() {
        super.onResume()
        // These layout flags let content draw behind the status and navigation bars, and they are
        // reapplied on every resume.
        dialog!!.window!!.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
    }

    override fun onStart() {
        super.onStart()
        val window: Window = dialog!!.window ?: return
        window.setBackgroundDrawable(ColorDrawable(0x99))
        window.setGravity(gravity)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        window.setWindowAnimations(R.style.main_menu_animStyle)
        val dm = DisplayMetrics()
        if (activity == null) return
        activity!!.windowManager.defaultDisplay.getMetrics(dm)
        val wl = window.attributes
        wl.gravity = gravity
        // `MATCH_PARENT` in both directions makes the window cover the screen, and the gravity
        // positions the content inside it.
        wl.width = WindowManager.LayoutParams.MATCH_PARENT
        wl.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = wl
    }

    abstract fun setupViews()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // `v_content` is optional. Its bottom padding grows by the stored navigation height, which
        // defaults to 0; for example, 16 plus a stored 48 gives 64, keeping content clear of the
        // navigation bar.
        contentView.findViewById<View>(R.id.v_content)?.let {
            it.setPadding(
                it.paddingLeft,
                it.paddingTop,
                it.paddingRight,
                it.paddingBottom + SharedPrefs.getInt("SP_NAVIGATION_HEIGHT", 0)
            )
        }
        // Any tap on the root dismisses, so a subclass's inner content must consume its own
        // clicks, as the add-link dialog does, or taps inside would also close it.
        if (isCancelable) {
            contentView.singleClick {
                dismiss()
            }
        }
        setupViews()
    }

    /**
     * A subclass returning false skips root-tap dismissal and disables back-press and
     * outside-touch cancelling.
     */
    override fun isCancelable(): Boolean = true

    private val viewFinder = AndroidExtensionsImpl()

    /**
     * Final, so every cached view lookup by subclasses goes through `viewFinder`.
     */
    final override fun <T : View> findViewByIdCached(owner: AndroidExtensionsBase, id: Int, viewClass: Class<T>): T = viewFinder.findViewByIdCached(owner, id, viewClass)
}
