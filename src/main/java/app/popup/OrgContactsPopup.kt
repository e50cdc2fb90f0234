/*
 * Shows a popup with an organization's contacts and its "ethic" contacts, loaded through a view
 * model scoped to the host fragment. The init block inflates the layout, wraps the scroll area in
 * a LoadService that starts in the loading state, and registers the result observer. Each
 * showAsDropDown call runs refreshData, which shows loading again and requests the data by
 * organization id. The observer then shows either the empty-state callback or the bound content.
 * Reloading from the state layout runs the same refreshData path.
 */
package app.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.OrgDetailContactsEmptyState
import app.file.BusinessCardPopUtils
import app.file.DialogHelper
import app.file.MediaUtils
import loadstate.LoadService
import loadstate.LoadingHost
import app.popup2.BasePopupWindow
import app.util.loadUrlWithAuth
import app.util2.ScreenUtils
import app.util2.SharedPrefs
import com.sollanix.application.R
import com.sollanix.application.bean.ContactsResBean
import com.sollanix.application.bean.EthicBean
import com.sollanix.application.bean.MediaBean
import com.sollanix.application.bean.OrgContactsAllBean
import com.sollanix.application.bean.OrgDetailBean
import com.sollanix.application.ui.org.OrgDetailHomeViewModel
import com.sollanix.application.ui.org.OrgSettledContactsAdapter
import com.sollanix.application.ui.org.info.OrgInfoDetailAdapter
import com.sollanix.lylib.common.copyToClipboard
import com.sollanix.lylib.common.throttleClick
import com.tencent.imsdk.v2.V2TIMManager
import kotlinx.android.synthetic.main.popwindow_org_contacts.view.*

/**
 * 机构联系人
 */
