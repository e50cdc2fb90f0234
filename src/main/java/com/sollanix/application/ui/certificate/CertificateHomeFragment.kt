/*
 * Runs the first certification step. The user picks organization or enterprise mode, chooses an
 * organization or company and an identity on separate screens, enters a name, and moves on. The
 * picks come back as EventBus events that write into the view model's userIdentity and the
 * matching text views. For that reason, registering in onCreateView must happen before navigating
 * to a picker, and it is undone in onDestroyView. The identity list is loaded at start, and the
 * next button checks it first for an existing identity under review.
 */
package com.sollanix.application.ui.certificate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.sollanix.application.R
import com.sollanix.application.bean.IdentityBean
import com.sollanix.application.bean.OrgCompanyBean
import com.sollanix.lylib.common.clickWithDebounce
import com.sollanix.lylib.navigation.NavHostFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.showToast

class CertificateHomeFragment: Fragment() {
    private lateinit var viewModel:CertificateHomeViewModel
    /**
     * This mode is sent to the pickers and the settle screen. It changes only through the two mode
     * views, or through tabIndex 1 at start.
     */
    private var selectType = 0  // 选择类型 0机构 1企业
    /**
     * Read from BUNDLE_KEY_TAB_INDEX. Only the value 1 changes the start state; any other value
     * leaves organization mode.
     */
    private var tabIndex = 0  // 初始标签 1企业
    private val orgIds = arrayListOf<String>()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        EventBus.getDefault().register(this)
        return inflater.inflate(R.layout.fragment_certificate_home,container,false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        tabIndex = arguments?.getInt("BUNDLE_KEY_TAB_INDEX", 0)?:0
        // Scoped to this fragment, so the loaded list and userIdentity survive configuration
        // changes but not removal of the fragment.
        viewModel = ViewModelProvider(this).get(CertificateHomeViewModel::class.java)
        // 记录审核中(approvalState == 0)身份所属的机构
        viewModel.identityListResult.observe(viewLifecycleOwner,{
            it.forEach {info->
                info.approvalState?.takeIf { it == 0 }?.also {
                    orgIds.add(info.organizationId!!)
                }
            }
        })
        viewModel.getIdentityList()
        requireView().findViewById<View>(R.id.v_company).clickWithDebounce {
            // Acts only when switching away from organization mode, so clicking the mode that is
            // already selected keeps the current picks.
            if(selectType == 0){
                requireView().findViewById<View>(R.id.v_company).setBackgroundResource(R.drawable.company_selected_bg)
                requireView().findViewById<View>(R.id.v_org).setBackgroundResource(R.drawable.org_unselect_bg)
                selectType = 1
                requireView().findViewById<TextView>(R.id.tv_select_org_company).hint = "请选择您所在企业"
                requireView().findViewById<TextView>(R.id.tv_settle).text = "代表企业入驻"
                // Only the displayed texts are blanked here; values already written into
                // userIdentity are left as they were.
                clearSelectionTexts()
            }
        }
        requireView().findViewById<View>(R.id.v_org).clickWithDebounce {
            if(selectType == 1){
                requireView().findViewById<View>(R.id.v_company).setBackgroundResource(R.drawable.company_unselect_bg)
                requireView().findViewById<View>(R.id.v_org).setBackgroundResource(R.drawable.org_selected_bg)
                selectType = 0
                requireView().findViewById<TextView>(R.id.tv_select_org_company).hint = "请选择您所在机构"
                requireView().findViewById<TextView>(R.id.tv_settle).text = "代表机构入驻"
                clearSelectionTexts()
            }
        }
        // Same switch as the enterprise click, applied once at start when the caller asks for the
        // enterprise tab.
        if(tabIndex == 1){
            requireView().findViewById<View>(R.id.v_company).setBackgroundResource(R.drawable.company_selected_bg)
            requireView().findViewById<View>(R.id.v_org).setBackgroundResource(R.drawable.org_unselect_bg)
            selectType = 1
            requireView().findViewById<TextView>(R.id.tv_select_org_company).hint = "请选择您所在企业"
            requireView().findViewById<TextView>(R.id.tv_settle).text = "代表企业入驻"
            clearSelectionTexts()
        }
        requireView().findViewById<TextView>(R.id.tv_select_org_company).clickWithDebounce {
            NavHostFragment.findNavController(this).navigate(R.id.action_certificateHomeFragment_to_orgSelectFragment,
                Bundle().apply {
                    // The picked item comes back as an OrgCompanyBean event, which orgSelectEvent
                    // handles.
                    putInt("selectType",selectType)
                })
        }
        requireView().findViewById<TextView>(R.id.tv_select_identity).clickWithDebounce {
            NavHostFragment.findNavController(this).navigate(R.id.action_certificateHomeFragment_to_identitySelectFragment,
                Bundle().apply {
                    putInt("selectType",selectType)
                })
        }
        requireView().findViewById<Button>(R.id.bt_next).clickWithDebounce {
            // 所选机构已有审核中的身份时进入审核页
            viewModel.userIdentity.get()?.also {
                viewModel.identityListResult.value?.firstOrNull { info->
                    info.organizationId == it.organizationId && info.approvalState == 0
                }?.also {
                    NavHostFragment.findNavController(this).navigate(R.id.action_certificateHomeFragment_to_auditingFragment,
                        Bundle().apply {
                            putParcelable("BUNDLE_KEY_IDENTITY_BEAN",it)
                        })
                    return@clickWithDebounce
                }
            }
            // An empty text means nothing was picked in the current mode. The hint is reused as
            // the toast message.
            if(requireView().findViewById<TextView>(R.id.tv_select_org_company).text.isEmpty()){
                showToast("${requireView().findViewById<TextView>(R.id.tv_select_org_company).hint}")
                return@clickWithDebounce
            }
            if(requireView().findViewById<TextView>(R.id.tv_select_identity).text.isEmpty()){
                showToast("${requireView().findViewById<TextView>(R.id.tv_select_identity).hint}")
                return@clickWithDebounce
            }
            // The name is copied in only now, so edits made after returning from the pickers are
            // still captured.
            viewModel.userIdentity.get()?.apply {
                name = requireView().findViewById<EditText>(R.id.et_name).text.toString()
            }
            NavHostFragment.findNavController(this).navigate(R.id.action_certificateHomeFragment_to_uploadWorkCardFragment,
                Bundle().apply {
                    // userIdentity must hold a value here. BUNDLE_KEY_TYPE is forwarded from this
                    // fragment's own arguments and defaults to 0.
                    putParcelable("userIdentity",viewModel.userIdentity.get()!!)
                    putInt("BUNDLE_KEY_TYPE", arguments?.getInt("BUNDLE_KEY_TYPE")?:0)
                })
        }
        requireView().findViewById<TextView>(R.id.tv_settle).clickWithDebounce {
            NavHostFragment.findNavController(this).navigate(R.id.settledFragment,
                Bundle().apply {
                    putInt("selectType",selectType)
                    putInt("BUNDLE_KEY_TYPE", arguments?.getInt("BUNDLE_KEY_TYPE")?:0)
                })
        }
    }
    /**
     * Blanking both texts makes the next button's emptiness checks demand a fresh pick.
     */
    private fun clearSelectionTexts() {
        requireView().findViewById<TextView>(R.id.tv_select_org_company).text = ""
        requireView().findViewById<TextView>(R.id.tv_select_identity).text = ""
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onCreateView, so events arrive only while the view
        // exists.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread because it updates views. The numeric id is stored as a string
     * in organizationId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun orgSelectEvent(orgSelectEvent: OrgCompanyBean) {
        viewModel.userIdentity.get()?.apply {
            organizationId = "${orgSelectEvent.id}"
        }
        requireView().findViewById<TextView>(R.id.tv_select_org_company).text = orgSelectEvent.name
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun identitySelectEvent(identitySelectEvent: IdentityBean) {
        viewModel.userIdentity.get()?.apply {
            occupationLabelValue = identitySelectEvent.value
            other = identitySelectEvent.description
        }
        // Shows the description when there is one, otherwise the text. The value and description
        // are stored above.
        requireView().findViewById<TextView>(R.id.tv_select_identity).text = if(identitySelectEvent.description.isNullOrEmpty()) identitySelectEvent.text else identitySelectEvent.description
    }

    companion object
}
