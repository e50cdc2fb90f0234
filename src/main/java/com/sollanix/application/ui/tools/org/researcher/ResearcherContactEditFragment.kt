/*
 * Lets the user edit a researcher's phone, email and bound contact user, starting from the
 * ResearcherBean passed in the arguments. initData fills the fields, wires the buttons and
 * registers for EventBus so that showBindUser can replace the bound user. saveResearcher sends the
 * edits to the view model, and the saveResult observer either reports a binding conflict or posts
 * refresh events and leaves. confirmExit compares the current state with the original bean and
 * offers to save before leaving.
 */
package com.sollanix.application.ui.tools.org.researcher

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider
import app.file.DialogHelper
import app.file.LinkSpanFactory
import app.file.PhoneFormatter
import app.util2.FieldAlias
import app.listener.RefreshListener
import app.util.CommonUtils
import app.util.ToastUtils
import com.sollanix.application.R
import com.sollanix.application.bean.MembersBean
import com.sollanix.application.bean.ResearcherBean
import com.sollanix.application.bean.event.RefreshResearcherEvent
import com.sollanix.application.bean.event.RefreshToolsEvent
import com.sollanix.application.ui.base.BaseAppVmNoBindingFragment
import com.sollanix.lylib.common.addClickListener
import com.sollanix.lylib.view.CountEditText
import com.noober.background.view.BLButton
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 编辑研究者联系方式
 */