class OrgContactsPopup(
    private val fragment: Fragment,
    private val orgDetailBean: OrgDetailBean
) : BasePopupWindow(-1, -1),LoadingHost {

    // ViewModelProvider(fragment) returns the fragment-scoped instance, so this popup reads the
    // same OrgDetailHomeViewModel as the host fragment and its other users.
    private val viewModel by lazy {
        ViewModelProvider(fragment)[OrgDetailHomeViewModel::class.java]
    }


    // Wraps contentView.nscrl and switches it between the loading, empty and success states; every
    // state change in this class goes through it.
    private var stateLayout: LoadService? = null

    // Called through the LoadingHost listener registered in init, so a retry from the state layout
    // fetches the data again.
    override fun onReload() {
        refreshData()
    }

    init {

        setContentView(LayoutInflater.from(fragment.requireContext()).inflate(R.layout.popwindow_org_contacts,null))
        // This must run after setContentView, because it needs contentView.nscrl to exist; it also
        // has to be set before initViews registers the observer that uses it.
        stateLayout = LoadService(contentView.nscrl).apply {
            showLoading()
            setOnReloadListener(this@OrgContactsPopup)
        }
        // initViews registers the observer through fragment.viewLifecycleOwner, so the popup must
        // be built while the fragment's view exists.
        initViews()

    }

    /**
     * 创建联系人列表适配器，数据为空时返回 null
     */
    private fun createContactsAdapter(contactsBean: ContactsResBean?): OrgSettledContactsAdapter? {
        // Returns null only when the bean itself is null. An empty items list still gives an
        // adapter, and bindContent hides its list in that case.
        return contactsBean?.let {
            OrgSettledContactsAdapter(
                contactsBean.items.toList(),
                { imId, name ->
                    BusinessCardPopUtils.helper.showBusinessCardPopUp(fragment, imId, name)
                },
                { imId ->
                    dismiss()
                    // A null or empty token is treated as logged out. The popup is dismissed first
                    // in both branches.
                    val token = SharedPrefs.instance.getStringOrInt("token")
                    // 未登录时跳转登录页
                    if (token.isNullOrEmpty()) {
                        fragment.findNavController().navigate(R.id.loginFragment)
                    } else {
                        fragment.findNavController().navigate(
                            R.id.chatFragment,
                            Bundle().apply {
                                putString(
                                    "CHAT_TYPE",
                                    "CHAT_TYPE_ORG_CONTACT"
                                )
                                putString(
                                    "BUNDLE_KEY_CHAT_ID",
                                    imId
                                )
                                // Besides the chat type and the contact's IM id, the chat screen
                                // gets the current Tencent IM login user as its own id.
                                putString(
                                    "BUNDLE_KEY_IM_ID",
                                    V2TIMManager.getInstance().loginUser
                                )
                            })
                    }
                }
            )
        }
    }
    /**
     * 绑定联系人数据到视图
     */
    private fun bindContent(
        ethicBean: EthicBean?,
        orgContactsBean: ContactsResBean?,
        ethicContactsBean: ContactsResBean?
    ) {
        // The method only sets visibility, adapters, text and click handlers. It reads
        // orgDetailBean from the constructor for the fields the response does not carry.
        contentView?.run {
            // 创建适配器
            val orgContactsAdapter = createContactsAdapter(orgContactsBean)
            val ethicContactsAdapter = createContactsAdapter(ethicContactsBean)
            // 设置适配器
            orgContactsAdapter?.let {
                rv_org_contacts.apply {
                    // A list is hidden when its adapter's items are null or empty. When the bean
                    // was null there is no adapter, so the list keeps its layout default.
                    visibility = if (it.items.isNullOrEmpty()) View.GONE else View.VISIBLE
                    layoutManager = LinearLayoutManager(fragment.activity)
                    adapter = it
                }
            }
            ethicContactsAdapter?.let {
                rv_ethic_contacts.apply {
                    visibility = if (it.items.isNullOrEmpty()) View.GONE else View.VISIBLE
                    layoutManager = LinearLayoutManager(fragment.activity)
                    adapter = it
                }
            }
            // cl_base visibility
            val hideCL = orgContactsBean?.items.isNullOrEmpty() &&
                    orgDetailBean.telList.isNullOrEmpty() &&
                    orgDetailBean.emailList.isNullOrEmpty() &&
                    orgDetailBean.officeAddressList.isNullOrEmpty() &&
                    orgDetailBean.receptionTime.isNullOrEmpty()
            // The base block stays visible if any one of the five checks finds data. For example,
            // a non-empty receptionTime alone keeps cl_base and v_split shown.
            cl_base.visibility = if (hideCL) View.GONE else View.VISIBLE
            v_split.visibility = if (hideCL) View.GONE else View.VISIBLE
            tv_contact_tag.visibility = View.GONE
            // The org phone, email, address and reception-time rows inside v_org_contacts_content
            // are filled by OrgInfoDetailAdapter from orgDetailBean.
            OrgInfoDetailAdapter(fragment, orgDetailBean).bindContacts(
                v_org_contacts_content.rv_org_tel_content,
                v_org_contacts_content.rv_org_email_content,
                v_org_contacts_content.rv_org_address_content,
                v_org_contacts_content.tv_org_contact_time_content,
                false
            )
            // A null ethicContactsAdapter gives null items, which counts as empty here.
            val hideCLEthic = ethicBean?.address.isNullOrEmpty() && ethicBean?.ethicsAddressImages.isNullOrEmpty() &&
                    ethicBean?.contactNumber.isNullOrEmpty() && ethicBean?.email.isNullOrEmpty()&&ethicContactsAdapter?.items.isNullOrEmpty()
            cl_ethic.visibility = if (hideCLEthic) View.GONE else View.VISIBLE
            // The address group is shown when either the text address or the address images exist.
            // The text and the image below then each hide on their own.
            gp_ethic_address.visibility = if (ethicBean?.address.isNullOrEmpty() &&
                    ethicBean?.ethicsAddressImages.isNullOrEmpty()) View.GONE else View.VISIBLE
            tv_ethic_address.apply {
                visibility = if (ethicBean?.address.isNullOrEmpty()) View.GONE else View.VISIBLE
                text = ethicBean?.address
                throttleClick {
                    fragment.requireContext().copyToClipboard(ethicBean?.address!!)
                    DialogHelper.showToast(fragment.requireContext(), "复制成功")
                }
            }
            iv_ethic_address.apply {
                visibility = if (ethicBean?.ethicsAddressImages.isNullOrEmpty()) View.GONE else View.VISIBLE


                // The same preview URL from MediaUtils is used for the click gallery, so the
                // gallery opens with one item.
                loadUrlWithAuth(
                    fragment.requireContext(),
                    MediaUtils.helper.getPreviewUrl(ethicBean?.ethicsAddressImages)
                )
                throttleClick {
                    val mediaBeans = arrayListOf(MediaBean(MediaUtils.helper.getPreviewUrl(ethicBean?.ethicsAddressImages)))
                    BusinessCardPopUtils.helper.showPhotoGallery(fragment, medias = mediaBeans)
                }
            }
            // Only the group's visibility is set for the phone number. The text view itself gets
            // just the text and a click handler.
            gp_ethic_tel.visibility = if (ethicBean?.contactNumber.isNullOrEmpty()) View.GONE else View.VISIBLE
            tv_ethic_tel.apply {
                text = ethicBean?.contactNumber
                throttleClick {
                    // The contact number is passed as both the id and the name of the
                    // business-card popup.
                    BusinessCardPopUtils.helper.showBusinessCardPopUp(
                        fragment, ethicBean?.contactNumber, ethicBean?.contactNumber!!
                    )
                }
            }
            gp_ethic_email.visibility = if (ethicBean?.email.isNullOrEmpty()) View.GONE else View.VISIBLE
            tv_ethic_email.apply {
                text = ethicBean?.email
                throttleClick {
                    fragment.requireContext().copyToClipboard(ethicBean?.email!!)
                    DialogHelper.showToast(fragment.requireContext(), "复制成功")
                }
            }
        }
    }
    private fun observeData(){
        // hasContactInfo returns true when every field is empty, so that branch shows the
        // empty-state callback.
        viewModel.contactsAllResult.observe(fragment.viewLifecycleOwner) { contactsAllBean ->
            if (hasContactInfo(contactsAllBean)){
                stateLayout?.showCallback(OrgDetailContactsEmptyState())
                stateLayout?.showCallbackByTag("ORG_DETAIL_CONTACTS_EMPTY")
            }else{
                stateLayout?.showSuccess()
                // With content shown, the area may grow to 80% of the screen height, against the
                // 40% set in initViews.
                setBackgroundDim(0.8f)
                contactsAllBean.run {
                    bindContent(
                        ethicBean = ethicBean,
                        orgContactsBean = orgContactsBean,
                        ethicContactsBean = ethicContactsBean
                    )
                }
            }
        }
    }
    // Each show triggers a fresh fetch, so reopening the popup reloads the data instead of keeping
    // the last result.
    override fun showAsDropDown(anchor: View?) {
        super.showAsDropDown(anchor)
        refreshData()
    }
    /**
     * 初始化视图
     */
    private fun initViews() {
        contentView?.apply {
            iv_close.apply {
                // This runs on the popup, not on iv_close. It caps the content area at 40% of the
                // screen height while the loading state is shown.
                setBackgroundDim(0.4f)
                throttleClick {
                    dismiss()
                }
            }
            observeData()
        }
    }

    /**
     * 联系人、地址与接待时间信息是否全部为空
     */
    private fun hasContactInfo(contactsAllBean: OrgContactsAllBean): Boolean {
        // All ten checks must be empty for a true result. For example, if only
        // orgDetailBean.emailList has an entry, the result is false and the content is bound.
        return contactsAllBean.run {
           ethicBean?.address.isNullOrEmpty() && ethicBean?.ethicsAddressImages.isNullOrEmpty() &&
                   ethicBean?.contactNumber.isNullOrEmpty() && ethicBean?.email.isNullOrEmpty()&&
                   ethicContactsBean?.items.isNullOrEmpty()&& orgContactsBean?.items.isNullOrEmpty()&&
                   orgDetailBean.telList.isNullOrEmpty() && orgDetailBean.emailList.isNullOrEmpty() &&
                   orgDetailBean.officeAddressList.isNullOrEmpty() && orgDetailBean.receptionTime.isNullOrEmpty()
        }
    }


    /**
     * 重新加载全部数据
     */
    private fun refreshData() {
        // The loading state is shown before the request, so a new fetch always leaves the earlier
        // state first.
        stateLayout?.showLoading()
        viewModel.getContactAll(orgDetailBean.id)
    }

    /**
     * 按屏幕高度的比例设置内容区域的最大高度
     */
    private fun setBackgroundDim(widthFraction: Float) {
        // rl's layout params must be ConstraintLayout.LayoutParams, or the cast throws.
        contentView.rl.run {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                // The cap is the screen height times the fraction. For example, 2000 px × 0.8
                // gives a maximum height of 1600 px.
                matchConstraintMaxHeight = (ScreenUtils.getScreenHeight(fragment.requireContext()) * widthFraction).toInt()
            }
            // 空点击处理，使该区域消费点击事件
            throttleClick { }
        }
    }
}
