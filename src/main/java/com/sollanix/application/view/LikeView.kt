/*
 * Shows one entity's like count and like icon in a TextView, and toggles the like through
 * CommonViewModel. updateLikeState sets the entity, and attaching to a window registers the view
 * on EventBus and observes the view model's like and cancel-like results. toggleLike calls like or
 * delLike. A matching result updates the fields, posts RefreshLikeViewEvent and redraws. Every
 * attached LikeView handles that event in refreshState: it caches the result in
 * AppState.likeResults and updates itself when the entity matches. entityType and viewModel are
 * lateinit, so toggleLike needs both updateLikeState and attachment to have run first.
 */
package com.sollanix.application.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.navigation.findNavController
import network.ApiError
import com.sollanix.application.R
import com.sollanix.application.bean.LikeResBean
import com.sollanix.application.bean.event.GoHomeAndSelectTabEvent
import com.sollanix.application.bean.event.RefreshLikeViewEvent
import com.sollanix.application.bean.event.UnbindJpushEvent
import com.sollanix.application.common.CommonViewModel
import com.sollanix.lylib.base.bean.BaseCloseEvent
import app.file.DialogHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util2.SharedPrefs
import app.binding.AppState
import app.util.showToast

@SuppressLint("AppCompatCustomView")
class LikeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : TextView(context, attrs, defStyle) {
    private var entityId: String? = null
    private lateinit var entityType : String
    private var liked = false

    var bigLikeImage = false
    private var count = 0

    lateinit var viewModel: CommonViewModel
    private var likeObserver: Observer<LikeResBean>? = null
    private var cancelLikeObserver: Observer<LikeResBean>? = null

    /**
     * For the small variant (bigLikeImage false), a cached AppState.likeResults entry for entityId
     * overrides the stored value. For example, a stored count of 3 with a cached count of 5 yields
     * 5. The big variant always uses its own field.
     */
    private var likeBean: LikeResBean? = null
        get() {
            return  if (!bigLikeImage) {
                if (AppState.likeResults.keys.contains(entityId)) {
                    return AppState.likeResults[entityId] ?: field
                } else {
                    field
                }
            } else {
                return field
            }
        }

    /**
     * When false, like results leave count unchanged, so the RefreshLikeViewEvent posted
     * afterwards carries the old count.
     */
    private var autoChangeCount = true

    init {
        readAttributes(attrs)
    }

    /**
     * 更新like 数据
     */
    fun updateLikeState(entityType: String,
                        entityId: String?, liked: Boolean, count: Int){
        this.entityType = entityType
        this.entityId = entityId
        this.liked = liked
        this.count = count
        // entityId must be non-null here or the !! throws. updateView reads likeBean through its
        // getter, so for the small variant a cached AppState entry can still win over these
        // arguments.
        likeBean = LikeResBean(entityId!!, liked, count)
        updateView()
    }

    fun toggleLike() {
        val token = SharedPrefs.getStringOrInt("token")

        if (token.isNullOrEmpty()) {
            findNavController().navigate(R.id.loginFragment)
        } else {
            entityId?.let {
                val like = likeBean

                DialogHelper.dismiss()
                DialogHelper.showLoading(context, "提交中...")
                // The choice follows likeBean, which may come from the AppState cache, not the
                // liked field. A null likeBean counts as not liked and sends a like.
                if (!(like != null && like.isLike)) {
                    viewModel.like(it, entityType, count) { error ->
                        handleError(error)
                    }
                } else {
                    viewModel.delLike(it, entityType, count) { error ->
                        handleError(error)
                    }
                }
            }

        }
    }

    private fun readAttributes(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LikeView)
        bigLikeImage = typedArray.getBoolean(R.styleable.LikeView_isBigLikeImage, false)
        autoChangeCount = typedArray.getBoolean(R.styleable.LikeView_isAutoChangeCount, true)
        typedArray.recycle()

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The view model comes from the nearest ViewModelStoreOwner, so LikeViews under one owner
        // share its LiveData. Without an owner, a fresh CommonViewModel serves this view alone.
        EventBus.getDefault().register(this)
        //判断自身上级有没有 viewmodelowner
        viewModel = findViewTreeViewModelStoreOwner()?.let {
            ViewModelProvider(it).get(CommonViewModel::class.java)
        } ?: CommonViewModel()

