/*
 * A follow/unfollow button for one entity. Callers set its target and options with updateState,
 * and a click handler calls toggleAttention. Results from CommonViewModel arrive through LiveData
 * observers, which update the state, run the callback and broadcast a RefreshFocusOnViewEvent.
 * Every attached instance receives that event in refreshState, so all buttons with the same
 * entityId and the shared AppState.likeStates cache follow one change. isFollowing reads that
 * cache before the local attention flag, and updateAppearance derives visibility, text, colors and
 * background from it plus the option flags.
 */
package com.sollanix.application.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.navigation.findNavController
import app.binding.AppState
import app.file.DialogHelper
import app.file.UserChecks
import app.util.CommonUtils
import app.util.ToastUtils
import app.util2.SharedPrefs
import com.sollanix.application.R
import com.sollanix.application.bean.event.GoHomeAndSelectTabEvent
import com.sollanix.application.bean.event.RefreshFocusOnViewEvent
import com.sollanix.application.bean.event.RefreshRemarkViewEvent
import com.sollanix.application.bean.event.UnbindJpushEvent
import com.sollanix.application.common.CommonViewModel
import com.sollanix.im.chat.ChatViewModel
import com.sollanix.lylib.base.bean.BaseCloseEvent
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLButton
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import network.ApiError

@SuppressLint("AppCompatCustomView")
class FocusOnView : BLButton {

    constructor(context: Context) : super(context) {
    }

    constructor(context: Context, set: AttributeSet?) : super(context, set) {
    }

    constructor(context: Context, set: AttributeSet?, defStyle: Int) : super(
        context,
        set,
        defStyle
    ) {
    }

    /**
     * These identify the target; toggleAttention sends a request only when both entityType and
     * entityId are non-null.
     */
    private var entityType: String? = null
    private var entityId: String? = null
    var attention = false
        private set
    /**
     * For these optional flags, null means unset. Since they are checked with == true or != true,
     * null behaves like false.
     */
    private var anonymous: Boolean? = null
    private var mutual: Boolean? = null
    private var iconOnly: Boolean? = null
    private var forced: Boolean? = null
    /**
     * This is created anew in every onAttachedToWindow, so calling toggleAttention before the
     * first attach throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: CommonViewModel
    /**
     * It receives true after a successful follow whose result matches this entity. It receives
     * false after any unfollow result from this view model, even one for another id.
     */
    private var onSuccessCallback: ((isSuccess: Boolean) -> Unit)? = null //关注或取消关注成功回调
    private var alwaysHide: Boolean? = false
    private var forceVisible: Boolean? = false
    /**
     * This is checked with != false, so null keeps the automatic refresh and only an explicit
     * false skips it.
     */
    private var autoUpdate: Boolean? = true //结果返回后是否自行刷新外观
    private var showToast: Boolean? = false //关注或取消关注成功后是否提示

    fun setOnSuccessCallback(callback: ((isSuccess: Boolean) -> Unit)?) {
        onSuccessCallback = callback
    }

    /**
     * entityType, entityId and attention are always replaced, while each optional argument
     * overwrites its field only when non-null, so omitted options keep earlier values. alwaysHide
     * defaults to false rather than null, so a call that omits it clears an earlier true.
     */
    fun updateState(
        entityType: String?,
        entityId: String,
        attention: Boolean,
        anonymous: Boolean? = null,
        alwaysHide: Boolean? = false,
        mutual: Boolean? = null,
        forced: Boolean? = null,
        iconOnly: Boolean? = null,
        forceVisible: Boolean? = null,
        autoUpdate: Boolean? = null,
        showToast: Boolean? = null,
    ) {
        this.entityType = entityType
        this.entityId = entityId
        this.attention = attention

        if (anonymous != null) {
            this.anonymous = anonymous
        }
        if (alwaysHide != null) {
            this.alwaysHide = alwaysHide
        }

        if (mutual != null) {
            this.mutual = mutual
        }

        if (forced != null) {
            this.forced = forced
        }

        if (iconOnly != null) {
            this.iconOnly = iconOnly
        }
        if (forceVisible != null) {
            this.forceVisible = forceVisible
        }
        if (autoUpdate != null) {
            this.autoUpdate = autoUpdate
        }
        if (showToast != null) {
            this.showToast = showToast
        }
        updateAppearance()
    }

