/*
 * A view that draws nothing of its own; it sends complaints about an entity through the shared
 * CommonViewModel and handles that view model's errors. submitComplaint() skips when there is no
 * entity id. When no token is stored, it sends the user to login through the NavController given
 * to setNavController(). Otherwise it asks for confirmation, then calls the view model with the
 * formatted content and images. On attach, the view finds the view model and adds an error
 * observer, which detach removes.
 */
package com.sollanix.application.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.sollanix.application.R
import com.sollanix.application.bean.event.GoHomeAndSelectTabEvent
import com.sollanix.application.bean.event.UnbindJpushEvent
import com.sollanix.application.common.CommonViewModel
import network.ApiError
import com.sollanix.lylib.base.bean.BaseCloseEvent
import app.file.PhoneFormatter as ContentFormatter
import app.file.DialogHelper
import app.util.ToastUtils
import app.util2.SharedPrefs
import org.greenrobot.eventbus.EventBus

/**
 * 投诉view
 */
@SuppressLint("AppCompatCustomView")
class ComplaintView : View {

    /**
     * Set on attach to the owner's shared CommonViewModel. When no ViewModelStoreOwner is found, a
     * new one of its own is used instead, and its errors reach only this view.
     */
    private lateinit var viewModel: CommonViewModel
    /**
     * Null until setNavController() is called; until then, the not-logged-in redirect in
     * submitComplaint() does nothing.
     */
    private var navController: NavController? = null
    // Added on each attach and removed on detach, so a view attached again observes once.
    private var errorObserver: Observer<ApiError>? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    fun submitComplaint(
        entityId: String?,
        entityType: String,
        entityCreatorId: String,
        complaintContent: String?,
        complaintImgs: ArrayList<String> = ArrayList()
    ) {
        if (entityId == null)
            return
        // A null or empty token counts as not logged in.
        val token = SharedPrefs.getStringOrInt("token")
        if (token.isNullOrEmpty()) {
            navController?.navigate(R.id.loginFragment)
            return
        }
        // The request is sent only when the user confirms the dialog; entityId was already checked
        // to be non-null above.
        DialogHelper.showConfirm(
            context,
            content = "您正在投诉该内容，投诉后，平台方将在核实后处理，确定投诉吗？",
            onConfirm = {
                viewModel.comlpaint(
                    entityId,
                    entityType,
                    entityCreatorId,
                    ContentFormatter.format(complaintContent),
                    complaintImgs
                )
            })
    }

    //监听错误
    private fun observeErrors() {
        val owner = findViewTreeLifecycleOwner() ?: return
        // Unlike in CollectView, every error on the shared view model is shown here, not only
        // errors from a complaint.
        this.viewModel.errorResult.observe(owner, Observer<ApiError> { error ->
            DialogHelper.dismiss()
            ToastUtils.showToast(error.errorMessage)
            if (error.errorCode == 401 || error.errorCode == 423) {
                // An UnbindJpushEvent is posted only while a user id is still stored, before the
                // keys are removed.
                val userId = SharedPrefs.getStringOrInt("userId")
                if (!userId.isNullOrEmpty()) {
                    EventBus.getDefault().post(UnbindJpushEvent())
                }
                SharedPrefs.removeKey("token")
                SharedPrefs.removeKey("userId")
                SharedPrefs.removeKey("userInfo")
                EventBus.getDefault().post(BaseCloseEvent())
                EventBus.getDefault().post(GoHomeAndSelectTabEvent(0))
                // This uses the view's own found navigation controller, not navController. It pops
                // back to mainFragment, keeping it, then opens loginFragment.
                findNavController().popBackStack(R.id.mainFragment, false)
                findNavController().navigate(R.id.loginFragment)
            }
        }.also { errorObserver = it })

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        this.viewModel = findViewTreeViewModelStoreOwner()?.run {
            ViewModelProvider(this).get(CommonViewModel::class.java)
        } ?: CommonViewModel()
        observeErrors()
    }

    override fun onDetachedFromWindow() {
        // Only errorResult was observed, so only it needs the observer removed.
        errorObserver?.let { viewModel.errorResult.removeObserver(it) }
        super.onDetachedFromWindow()
    }

    fun setNavController(navController: NavController) {
        this.navController = navController
    }
}
