/*
 * Hosts a rich-text editor that is filled from fragment arguments and returns the edited HTML
 * through EventBus. initData wires the toolbar, image uploads through the view model, and back
 * handling. The system back key and the back button both go through confirmExit, which either
 * offers to save or pops the navigation stack. saveContent checks for text and the optional length
 * limit, then posts a RefreshHtmlEvent before popping.
 */
package com.sollanix.application.ui.tools

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.sollanix.application.R
import com.sollanix.application.bean.event.RefreshHtmlEvent
import com.sollanix.application.common.CommonViewModel
import com.sollanix.application.ui.base.BaseAppVmNoBindingFragment
import com.sollanix.lylib.common.setOnSingleClickListener
import com.sollanix.richeditor.view.BottomToolbar
import app.file.DialogHelper
import kotlinx.android.synthetic.main.fragment_rich_editor.*
import org.greenrobot.eventbus.EventBus
import app.util.showToast
import app.editor.UploadResBean
import app.util2.FieldAlias as BundleArg
import app.util2.InputValidators

class RichEditorFragment: BaseAppVmNoBindingFragment<CommonViewModel>() {
    /**
     * Only an explicit false turns off the unsaved-changes dialog; null and true both keep it.
     */
    @JvmField
    @BundleArg("BUNDLE_KEY_IS_SHOW_BACK_DIALOG")
    var showBackDialogFlag: Boolean? = null
    private val title: String by lazy { arguments?.getString("BUNDLE_KEY_TITLE") ?: "" }
    private val hint: String by lazy { arguments?.getString("bundle_key_hint") ?: "" }
    private val html: String by lazy { arguments?.getString("BUNDLE_KEY_HTML") ?: "" }
    /**
     * getInt gives 0 when the key is absent, and any value of 0 or less turns off the length
     * check.
     */
    private val textCountLimit: Int by lazy { arguments?.getInt("bundle_key_text_count_limit") ?: 0 }
    override fun getLayoutId(): Int = R.layout.fragment_rich_editor

    override fun initData(savedInstanceState: Bundle?) {
        setupBackPressHandling()
        tv_title.text = title
        ret_content.setPlaceholder(hint)

        bottom_toolbar.bindEditor(ret_content, true ,this,
            16, false,"请输入图片描述", false)
        bottom_toolbar.imageListener = object : BottomToolbar.ImageSelectListener {
            override fun onImageSelected(
                path: String,
                liveData: MutableLiveData<UploadResBean>
            ) {
                // The view model uploads the chosen image and reports the result into the
                // toolbar's LiveData.
                viewModel.uploadContentPhoto(path, liveData)
            }
        }
        ret_content.html = html
        ret_content.setInputDomVisible(true)
        // Focus is given only when existing content was passed in.
        if(html.isNotEmpty()){
            ret_content?.focusEditor()
            ret_content?.requestFocus()
        }
    }

    override fun initViewModel(): CommonViewModel = ViewModelProvider(this).get(CommonViewModel::class.java)
    /**
     * 返回键按压处理
     */
    private fun setupBackPressHandling() {
        // Bound to viewLifecycleOwner, so the callback is removed when this fragment's view is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    confirmExit()
                }
            }
        )

        ibt_back.setOnSingleClickListener {
            confirmExit()
        }
        // 右上角保存按钮
        bt_right.setOnSingleClickListener {
            saveContent()
        }
    }
    /**
     * 校验并保存内容
     */
    fun saveContent(){
        // Save is refused only when the HTML has no text according to InputValidators but
        // nonEmptyHtml still holds markup. An entirely empty editor passes this check.
        if(!InputValidators.hasTextContent(ret_content.html) && ret_content.nonEmptyHtml.isNotEmpty()){
            showToast("请填写${title}文字内容")
            return
        }
        if(textCountLimit>0){
            // Only the tag-stripped text is counted. With a limit of 200, 201 visible characters
            // are rejected.
            if(InputValidators.stripHtml(ret_content.nonEmptyHtml).length>textCountLimit){
                showToast("内容不能超过${textCountLimit}字")
                return
            }
        }
        // The event is posted before popping, so the listener gets both the raw and the non-empty
        // HTML.
        EventBus.getDefault().post(RefreshHtmlEvent(ret_content.html?:"", ret_content.nonEmptyHtml))
        navController.popBackStack()
    }
    /**
     * 确认退出
     */
    fun confirmExit(){
        // The current HTML is compared with the original argument, so any edit counts as unsaved.
        if (html != ret_content.html && (showBackDialogFlag != false)) {
            DialogHelper.showSimpleConfirm(
                context!!,
                "是否保存",
                "您正在退出本页，是否保存本次修改内容？",
                "保存",
                "直接退出",
                {
                    saveContent()
                },
                {
                    navController.popBackStack()
                }
            )
        } else {
            navController.popBackStack()
        }
    }
}