        observeViewModel()
    }

    override fun onDetachedFromWindow() {
        EventBus.getDefault().unregister(this)
        likeObserver?.let { viewModel.likeResult?.removeObserver(it) }
        cancelLikeObserver?.let { viewModel.cancelLikeResult?.removeObserver(it) }
        super.onDetachedFromWindow()
    }

    private fun observeViewModel() {
        // Without a lifecycle owner nothing is observed, and results never reach this view.
        findViewTreeLifecycleOwner()?.let { owner ->
            viewModel.likeResult?.observe(owner, Observer { likeRes: LikeResBean ->
                DialogHelper.dismiss()
                // A shared view model delivers every view's results to every observer, so each
                // observer dismisses the loading dialog and then ignores other entities.
                if (likeRes.entityId != entityId) return@Observer
                liked = likeRes.isLike
                if (autoChangeCount) count = likeRes.currentCount
                likeBean = LikeResBean(likeRes.entityId, likeRes.isLike, likeRes.currentCount)
                // LiveData observers run on the main thread, and EventBus delivers MAIN-mode
                // events synchronously there. This view's own refreshState therefore runs before
                // updateView below and rebuilds likeBean from the event's count.
                EventBus.getDefault().post(RefreshLikeViewEvent(entityType, entityId, liked, count))
                updateView()
            }.also { likeObserver = it })

            viewModel.cancelLikeResult?.observe(owner, Observer<LikeResBean> { likeRes ->
                DialogHelper.dismiss()
                if (likeRes.entityId != entityId) return@Observer
                liked = likeRes.isLike
                if (autoChangeCount) count = likeRes.currentCount
                likeBean = LikeResBean(likeRes.entityId, likeRes.isLike, likeRes.currentCount)
                EventBus.getDefault().post(RefreshLikeViewEvent(entityType, entityId, liked, count))
                updateView()
            }.also { cancelLikeObserver = it })
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshState(event: RefreshLikeViewEvent) {
        // Events with a null entityId are dropped. Every registered LikeView writes the same cache
        // entry, but only views showing that entity call updateLikeState.
        event.entityId?.let {
            if (AppState.likeResults.keys.contains(it)) {
                AppState.likeResults.put(it, LikeResBean(it, event.isLike, event.count))
            } else {
                AppState.likeResults.put(it, LikeResBean(it, event.isLike, event.count))
            }
            if (it == entityId) {
                updateLikeState(event.entityType, it, event.isLike, event.count)
            }
        }
    }

    private fun updateView() {
        val like = likeBean

        // A null likeBean, or a count of zero or less, shows the fixed text instead of a number.
        // For example, count 0 shows the text and count 4 shows "4".
        this.text = if ((like?.currentCount ?: 0) <= 0) "赞" else (like?.currentCount ?: 0).toString()
        if (bigLikeImage) {
            this.setCompoundDrawablesWithIntrinsicBounds(
                context.getDrawable(
                    if (like != null && like.isLike) R.mipmap.ic_like_b else R.mipmap.ic_like_default_b
                ), null, null, null
            )
        } else {
            this.setCompoundDrawablesWithIntrinsicBounds(
                context.getDrawable(
                    if (like != null && like.isLike) R.mipmap.ic_like else R.mipmap.ic_like_default
                ), null, null, null
            )
        }

        // Liked views use the ellipsize colour resource; otherwise the grey depends on the
        // variant.
        this.setTextColor(if (like != null && like.isLike) context.resources.getColor(R.color.ellipsize)
        else Color.parseColor(if (bigLikeImage) "#3a3a3a" else "#999999"))
    }

    private fun handleError(error: ApiError) {
        DialogHelper.dismiss()
        showToast( error.errorMessage)
        // Codes 401 and 423 end the session. The prefs are cleared, close and go-home (tab 0)
        // events are posted, and navigation pops back to mainFragment, keeping it, before opening
        // login.
        if (error.errorCode == 401 || error.errorCode == 423) {
            // userId is read before it is removed below, so the unbind event fires only when a
            // userId was stored.
            if (!SharedPrefs.getStringOrInt("userId").isNullOrEmpty()) {
                EventBus.getDefault()
                    .post(UnbindJpushEvent())
            }
            SharedPrefs.removeKey("token")
            SharedPrefs.removeKey("userId")
            SharedPrefs.removeKey("userInfo")
            EventBus.getDefault()
                .post(
                    BaseCloseEvent()
                )
            EventBus.getDefault()
                .post(
                    GoHomeAndSelectTabEvent(0)
                )
            findNavController().popBackStack(R.id.mainFragment, false)
            findNavController().navigate(R.id.loginFragment)
        }
    }

}
