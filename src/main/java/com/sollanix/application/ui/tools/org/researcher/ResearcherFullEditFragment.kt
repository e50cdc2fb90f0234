/*
 * Lets the user edit one long text field of a researcher: the personal profile or the specialty,
 * chosen from the fragment arguments. initData sets the title, hint and starting text, and keeps a
 * live character counter. When a researcher bean was passed, it also wires the save button and
 * observes the ViewModel's saveResult. saveResearcher shows a loading dialog and sends only the
 * edited field; success posts a RefreshResearcherEvent and pops back, while failure dismisses the
 * dialog and shows a toast. onRefresh routes leaving through handleExit, which offers to save when
 * the text differs from the stored value.
 */
package com.sollanix.application.ui.tools.org.researcher

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.ViewModelProvider
import com.sollanix.application.R
import com.sollanix.application.bean.ResearcherBean
import com.sollanix.application.bean.event.RefreshResearcherEvent
import com.sollanix.application.ui.base.BaseAppVmNoBindingFragment
import com.sollanix.lylib.common.setOnThrottledClickListener
import com.noober.background.view.BLButton
import kotlinx.android.synthetic.main.fragment_full_edittext.*
import app.file.DialogHelper
import app.util.ToastUtils
import network.ApiError
import org.greenrobot.eventbus.EventBus
import app.listener.RefreshListener
import app.util2.FieldAlias

class ResearcherFullEditFragment :BaseAppVmNoBindingFragment<ResearcherManageViewModel>(),RefreshListener {

    /**
     * Affects wording only: true gives the first-person title and hint, while false or null gives
     * the researcher-addressed one.
     */
    @FieldAlias("BUNDLE_KEY_RESEARCHER_IS_MINE")
    var researcherIsMine: Boolean? = false

    private var researcherBean: ResearcherBean? = null
    /**
     * True edits personalProfile and false edits specialty; it is read from the arguments in
     * initData and stays false when the arguments are missing.
     */
    private var isResearcherProfile = false//判断是否为研究者个人简介

    override fun getLayoutId(): Int = R.layout.fragment_full_edittext

    override fun initViewModel() =
        ViewModelProvider(this)[ResearcherManageViewModel::class.java]



    override fun initData(bundle: Bundle?) {
        researcherBean = arguments?.getParcelable("BUNDLE_KEY_RESEARCHER_BEAN")
        isResearcherProfile = arguments?.getBoolean("BUNDLE_KEY_IS_RESEARCHER_PROFILE") ?: false
        val profileTitle= if(researcherIsMine == true) "个人简介" else "研究者个人简介"
        val specialtyTitle= if(researcherIsMine == true) "专业擅长" else "研究者专业擅长"

        tv_title.text=if(isResearcherProfile) profileTitle else specialtyTitle
        val editText = edittext
        //增加提示信息
        editText.hint = if(isResearcherProfile){
            if(researcherIsMine == true) "填写简介，展示优势" else  "填写研究者简介，展示研究者优势"
        }else{
            if(researcherIsMine == true) "填写专业擅长，展示优势" else  "填写研究者专业擅长，展示研究者优势"
        }
        //设置文本变化监听器
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                //在文本改变之前调用
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //在文本改变时调用
            }

            // The counter uses the untrimmed length, so "ab " shows 3/5000; the 5000 is only
            // displayed and the input is not cut here.
            override fun afterTextChanged(s: Editable?) {
                // 在文本改变后调用
                tv_num.text = "${edittext.text.toString().length}/${5000}"
            }
        })
        val initialText: String? = if (isResearcherProfile){
            researcherBean?.personalProfile
        }else{
            researcherBean?.specialty
        }
        // 设置初始文本
        editText.setText(initialText)

        // Without a bean, the save button gets no listener and saveResult is never observed, so
        // nothing can be saved from this page.
        researcherBean?.let {
            val saveButton: BLButton = bt_save
            saveButton.setOnThrottledClickListener { saveResearcher() }
            viewModel.saveResult.observe(viewLifecycleOwner) {
                // 发送刷新事件更新研究者信息
                EventBus.getDefault().post(RefreshResearcherEvent())
                DialogHelper.dismiss()
                // 发送成功之后退出页面
                navController.popBackStack()
            }
        }

    }

    /**
     * Compares the raw text with the stored field, treating null as empty. A null specialty with
     * an empty box counts as no change, but an added trailing space counts as a change even though
     * saving trims it.
     */
    private fun hasUnsavedChanges(): Boolean {
        // 检查EditText中的文本是否与initialText不同
        var newText = edittext.text.toString()
        if (isResearcherProfile){
            val initialText = researcherBean?.personalProfile ?: ""
            if (initialText != newText) {
                return true
            }
        }
        if (!isResearcherProfile){
            val initialText = researcherBean?.specialty ?: ""
            if (initialText != newText) {
                return true
            }
        }


        return false
    }

    private fun saveResearcher() {
        // 展示加载进度
        DialogHelper.showLoading(requireContext(), "正在保存")
        var personalProfile: String? = null
        var specialty: String? = null

        if(isResearcherProfile){
            personalProfile= edittext.text.toString().trim()
        }
        if(!isResearcherProfile){
            specialty= edittext.text.toString().trim()
        }

        // The !! holds because both callers run only with a bean: the button is wired inside the
        // bean check, and handleExit tests for null first.
        viewModel.saveResearcherInfo(
            id = researcherBean?.id!!,
            specialty = specialty,
            personalProfile = personalProfile,
            error = ErrorToastCallback
        )
    }

    private fun handleExit() {
        if (researcherBean != null && hasUnsavedChanges()) {
            // Choosing save leaves the page only through the saveResult observer after success; if
            // the request fails, the user stays on the page.
            DialogHelper.showSimpleConfirm(
                context!!,
                "是否保存",
                "您正在退出本页，是否保存本次修改内容？",
                "保存",
                "直接退出",
                { saveResearcher() },
                { navController.popBackStack() }
            )
        } else {
            navController.popBackStack()
        }
    }

    // 退出前检查是否有未保存的修改
    override fun onRefresh() {
        handleExit()
    }

    // 失败回调
    private object ErrorToastCallback : (ApiError) -> Unit {
        override fun invoke(apiError: ApiError) {
            // 获取请求结果失败，弹出吐司
            DialogHelper.dismiss()
            ToastUtils.show(apiError.errorMessage)
        }
    }
}
