package loadstate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding.EmptyState
import app.binding.ErrorState
import app.binding.LoadingState

/**
 * 默认状态的标签
 */
object LoadStatus {
    const val LOADING = "LOADING"
    const val EMPTY = "EMPTY"
    const val ERROR = "ERROR"
}

/**
 * 状态页点击重试时的回调，由页面或弹窗实现。
 */
fun interface LoadingHost {
    fun onReload()

    /** 状态页上的重试，即 onReload */
    fun onRetry() = onReload()
}

typealias OnReloadListener = LoadingHost

/**
 * 在目标控件的位置上切换加载中、空、错误等状态页与原内容。
 * The target is moved into a FrameLayout ([loadLayout]) that takes its place and layout params in
 * its parent, so a target without a parent (a fragment's inflated view) should be replaced by
 * loadLayout by the caller. The default LOADING, EMPTY and ERROR states are registered at once;
 * a state page is inflated the first time it is shown.
 */
class LoadService(target: View) {

    @get:JvmName("loadLayoutView")
    val loadLayout: FrameLayout = FrameLayout(target.context)

    val root: View
        get() = loadLayout

    private val content = target
    private val states = LinkedHashMap<String, BaseState>()
    private val stateViews = HashMap<String, View>()
    private var reloadListener: LoadingHost? = null

    init {
        (target.parent as? ViewGroup)?.let { parent ->
            val index = parent.indexOfChild(target)
            val params = target.layoutParams
            parent.removeViewAt(index)
            parent.addView(loadLayout, index, params)
        }
        loadLayout.addView(target, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        addState(LoadingState())
        addState(EmptyState())
        addState(ErrorState())
    }

    fun getLoadLayout(): FrameLayout = loadLayout

    /** The view that takes the target's place; a fragment returns it as its root. */
    fun getDecorView(): View = loadLayout

    /**
     * 注册状态；同一标签的旧状态（及其已创建的页面）被替换。
     */
    fun addState(state: BaseState) {
        stateViews.remove(state.tag)?.let { loadLayout.removeView(it) }
        state.loadingHost = reloadListener
        states[state.tag] = state
    }

    fun setState(state: BaseState) = addState(state)

    fun setOnReloadListener(listener: LoadingHost?) {
        reloadListener = listener
        states.values.forEach { it.loadingHost = listener }
    }

    /**
     * 显示 tag 对应的状态页并隐藏内容；未注册的标签不做任何事。
     */
    fun showState(tag: String) {
        val state = states[tag] ?: return
        val view = stateViews.getOrPut(tag) {
            state.createView(LayoutInflater.from(loadLayout.context), loadLayout).also { loadLayout.addView(it) }
        }
        content.visibility = View.INVISIBLE
        stateViews.values.forEach { it.visibility = if (it === view) View.VISIBLE else View.GONE }
    }

    /** 隐藏状态页，显示原内容 */
    fun showContent() {
        stateViews.values.forEach { it.visibility = View.GONE }
        content.visibility = View.VISIBLE
    }

    fun showSuccess() = showContent()

    fun showLoading() = showState(LoadStatus.LOADING)

    fun showLoadingView() = showLoading()

    fun showError() = showState(LoadStatus.ERROR)

    fun showFailure() = showError()

    fun showEmpty() = showState(LoadStatus.EMPTY)

    /** 注册并显示 state */
    fun showCallback(state: BaseState) {
        addState(state)
        showState(state.tag)
    }

    /** 显示已注册的 tag 状态，默认为加载中 */
    fun showCallback(tag: String = LoadStatus.LOADING) = showState(tag)

    fun showCallbackByTag(tag: String) = showState(tag)

    fun showWithConvertor(tag: String) = showState(tag)

    /**
     * 一种状态页：tag 区分状态，createView 创建页面，loadingHost 为重试回调。
     */
    abstract class BaseState(val tag: String) {
        var loadingHost: LoadingHost? = null

        abstract fun createView(inflater: LayoutInflater, parent: ViewGroup): View
    }
}