    fun toggleAttention() {
        // Without a stored token the user is sent to the login screen and no request is made.
        val token = SharedPrefs.instance.getStringOrInt("token")
        //未登录
        if (token.isNullOrEmpty()) {
            findNavController().navigate(R.id.loginFragment)
            return
        }
        // The loading dialog is shown before the id check and is dismissed by one of the observers
        // in observeViewModel.
        DialogHelper.showLoading(context, "加载中...")

        val targetId = entityId
        val targetType = entityType
        if (targetId != null && targetType != null) {
            // The direction comes from isFollowing, so a state cached in AppState.likeStates wins
            // over the attention flag.
            if (isFollowing()) {
                viewModel.cancelFocusOn(targetId, targetType)
            } else {
                viewModel.focusOn(targetId, targetType)
            }
        }
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This pairs with the unregister in onDetachedFromWindow. Each attach gets a fresh view
        // model, which observeViewModel subscribes to before the first appearance update.
        EventBus.getDefault().register(this)
        viewModel =
            CommonViewModel()
        observeViewModel()
        updateAppearance()
    }

    override fun onDetachedFromWindow() {
        EventBus.getDefault().unregister(this)
        // Observers are removed using the view tree's lifecycle owner, the same lookup
        // observeViewModel registered them with.
        findViewTreeLifecycleOwner()?.let { owner ->
            viewModel.errorResult.removeObservers(owner)
            viewModel.focusOnResult.removeObservers(owner)
            viewModel.cancelFocusOnResult?.removeObservers(owner)
        }
        super.onDetachedFromWindow()
    }

