/*
 * Provides a view with no drawing of its own that deletes content through a shared
 * BaseListViewModel and reacts to that model's error stream. When the view is attached, it gets
 * the view model from the surrounding ViewModelStoreOwner and starts observing errors, so
 * deleteEntity must only be called after attachment. An error with code 401 or 423 clears the
 * stored session, posts close and go-home events, and sends navigation to the login screen.
 */
package com.sollanix.application.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.navigation.findNavController
import app.util.showToast
import app.util2.SharedPrefs
import com.sollanix.application.R
import com.sollanix.application.bean.event.GoHomeAndSelectTabEvent
import com.sollanix.application.bean.event.UnbindJpushEvent
import com.sollanix.application.ui.mine.creation.BaseListViewModel
import com.sollanix.lylib.base.bean.BaseCloseEvent
import org.greenrobot.eventbus.EventBus

/**
 * 删除
 */
@SuppressLint("AppCompatCustomView")
class PopDeleteView : View {
    /**
     * Because this is lateinit, reading it before onAttachedToWindow throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: BaseListViewModel
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle:Int) : super(context, attrs, defStyle) {
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // ViewModelProvider returns the instance the owner already holds, so this view shares
        // state with other code using the same owner. Without an owner, a standalone model is
        // created that nothing else observes.
        viewModel = findViewTreeViewModelStoreOwner()?.run {
            ViewModelProvider(this).get(BaseListViewModel::class.java)
        } ?: BaseListViewModel()
        observeLoginErrors()
    }

    /**
     * 监听请求登录的报错信息
     */
    fun observeLoginErrors() {
        // If no lifecycle owner is found, no observer is registered and errors are not shown.
        findViewTreeLifecycleOwner()?.apply {
            viewModel.errorResult.observe(this) {
                showToast(it.errorMessage)
                if (it.errorCode == 401 || it.errorCode == 423) {
                    // Push unbinding is requested only while a user id is still stored.
                    val uId = SharedPrefs.getStringOrInt("userId")
                    if (!uId.isNullOrEmpty()) {
                        //解绑推送标识
                        EventBus.getDefault().post(UnbindJpushEvent())
                    }
                    SharedPrefs.removeKey("token")
                    SharedPrefs.removeKey("userId")
                    SharedPrefs.removeKey("userInfo")
                    EventBus.getDefault().post(BaseCloseEvent())
                    EventBus.getDefault().post(GoHomeAndSelectTabEvent(0))
                    // Popping with inclusive set to false keeps mainFragment on the stack, so the
                    // login screen opens directly above it.
                    findNavController().popBackStack(R.id.mainFragment, false)
                    findNavController().navigate(R.id.loginFragment)
                }
            }
        }
    }

    fun deleteEntity(entityId: String, entityType: String, deleteResult: MutableLiveData<Any>? = null) {
        // Type strings must match exactly. The three comment kinds share one call, and an unknown
        // type does nothing.
        when (entityType) {
            "Question" -> viewModel.delQustionById(entityId, deleteResult)

            "Answer" -> viewModel.delAnswerById(entityId, deleteResult)

            "Idea" -> viewModel.delDynamicById(entityId, deleteResult)

            "Article" -> viewModel.delArticleById(entityId, deleteResult)

            "IdeaComment", "ArticleComment", "AnswerComment" -> viewModel.delComment(entityId, deleteResult)
        }
    }

}
