/*
 * Shows a panel of ethics-meeting dates and contact details (website, CTMS, official account,
 * phone, email, office address and photo, communication group) for one organization. initData
 * reads the org id from the arguments, wires the meeting-date RecyclerView and registers one
 * observer on ethicBeanResult. loadData and reload ask the view model to fetch data for that id,
 * and each emission then rebinds every section and calls showContent. The meeting adapter and the
 * view model are the only state kept between emissions.
 */
package com.sollanix.application.ui.org.ethic

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.file.MediaUtils
import app.file.PhoneFormatter
import app.ui.organization.CopyAddressAction
import app.ui.organization.CopyCommunicationGroupAction
import app.ui.organization.CopyCtmsAction
import app.ui.organization.CopyEmailAction
import app.ui.organization.CopyWebsiteAction
import app.ui.organization.OfficeAddressPhotoClickListener
import app.ui.organization.OpenCtmsAction
import app.ui.organization.OpenWebsiteAction
import app.ui.organization.ShowOfficialAccountAction
import app.ui.organization.ShowPhoneNumberPopupAction
import app.util.loadUrlWithFallback
import app.util.valueIf
import com.sollanix.application.R
import com.sollanix.application.bean.EthicBean
import com.sollanix.application.bean.MeetingDateDto
import com.sollanix.application.bean.OrgDetailBean
import com.sollanix.application.ui.base.LazyVmNoBindingFragment
import com.sollanix.lylib.common.setOnThrottleClickListener

class OrgEthicFragment : LazyVmNoBindingFragment<OrgEthicViewModel>() {

    /**
     * Read from the "BUNDLE_ORG_ID" argument in initData. It stays null when that argument is
     * absent, and then loadData and reload send no request.
     */
    private var orgId: String? = null

    override fun getLayoutId(): Int = R.layout.fragment_org_ethic

    override fun getDelayMillis(): Long = 500L