class ResearcherContactEditFragment : BaseAppVmNoBindingFragment<ResearcherManageViewModel>(),
    RefreshListener {

    /**
     * When true, initData hides the binding group and swaps the title and field hints.
     */
    @FieldAlias("BUNDLE_KEY_RESEARCHER_IS_MINE")
    private var isMine = false

    /**
     * Original values used to prefill the fields and to detect changes; saveResearcher requires it
     * to be non-null for its id.
     */
    private var researcher: ResearcherBean? = null
    /**
     * Current bound user id; it starts as the bean's value and is changed by showBindUser, by the
     * delete icon or by a failed bind.
     */
    private var contactUserId: String? = null

    override fun getLayoutId(): Int = R.layout.fragment_edit_researcher_contacts

    override fun initData(bundle: Bundle?) {
        // Registration is paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this)
        researcher = arguments?.getParcelable("BUNDLE_KEY_RESEARCHER_BEAN")
        contactUserId = researcher?.identityUserId

        // The observer is attached before any save can be triggered, so no result is missed.
        observeViewModel()

        if (isMine) {
            requireView().findViewById<Group>(R.id.gp_bind).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_title).text = "联系方式"
            requireView().findViewById<CountEditText>(R.id.et_phone).setHintText("请输入电话")
            requireView().findViewById<CountEditText>(R.id.et_email).setHintText("请输入邮箱")
            requireView().findViewById<Group>(R.id.gp_bind).visibility = View.GONE
        }

        requireView().findViewById<CountEditText>(R.id.et_phone).apply {
            setText1(researcher?.phone)
        }

        requireView().findViewById<CountEditText>(R.id.et_email).apply {
            setText1(researcher?.email)
        }

        // The contact card is filled only for a non-empty id that differs from the fixed all-zero
        // id.
        if (!researcher?.identityUserId.isNullOrEmpty() && researcher?.identityUserId != "00000000-0000-0000-0000-000000000000") {
            showContact(
                researcher?.avatar,
                researcher?.identityUserName,
                researcher?.identityUsePhoneNumber
            )
        }

        requireView().findViewById<TextView>(R.id.tv_contacts_choose).addClickListener {
            navController.navigate(R.id.orgMemberListFragment, Bundle().apply {
                putString("BUNDLE_ORG_ID", researcher?.studysiteId)
                putInt("BUNDLE_KEY_TYPE", 0)
            })
        }

        // Clearing uses the same all-zero id that the initial check excludes. If the original had
        // a user, this makes hasUnsavedChanges return true.
        requireView().findViewById<ImageView>(R.id.iv_contacts_delete).addClickListener {
            requireView().findViewById<LinearLayout>(R.id.ll_contact).visibility = View.GONE
            contactUserId = "00000000-0000-0000-0000-000000000000"
        }

        requireView().findViewById<BLButton>(R.id.bt_comfirm).addClickListener {
            saveResearcher()
        }
    }


    override fun initViewModel(): ResearcherManageViewModel =
        ViewModelProvider(this)[ResearcherManageViewModel::class.java]

    private fun observeViewModel() {
        viewModel.saveResult.observe(viewLifecycleOwner) {
            DialogHelper.dismiss()

            // On a bind conflict, the page stays open. Dismissing the tip clears the binding the
            // same way the delete icon does.
            if (it!!.isCanBound == false) {
                DialogHelper.showSubmitTip(
                    requireContext(),
                    "保存失败",
                    "该研究者的绑定用户已取消认证或已被绑定其他身份，请重新选择。",
                    onDismiss = {
                        requireView().findViewById<LinearLayout>(R.id.ll_contact).visibility = View.GONE
                        contactUserId = "00000000-0000-0000-0000-000000000000"
                    }
                )
                return@observe
            }

            // Tools are refreshed only when the binding changed, while the researcher list is
            // always refreshed before popping.
            if (researcher?.identityUserId != contactUserId) {
                EventBus.getDefault().post(RefreshToolsEvent())
            }
            EventBus.getDefault().post(RefreshResearcherEvent())
            navController.popBackStack()
        }
    }

    /**
     * 返回前是否有改动
     */
    private fun hasUnsavedChanges(): Boolean {
        // Elvis binds tighter than !=, so a null original counts as "". For example, a null phone
        // with an empty field is not a change.
        if (researcher?.phone ?: "" != requireView().findViewById<CountEditText>(R.id.et_phone).text.toString()
            || researcher?.email ?: "" != requireView().findViewById<CountEditText>(R.id.et_email).text.toString()
            || researcher?.identityUserId != contactUserId
        ) {
            return true
        }
        return false
    }

    private fun saveResearcher() {
        // This loading dialog is closed either by the saveResult observer or by the error callback
        // below.
        DialogHelper.showLoading(requireContext(), "保存中...")
        // Inner spaces are removed after trimming, so "138 0000 1111" is sent as "13800001111".
        // Null text becomes "".
        viewModel.saveResearcherInfo(
            researcher!!.id,
            phone = CommonUtils.getTrimmedText(requireView().findViewById<CountEditText>(R.id.et_phone))
                ?.replace(" ", "")
                ?: "",
            email = CommonUtils.getTrimmedText(requireView().findViewById<CountEditText>(R.id.et_email))
                ?.replace(" ", "")
                ?: "",
            identityUserId = contactUserId,
        ){
            // On failure, the loading dialog is closed and the error message is shown; the page
            // stays open.
            DialogHelper.dismiss()
            ToastUtils.showToast(it.errorMessage)
        }
    }

    private fun showContact(avatar: String?, name: String?, tel: String?) {
        requireView().findViewById<LinearLayout>(R.id.ll_contact).visibility = View.VISIBLE
        // A null name is shown as the text "null".
        requireView().findViewById<TextView>(R.id.tv_contacts_name).text = name.toString()
        requireView().findViewById<TextView>(R.id.tv_contacts_tel).text =
            "(${PhoneFormatter.formatPhone(tel)})"
    }

    /**
     * 显示保存弹框
     */
    private fun confirmExit() {
        // Without a researcher or without changes, the page pops immediately. Otherwise the user
        // chooses between saving and leaving unsaved.
        if (researcher != null && hasUnsavedChanges()) {
            DialogHelper.showSimpleConfirm(context!!,
                "是否保存",
                "您正在退出本页，是否保存本次修改内容？",
                "保存",
                "直接退出", {
                    saveResearcher()
                }, {
                    navController.popBackStack()
                })
        } else {
            navController.popBackStack()
        }
    }

    override fun onDestroyView() {
        // Unregistering here stops events from reaching views that no longer exist.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * The RefreshListener callback is routed to the unsaved-changes check.
     */
    override fun onRefresh() {
        confirmExit()
    }

    /**
     * This runs on the main thread because it updates views. It replaces the bound user id and
     * refreshes the contact card.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showBindUser(data: MembersBean) {
        this.contactUserId = data.identityUserId
        showContact(data.avatar, data.identityUserNickName, data.phoneNumber)
    }

}