    private fun observeViewModel() {
        // Without a view tree lifecycle owner nothing is observed, so results of requests never
        // reach this view.
        val lifecycleOwner = findViewTreeLifecycleOwner()
        if (lifecycleOwner != null) {
            // Any error closes the loading dialog and shows its message, and the codes 401 and 423
            // also log the user out.
            viewModel.errorResult.observe(lifecycleOwner) { it: ApiError ->
                DialogHelper.dismiss()
                ToastUtils.showToast(it.errorMessage)

                // 401或423时清除登录信息并跳转登录页
                if (it.errorCode == 401 || it.errorCode == 423) {
                    // The unbind event is posted only while a userId is still stored, which is why
                    // it comes before the keys are removed.
                    if (SharedPrefs.instance.getStringOrInt("userId").isNullOrEmpty()
                            .not()
                    ) EventBus.getDefault()
                        .post(UnbindJpushEvent()) //登录过才解绑
                    SharedPrefs.instance.removeKey("token")
                    SharedPrefs.instance.removeKey("userId")
                    SharedPrefs.instance.removeKey("userInfo")
                    EventBus.getDefault().post(BaseCloseEvent())
                    EventBus.getDefault().post(GoHomeAndSelectTabEvent(0))
                    // The back stack is cut back to mainFragment, which is kept because inclusive
                    // is false, and then the login screen is pushed on top.
                    findNavController().popBackStack(R.id.mainFragment, false)
                    findNavController().navigate(R.id.loginFragment)
                    return@observe
                }
            }
            viewModel.focusOnResult.observe(lifecycleOwner) {
                DialogHelper.dismiss()
                // Results are matched on both id and type, so a result for another entity changes
                // nothing here apart from closing the dialog.
                if (entityId == it?.entityId && entityType == it?.entityType) {
                    onSuccessCallback?.invoke(true)
                    //主动设置isAttention
                    this.attention = true
                    // The broadcast also reaches this view's own refreshState, which writes the
                    // new state into AppState.likeStates, and other attached buttons with the same
                    // entityId update from it.
                    EventBus.getDefault()
                        .post(
                            RefreshFocusOnViewEvent(
                                entityType = entityType!!,
                                entityId = entityId,
                                isAttention = attention,
                                isAnonymous = anonymous == true,
                                isAlwaysHide = alwaysHide,
                                isRecommendItem = forced,
                            )
                        )
                    if (showToast == true) ToastUtils.showToast("关注成功")
                    if (autoUpdate != false) updateAppearance()
                }
            }
            viewModel.cancelFocusOnResult?.observe(lifecycleOwner) {
                // Dismissal, the false callback and the remark refresh run for every unfollow
                // result. The rest runs only when the returned id equals entityId, with no type
                // check.
                DialogHelper.dismiss()
                onSuccessCallback?.invoke(false)
                EventBus.getDefault().post(RefreshRemarkViewEvent(it, "User", ""))
                if (entityId == it) {
                    ChatViewModel().addFriend(it)
                    //主动设置attention
                    this.attention = false
                    EventBus.getDefault()
                        .post(
                            RefreshFocusOnViewEvent(
                                entityType = entityType!!,
                                entityId = entityId,
                                isAttention = attention,
                                isAnonymous = anonymous == true,
                                isAlwaysHide = alwaysHide,
                                isRecommendItem = forced,
                            )
                        )
                    if (showToast == true) ToastUtils.showToast("已取消关注")
                    if (autoUpdate != false) updateAppearance()
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshState(event: RefreshFocusOnViewEvent) {
        // Every event writes the shared cache, even when its id differs from this view's entity,
        // so other views see the change in isFollowing at their next appearance update.
        val eventId = event.entityId
        if (eventId != null) {
            if (AppState.likeStates.keys.contains(eventId)) {
                // 更新缓存
                AppState.likeStates[eventId] = event.isAttention
            } else {
                AppState.likeStates[eventId] = event.isAttention
            }
            //会刷新状态的视图
            if (eventId == entityId) {
                // A view with alwaysHide set keeps its fields unchanged, but the cache above was
                // still written, so its isFollowing result changes anyway.
                if (alwaysHide == true) return
                // mutual, forced and iconOnly are passed back as they are, and forceVisible,
                // autoUpdate and showToast are omitted, so all six keep their values. A null
                // isAnonymous or isAlwaysHide also keeps the current value.
                updateState(
                    entityType = event.entityType,
                    entityId = eventId,
                    attention = event.isAttention,
                    anonymous = event.isAnonymous,
                    alwaysHide = event.isAlwaysHide,
                    mutual = this.mutual,
                    forced = this.forced,
                    iconOnly = this.iconOnly
                )
            }
        }
    }

    // 外部可以判断当前是否为“已关注”状态
    fun isFollowing(): Boolean {
        // Example: attention is false but AppState.likeStates holds true for this entityId, so
        // this returns true and the button shows the followed text.
        return if (AppState.likeStates.keys.contains(entityId)) {
            AppState.likeStates[entityId] == true
        } else attention
    }

    // 根据状态刷新UI（图标、文字、背景）
    private fun updateAppearance() {
        if (isInEditMode) return  // 预览模式下不设置图标
        // The button is visible when forceVisible is true. Otherwise all of these must hold: not
        // following or forced not true, UserChecks.instance.isValid(entityId) false, anonymous not
        // true, and alwaysHide not true. Example: following with forced true and forceVisible
        // false gives GONE.
        setVisibility(
            if (forceVisible == true ||
                ((isFollowing().not() ||
                        (forced != true))
                        && !UserChecks.instance.isValid(entityId) && anonymous != true && alwaysHide != true)
            ) View.VISIBLE else View.GONE
        )
        // Following always shows 已关注. Otherwise the plus form is used unless the type is
        // Studysites or Companys and forced is not true.
        setText(if (isFollowing()) "已关注" else if (entityType != "Studysites" && entityType != "Companys" || (forced == true)) "+关注" else "关注")
        setGravity(Gravity.CENTER)
        // The icon-only style puts the icon above the text and drops the background. setTextSize
        // with a float uses scaled pixels, so 12f means 12sp.
        if (iconOnly == true) {
            setTextColor(Color.parseColor(if (isFollowing()) "#CCCCCC" else "#E0701B"))
            setCompoundDrawablesWithIntrinsicBounds(
                null,
                context.getDrawable(if (isFollowing()) R.mipmap.ic_focused else R.mipmap.ic_focus_add),
                null,
                null
            )
            setBackground(null)
            val size = 12f
            setTextSize(size)
        } else {
            setTextColor(
                Color.parseColor(
                    if (entityType != "Studysites" && entityType != "Companys" || (forced == true)) {
                        if (isFollowing()) {
                            "#CCCCCC"
                        } else {
                            // A mutual, non-forced entity gets white text, which matches the solid
                            // background chosen below.
                            if (mutual == true && forced != true) "#ffffff" else "#E0701B"
                        }
                    } else {
                        if (isFollowing()) "#CCCCCC" else "#ffffff"
                    }
                )
            )

            // The radius depends only on type, not on forced: 15dp for most types and 18dp for
            // Studysites and Companys, converted to pixels.
            setBackground(
                DrawableCreator.Builder()
                    .setCornersRadius(
                        CommonUtils.dpToPx(
                            context.applicationContext,
                            if (entityType != "Studysites" && entityType != "Companys") 15f else 18f
                        )
                    ) // 设置圆角，单位为像素
                    .setSolidColor(
                        Color.parseColor(
                            if (isFollowing())
                                "#F2F2F2" else if (entityType != "Studysites" && entityType != "Companys" && mutual != true || forced == true) "#1AE0701B" else "#E0701B"
                        )
                    ) // 设置背景颜色
                    .build()
            )
        }
    }

}