    /**
     * Runs the setup once and registers a single observer. Every emission rebinds the whole panel,
     * so each block below sets visibility, text and listeners afresh instead of relying on state
     * left by an earlier emission.
     */
    override fun initData(bundle: Bundle?) {
        orgId = arguments?.getString("BUNDLE_ORG_ID")
        // Starts with an empty list and is captured by the observer, which replaces its data on
        // each emission. activity!! throws if the fragment is not attached to an activity.
        val ethicMeetingAdapter = OrgEthicTimeShowAdapter(
            activity!!, ArrayList<MeetingDateDto>()
        )
        requireView().findViewById<RecyclerView>(R.id.rv_ethic_time)
            .layoutManager =
            LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.rv_ethic_time)
            .adapter = ethicMeetingAdapter
        viewModel.ethicBeanResult.observe(viewLifecycleOwner){ethinfo: EthicBean ->
            //会议信息
            //如果存在显示，否则不显示
            val showMeetinfo = !(ethinfo.meetingDateDtos.isNullOrEmpty()&& ethinfo.deadline.isNullOrEmpty())
            requireView().findViewById<ConstraintLayout>(R.id.rl_ethic_meeting)
                .isVisible = showMeetinfo
            requireView().findViewById<View>(R.id.v_split_line1)
                .isVisible = showMeetinfo
            if(showMeetinfo){
                if (ethinfo.meetingDateDtos.isNullOrEmpty())
                    requireView().findViewById<RecyclerView>(R.id.rv_ethic_time)
                        .isVisible = false
                else{
                    requireView().findViewById<RecyclerView>(R.id.rv_ethic_time)
                        .isVisible = true
                    // At most the first two dates are shown. A list of five shows entries 0 and 1,
                    // and a one-item list shows just that item.
                    ethicMeetingAdapter.updateData(
                        ethinfo.meetingDateDtos?.take(2) ?: emptyList()
                    )
                }
                requireView().findViewById<TextView>(R.id.tv_deadline)
                    .isVisible = !ethinfo.deadline.isNullOrEmpty()
                // The deadline value is placed inside a fixed sentence that counts working days
                // before the meeting. Whether the line is visible was decided just above.
                requireView().findViewById<TextView>(R.id.tv_deadline)
                    .text = "资料递交截止日期：会前${ethinfo.deadline}个工作日"
            }
            //组织机构信息
            val org_url: String?
            val org_ctms: String?
            val Intranet: Boolean?
            val org_official: String?
            val org_WeChat: String?
            val org_tel: String?
            val org_email: String?
            val org_address: String?
            val org_address_pic: String?
            val communication_group: String?
            val meeting: String
            // The is-check is made on the runtime type of the emitted bean. An OrgDetailBean
            // supplies office phone, office address and office images, with label prefix 机构. Any
            // other bean supplies the ethics contact number, address and ethics images, with
            // prefix 伦理.
            val info: Any = ethinfo
            if(info is OrgDetailBean) {
                org_url = info.webSite
                org_ctms = info.ctms
                Intranet = info.isIntranet
                org_official = info.officialAccount
                org_WeChat = info.officialAccountQRCode
                org_tel = info.officePhoneNumber
                org_email = info.email
                org_address = info.officeAddress
                org_address_pic = info.officeAddressImages
                communication_group = info.communicationGroup
                meeting = "机构"
            } else {
                org_url = ethinfo.webSite
                org_ctms = ethinfo.ctms
                Intranet = ethinfo.isIntranet
                org_official = ethinfo.officialAccount
                org_WeChat = ethinfo.officialAccountQRCode
                org_tel = ethinfo.contactNumber
                org_email = ethinfo.email
                org_address = ethinfo.address
                org_address_pic = ethinfo.ethicsAddressImages
                communication_group = ethinfo.communicationGroup
                meeting = "伦理"
            }
            // All tag labels are built from the same prefix, so one layout serves both kinds of
            // bean.
            requireView().findViewById<TextView>(R.id.tv_org_url_tag)
                .text = "${meeting}官网"
            requireView().findViewById<TextView>(R.id.tv_org_ctms_tag)
                .text = "${meeting}CTMS官网"
            requireView().findViewById<TextView>(R.id.tv_org_wechat_tag)
                .text = "${meeting}公众号"
            requireView().findViewById<TextView>(R.id.tv_org_tel_tag)
                .text = "${meeting}电话"
            requireView().findViewById<TextView>(R.id.tv_org_email_tag)
                .text = "${meeting}邮箱"
            requireView().findViewById<TextView>(R.id.tv_org_address_tag)
                .text = "${meeting}办公室地址"
            //网址，不存在时“——”
            requireView().findViewById<TextView>(R.id.tv_org_url_content)
                .text = when{
                org_url == null -> "——"
                org_url == "暂无" -> "该${meeting}暂无官网"
                else -> org_url
            }
            //为空或暂无时，不显示复制、访问
            requireView().findViewById<TextView>(R.id.tv_org_url_copy)
                .isVisible = !org_url.isNullOrEmpty() && org_url!="暂无"
            requireView().findViewById<TextView>(R.id.tv_org_url_open)
                .isVisible = !org_url.isNullOrEmpty() && org_url!="暂无"
            requireView().findViewById<TextView>(R.id.tv_org_url_open)
                .setOnThrottleClickListener(data = OpenWebsiteAction(this@OrgEthicFragment,org_url))
            requireView().findViewById<TextView>(R.id.tv_org_url_copy)
                .setOnThrottleClickListener(data = CopyWebsiteAction(this@OrgEthicFragment,org_url))
            requireView().findViewById<Group>(R.id.gp_org_url)
                .isVisible = !org_url.isNullOrEmpty() && org_url!="暂无"
            //CTMS
            requireView().findViewById<TextView>(R.id.tv_org_ctms_content).text = when{
                org_ctms == null -> "——"
                org_ctms == "暂无" -> "该${meeting}暂无CTMS"
                else -> org_ctms
            }
            //为空或暂无时，不显示复制、访问
            requireView().findViewById<TextView>(R.id.tv_org_ctms_copy)
                .isVisible = !org_ctms.isNullOrEmpty() && org_ctms!="暂无"
            requireView().findViewById<TextView>(R.id.tv_org_ctms_open)
                .isVisible = !org_ctms.isNullOrEmpty() && org_ctms!="暂无"
            // The intranet hint appears only when Intranet is exactly true, so null counts as
            // false. When valueIf yields null, the elvis falls back to the plain label.
            requireView().findViewById<TextView>(R.id.tv_org_ctms_open).text = valueIf(Intranet==true,"访问 (需内网访问)")?:"访问"
            requireView().findViewById<Group>(R.id.gp_org_ctms)
                .isVisible = !org_ctms.isNullOrEmpty() && org_ctms!="暂无"
            requireView().findViewById<TextView>(R.id.tv_org_ctms_open)
                .setOnThrottleClickListener(data = OpenCtmsAction(this@OrgEthicFragment,org_ctms))
            requireView().findViewById<TextView>(R.id.tv_org_ctms_copy)
                .setOnThrottleClickListener(data = CopyCtmsAction(this@OrgEthicFragment,org_ctms))
            //公众号，二维码不存在时不显示
            if (org_official.isNullOrEmpty()){
                requireView().findViewById<TextView>(R.id.tv_org_wechat_tag).isVisible = false
                requireView().findViewById<TextView>(R.id.tv_org_wechat_open).isVisible = false
                requireView().findViewById<TextView>(R.id.tv_org_wechat_content).isVisible = false
            }else {
                requireView().findViewById<TextView>(R.id.tv_org_wechat_tag).isVisible = true
                requireView().findViewById<TextView>(R.id.tv_org_wechat_content).isVisible = true
                requireView().findViewById<TextView>(R.id.tv_org_wechat_content).text = PhoneFormatter.format(org_official)
            }
            if(org_WeChat.isNullOrEmpty())
                requireView().findViewById<TextView>(R.id.tv_org_wechat_open)
                    .isVisible = false
            else requireView().findViewById<TextView>(R.id.tv_org_wechat_open)
                .isVisible = true
            requireView().findViewById<TextView>(R.id.tv_org_wechat_open)
                .setOnThrottleClickListener(
                    data = ShowOfficialAccountAction(
                        this@OrgEthicFragment,
                        org_official, 
                        org_WeChat
                    )
                )
            //电话
            requireView().findViewById<Group>(R.id.gp_org_tel)
                .isVisible = !org_tel.isNullOrEmpty()
            requireView().findViewById<TextView>(R.id.tv_org_tel_content).text = org_tel ?: ""
            requireView().findViewById<ImageView>(R.id.tv_org_tel_call)
                .setOnThrottleClickListener(data = ShowPhoneNumberPopupAction(this@OrgEthicFragment,org_tel))
            //邮箱
            requireView().findViewById<Group>(R.id.gp_org_email)
                .isVisible = !org_email.isNullOrEmpty()
            requireView().findViewById<TextView>(R.id.tv_org_email_content).text = org_email ?: ""
            requireView().findViewById<TextView>(R.id.tv_org_email_copy)
                .setOnThrottleClickListener(data = CopyEmailAction(this@OrgEthicFragment,org_email))
            //办公室地址
            if(org_address.isNullOrEmpty()&&org_address_pic.isNullOrEmpty()){
                requireView().findViewById<TextView>(R.id.tv_org_address_tag).isVisible = false
                requireView().findViewById<TextView>(R.id.tv_org_address_copy).isVisible = false
                requireView().findViewById<TextView>(R.id.tv_org_address_content).isVisible = false
                requireView().findViewById<ImageFilterView>(R.id.iv_org_address).isVisible = false
            }
            //地址
            requireView().findViewById<TextView>(R.id.tv_org_address_tag).isVisible = !(org_address.isNullOrEmpty()&&org_address_pic.isNullOrEmpty())
            // The address text and its copy button depend only on the address. The tag stays
            // visible if just a photo exists.
            requireView().findViewById<TextView>(R.id.tv_org_address_content).isVisible = !org_address.isNullOrEmpty()
            requireView().findViewById<TextView>(R.id.tv_org_address_copy).isVisible = !org_address.isNullOrEmpty()
            requireView().findViewById<TextView>(R.id.tv_org_address_content).text = org_address ?: ""
            //照片
            requireView().findViewById<ImageFilterView>(R.id.iv_org_address).isVisible = !org_address_pic.isNullOrEmpty()
            requireView().findViewById<TextView>(R.id.tv_org_address_copy)
                .setOnThrottleClickListener( data = CopyAddressAction(this@OrgEthicFragment,org_address))
            requireView().findViewById<ImageFilterView>(R.id.iv_org_address)
                .setOnThrottleClickListener( data = OfficeAddressPhotoClickListener(this@OrgEthicFragment, kotlin.jvm.internal.Ref.ObjectRef<String>().apply { element = org_address_pic }))
                if(!org_address_pic.isNullOrEmpty())
                requireView().findViewById<ImageFilterView>(R.id.iv_org_address).loadUrlWithFallback(
                    context!!,
                    MediaUtils.buildMediaUrl(org_address_pic)
                )
            //交流群
            requireView().findViewById<TextView>(R.id.tv_org_group_tag)?.text = "${meeting}交流群"
            if(communication_group.isNullOrEmpty()) {
                requireView().findViewById<TextView>(R.id.tv_org_group_tag)?.isVisible = false
                requireView().findViewById<TextView>(R.id.tv_org_group_copy)?.isVisible = false
                requireView().findViewById<TextView>(R.id.tv_org_group_content)?.isVisible = false
            } else {
                requireView().findViewById<TextView>(R.id.tv_org_group_tag)?.isVisible = true
                requireView().findViewById<TextView>(R.id.tv_org_group_content)?.isVisible = true
                requireView().findViewById<TextView>(R.id.tv_org_group_content)?.text = communication_group
                // For the literal 暂无, the content still shows that text but the copy button is
                // hidden. The listener is set only in this branch, so an empty value leaves
                // whatever listener an earlier emission attached.
                requireView().findViewById<TextView>(R.id.tv_org_group_copy)?.isVisible = communication_group != "暂无"
                requireView().findViewById<TextView>(R.id.tv_org_group_copy)
                    ?.setOnThrottleClickListener(
                        data = CopyCommunicationGroupAction(
                            this@OrgEthicFragment,
                            communication_group
                        )
                    )
            }
            // Called after every section is bound, on each emission, so the content is revealed
            // only once it is fully populated.
            showContent()
        }
    }

    /**
     * Sends a request whose result arrives through the ethicBeanResult observer registered in
     * initData.
     */
    override fun loadData() {
        orgId?.let {
            viewModel.loadEthicMeetings(it)
        }
    }

    /**
     * Repeats the same request as loadData for the stored id. It has no effect while orgId is
     * null.
     */
    override fun reload() {
        orgId?.let {
            viewModel.loadEthicMeetings(it)
        }
    }

    /**
     * ViewModelProvider(this) scopes the model to this fragment, so it survives configuration
     * changes of the fragment.
     */
    override fun initViewModel(): OrgEthicViewModel =
        ViewModelProvider(this).get(OrgEthicViewModel::class.java)

    companion object {
        // Creates the fragment with no arguments. orgId is therefore null unless the caller sets
        // "BUNDLE_ORG_ID" in the arguments afterwards.
        fun newInstance(): OrgEthicFragment = OrgEthicFragment()
    }
}
