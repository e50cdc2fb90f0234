/*
 * Click helpers that gate an action behind login, and optionally behind certification. They read
 * the saved token and certification flag from SharedPrefs when the click happens, not when the
 * listener is set. Every click listener is debounced. Without a token, the helpers navigate to the
 * login destination; without certification, they show a confirm dialog that leads to the
 * certification screen. A clipboard part keeps one listener per fragment in a weak-keyed map and
 * removes it when the fragment is destroyed. It prompts only while the fragment is visible.
 */
package app.binding

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.findNavController
import app.file.DialogHelper
import app.util2.SharedPrefs
import com.sollanix.application.R
import com.sollanix.lylib.common.CLICK_INTERVAL
import com.sollanix.lylib.common.setOnDebounceClickListener
import java.util.WeakHashMap

/**
 * Runs onClick only when the stored token is non-empty; a null or empty token navigates to the
 * login destination instead.
 */
fun View.setLoginRequiredClick(onClick: (View) -> Unit) {
    setOnDebounceClickListener { view ->
        val token = SharedPrefs.instance.getStringOrInt("token")
        if (token.isNullOrEmpty()) {
            view.findNavController().navigate(R.id.loginFragment)
        } else {
            onClick(view)
        }
    }
}
/**
 * Both of these only forward to setLoginRequiredClick; the JvmName gives the top-level function
 * its own JVM name.
 */
fun View.loginRequired(onClick: (View) -> Unit) = setLoginRequiredClick(onClick)

@JvmName("setLoginRequiredClick29")
fun setLoginRequiredClick(view: View, onClick: (View) -> Unit) = view.setLoginRequiredClick(onClick)

/**
 * preClick runs before the token check, so it runs even when the click ends up navigating to
 * login.
 */
fun View.setClickWithPreAction(onClick: (View) -> Unit, preClick: (() -> Unit)?) {
    setOnDebounceClickListener { view ->
        preClick?.invoke()
        val token = SharedPrefs.instance.getStringOrInt("token")
        if (token.isNullOrEmpty()) {
            view.findNavController().navigate(R.id.loginFragment)
        } else {
            onClick(view)
        }
    }
}
/**
 * Login is checked first. Then the "isCertification" flag, which defaults to false, decides
 * whether onClick runs or the confirm dialog is shown; confirming navigates to the certification
 * home.
 */
fun View.setCertificationRequiredClick(onClick: (View) -> Unit) {
    setOnDebounceClickListener { view ->
        val sp = SharedPrefs.instance
        val token = sp.getStringOrInt("token")
        if (token.isNullOrEmpty()) {
            view.findNavController().navigate(R.id.loginFragment)
        } else {
            val isCertificated = sp.getBoolean2("isCertification", false)
            if (!isCertificated) {
                DialogHelper.showSimpleConfirm(view.context, content = "认证后，您将可以发布文章和活动，认识更多临研人哦，快来认证吧~", confirmText = "立即认证", onConfirm = { _: View ->
                    view.findNavController().navigate(R.id.certificateHomeFragment)
                })
            } else {
                onClick(view)
            }
        }
    }
}
/**
 * Same gating as setCertificationRequiredClick, with preClick run first on every click, whatever
 * the outcome.
 */
fun View.setCertificationClickWithPreAction(onClick: (View) -> Unit, preClick: (() -> Unit)?) {
    setOnDebounceClickListener { view ->
        preClick?.invoke()
        val sp = SharedPrefs.instance
        val token = sp.getStringOrInt("token")
        if (token.isNullOrEmpty()) {
            view.findNavController().navigate(R.id.loginFragment)
        } else {
            val isCertificated = sp.getBoolean2("isCertification", false)
            if (!isCertificated) {
                DialogHelper.showSimpleConfirm(view.context, content = "认证后，您将可以发布文章和活动，认识更多临研人哦，快来认证吧~", confirmText = "立即认证", onConfirm = { _: View ->
                    view.findNavController().navigate(R.id.certificateHomeFragment)
                })
            } else {
                onClick(view)
            }
        }
    }
}

/**
 * Each call replaces this fragment's earlier listener, which is removed when the fragment is destroyed.
 */
fun Fragment.listenClipChange(){
    context?.getSystemService(Context.CLIPBOARD_SERVICE).run {
        this as ClipboardManager
        val cm = this
        // The old listener is removed from both the map and the clipboard manager, so each
        // fragment keeps at most one active listener.
        val previous = clipListeners.remove(this@listenClipChange)
        previous?.let { cm.removePrimaryClipChangedListener(it) }
        val listener = clipChangedListener(this@listenClipChange)
        clipListeners[this@listenClipChange] = listener
        addPrimaryClipChangedListener(listener)
        // The destroy observer is added only when no listener was stored, so repeated calls do not
        // stack observers. On destroy it removes the listener and then itself.
        if (previous == null) {
            val fragment = this@listenClipChange
            lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    clipListeners.remove(fragment)?.let { cm.removePrimaryClipChangedListener(it) }
                    owner.lifecycle.removeObserver(this)
                }
            })
        }
    }
}

/**
 * Weak keys let a fragment entry be dropped once the fragment itself is no longer referenced
 * anywhere else.
 */
private val clipListeners = WeakHashMap<Fragment, ClipboardManager.OnPrimaryClipChangedListener>()

@JvmName("listenClipChange102")
fun listenClipChange(fragment: Fragment) = fragment.listenClipChange()

private fun clipChangedListener(fragment: Fragment): ClipboardManager.OnPrimaryClipChangedListener{
    return ClipboardManager.OnPrimaryClipChangedListener {
        onClipChanged(fragment)
    }

}

private fun onClipChanged(fragment: Fragment) {
    // Clipboard changes while the fragment is hidden are ignored; the prompt is shown only when it
    // is visible.
    if(!fragment.isVisible) return
    DialogHelper.showClipboardPrompt(fragment.requireContext())
}
/**
 * Gives each view the same login-gated, debounced click handler.
 */
fun setDebouncedClicks(
    views: Array<out View>,
    debounceMillis: Long = CLICK_INTERVAL,
    onClick: (View) -> Unit,
) {
    views.forEach { view ->
        view.setLoginRequiredClick(onClick)
    }
}

/**
 * The vararg overload forwards to the array version, using the default interval.
 */
fun setDebouncedClicks(vararg views: View, onClick: (View) -> Unit) = setDebouncedClicks(views, onClick = onClick)
