/*
 * A text view that shows whether one entity is collected and toggles it, drawing a star or collect
 * icon with a matching text color. bind() stores the entity fields and state, and submit() shows a
 * loading dialog and asks the shared CommonViewModel to collect or cancel. Observers added on
 * attach handle the results. A result whose id matches this view flips the state, redraws, and
 * posts a RefreshCollectViewEvent over EventBus, and every attached CollectView bound to the same
 * id rebinds from it in refreshState(). The submitting flag ties errors from the shared view model
 * to this view's own request.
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
import com.sollanix.application.bean.CollectItem
import com.sollanix.application.bean.event.GoHomeAndSelectTabEvent
import com.sollanix.application.bean.event.RefreshCollectViewEvent
import com.sollanix.application.common.CommonViewModel
import com.sollanix.lylib.base.bean.BaseCloseEvent
import app.file.DialogHelper
import org.greenrobot.eventbus.ThreadMode
import app.util.ToastUtils
import app.util2.SharedPrefs
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 收藏view
 */
@SuppressLint("AppCompatCustomView")
class CollectView : TextView {

    /**
     * This is lateinit, so it must be set by bind() before it is read; submit() returns early
     * while entityId is still null.
     */
    private lateinit var entityType: String
    private var entityChildId: String? = null
    private var entityCreatorId: String? = null
    private var entityObj: String? = null
    /**
     * Null means nothing is bound. submit() then does nothing, and refreshState() never matches,
     * because it needs a non-null event id.
     */
    private var entityId: String? = null
    /**
     * The current collected state. It picks the request that submit() sends and the icon and color
     * that updateIcon() draws.
     */
    private var collect = false
    /** True from submit() until its result or error arrives; other views' errors are left to them. */
    private var submitting = false

    /**
     * This is taken from the view tree's ViewModelStoreOwner on attach, so every view under the
     * same owner shares one CommonViewModel and its LiveData.
     */
    private lateinit var viewModel: CommonViewModel
    /**
     * These are kept so onDetachedFromWindow() can remove exactly the observers added in
     * observeViewModel(). The one error observer is registered on both errorResult and
     * errorNotifyResult.
     */
    private var errorObserver: Observer<ApiError>? = null
    private var collectObserver: Observer<CollectItem>? = null
    private var cancelCollectObserver: Observer<String>? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    //设置数据
    fun bind(
        entityType: String,
        entityId: String?,
        entityChildId: String?,
        entityCreatorId: String?,
        entityObj: String?,
        collect: Boolean
    ) {
        this.entityType = entityType
        this.entityId = entityId
        this.entityChildId = entityChildId
        this.entityCreatorId = entityCreatorId
        this.entityObj = entityObj
        this.collect = collect
        updateIcon()
    }

    //提交收藏
    fun submit() {
        if (entityId == null)
            return
        // Any open dialog is closed first. The non-cancelable loading dialog then stays until one
        // of the observers dismisses it.
        DialogHelper.dismiss()
        DialogHelper.showLoading(context, "提交中...", false)
        submitting = true
        // The current state picks the direction. When not collected, doCollect is sent with all
        // entity fields; when collected, cancelCollect is sent with only the id, type and child
        // id.
        if (!collect) {
            viewModel.doCollect(entityId!!, entityType, entityChildId!!, entityCreatorId!!, entityObj!!)
        } else {
            viewModel.cancelCollect(entityId!!, entityType, entityChildId!!)
        }
    }

    //监听viewModel
    private fun observeViewModel() {
        // Without a lifecycle owner in the view tree, nothing is observed, so results and errors
        // never reach this view.
        val owner = findViewTreeLifecycleOwner() ?: return
        this.viewModel.errorResult.observe(owner, Observer { error: ApiError ->
            DialogHelper.dismiss()
            // The view model is shared with the other views on the screen, which handle the errors
            // of their own requests.
            if (!submitting) return@Observer
            submitting = false
            ToastUtils.showToast(error.errorMessage)
            // Either code clears the stored token, user id and user info, posts the close and
            // go-to-tab-0 events, pops back to mainFragment and opens loginFragment.
            if (error.errorCode == 401 || error.errorCode == 423) {
                SharedPrefs.removeKey("token")
                SharedPrefs.removeKey("userId")
                SharedPrefs.removeKey("userInfo")
                EventBus.getDefault().post(BaseCloseEvent())
                EventBus.getDefault().post(GoHomeAndSelectTabEvent(0))
                findNavController().popBackStack(R.id.mainFragment, false)
                findNavController().navigate(R.id.loginFragment)
            }
        }.also { errorObserver = it })
        // A failed collect is posted here instead of to errorResult.
        this.viewModel.errorNotifyResult.observe(owner, errorObserver!!)
        // collectResult may be null; in that case no observer is added and collectObserver stays
        // null.
        this.viewModel.collectResult?.observe(owner, Observer<CollectItem> {
            // The dialog is dismissed for any result, even one for another view's entity, because
            // the results are shared.
            DialogHelper.dismiss()
            // Only a result carrying this view's id flips the state. For example, with entityId
            // "a", a result for "b" leaves collect unchanged.
            if (it.entityId != entityId) return@Observer
            submitting = false
            collect = true
            updateIcon()
            // Posting the new state lets other CollectViews bound to the same id update too. This
            // view also receives the event and rebinds with the same values.
            EventBus.getDefault().post(RefreshCollectViewEvent(entityType, entityId, entityChildId, entityCreatorId, entityObj, collect))
        }.also { collectObserver = it })
        this.viewModel.cancelCollectResult?.observe(owner, Observer<String> {
            DialogHelper.dismiss()
            // The cancel result carries just the cancelled entity id.
            if (it != entityId) return@Observer
            submitting = false
            collect = false
            updateIcon()
            EventBus.getDefault().post(RefreshCollectViewEvent(entityType, entityId, entityChildId, entityCreatorId, entityObj, collect))
        }.also { cancelCollectObserver = it })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registering here and unregistering on detach keeps refreshState() active only while the
        // view is attached.
        EventBus.getDefault().register(this)
        if (!isInEditMode) {
            // Precondition: outside edit mode, the view must sit under a ViewModelStoreOwner, or
            // the !! throws.
            viewModel = findViewTreeViewModelStoreOwner()?.run {
                ViewModelProvider(this).get(CommonViewModel::class.java)
            }!!
        }
        observeViewModel()
    }

    override fun onDetachedFromWindow() {
        EventBus.getDefault().unregister(this)
        // Removes the shared error observer from both LiveData it was added to.
        errorObserver?.let {
            viewModel.errorResult.removeObserver(it)
            viewModel.errorNotifyResult.removeObserver(it)
        }
        collectObserver?.let { viewModel.collectResult?.removeObserver(it) }
        cancelCollectObserver?.let { viewModel.cancelCollectResult?.removeObserver(it) }
        super.onDetachedFromWindow()
    }

    private fun updateIcon() {
        setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(if (collect) R.mipmap.icon_star else R.mipmap.icon_collect), null, null, null)
        // A collected state uses the ellipsize color resource; otherwise a fixed parsed color is
        // used.
        setTextColor(if(collect) context.resources.getColor(R.color.ellipsize) else Color.parseColor("#3A3A3A"))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshState(event: RefreshCollectViewEvent) {
        // Only events for this view's own non-null id are applied. Rebinding copies every field
        // and the state, then redraws.
        if (event.entityId != null && event.entityId == entityId) {
            bind(event.entityType, event.entityId, event.entityChildId, event.entityCreatorId, event.entityObj, event.isCollect)
        }
    }
}
