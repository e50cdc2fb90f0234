/*
 * Full-screen popup that shows a drug filing contact, a device filing contact and an address list.
 * After the content view is set, initView hides each contact group whose phone number is null or
 * empty. When both are, it also hides the whole contact block and the divider. Tapping a contact
 * hands it to its callback. Tapping an address hands that address to its callback and dismisses
 * the popup. Addresses are shown through an inner adapter that holds a copy of the list.
 */
package com.sollanix.application.view.popwin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.popup2.BasePopupWindow
import com.sollanix.application.R
import com.sollanix.application.bean.AddressInfo
import com.sollanix.application.bean.RecordContactBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.lylib.common.clickWithInterval

/**
 * 备案联系人选择页
 */
class RecordContactsPopupWindow(
    private val fragment: Fragment,
    private val drugContact: RecordContactBean?,
    private val deviceContact: RecordContactBean?,
    private val addresses: List<AddressInfo>?,
    private val onDrugRecordNoClick: (RecordContactBean) -> Unit,
    private val onDeviceRecordedNoClick: (RecordContactBean) -> Unit,
    private val onAddressItemClick: (AddressInfo) -> Unit
): BasePopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) {
    /**
     * Being inner lets the adapter read the outer addresses; a null list becomes an empty one.
     */
    inner class AddressSimpleAdapter: BaseSimpleRecyclerAdapter<AddressInfo>(
        R.layout.item_simple_address,
        addresses?.toMutableList() ?: arrayListOf()
    ) {
        override fun onBindItemView(itemView: View, position: Int, itemData: AddressInfo) {
            itemView.findViewById<TextView>(R.id.tv_address).text = itemData.address
        }
    }

    init {
        val contentView = LayoutInflater.from(fragment.requireContext()).inflate(
            R.layout.popwindow_record_contacts, null
        )
        // setContentView must come before initView, because initView looks up every view from
        // contentView.
        setContentView(contentView)
        initView()
    }

    fun initView() {
        val rcyAddress: RecyclerView = contentView.findViewById(R.id.rv_address)
        val ivClose: ImageView = contentView.findViewById(R.id.iv_close)
        val rlRecord: View = contentView.findViewById(R.id.rl)
        val vLine: View = contentView.findViewById(R.id.v_line)
        // For example, a drug phone of "" and a device contact of null give true, so the divider
        // and cl_base are both GONE.
        val isEmptyContact =
            drugContact?.phoneNumber.isNullOrEmpty() && deviceContact?.phoneNumber.isNullOrEmpty()
        if (isEmptyContact) {
            vLine.visibility = View.GONE
        } else {
            vLine.visibility = View.VISIBLE
        }
        val clBase: ConstraintLayout = contentView.findViewById(R.id.cl_base)
        clBase.visibility = if (isEmptyContact) {
            View.GONE
        } else {
            View.VISIBLE
        }
        val gpDrug: Group = contentView.findViewById(R.id.gp_drug_contacts)
        gpDrug.visibility = if (drugContact?.phoneNumber.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        val gpDevice: Group = contentView.findViewById(R.id.gp_device_contacts)
        gpDevice.visibility = if (deviceContact?.phoneNumber.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        val drugContacts: TextView = contentView.findViewById(R.id.tv_drug_contacts)
        // The text is set even when the group is hidden; it then shows whatever the nullable
        // fields render to.
        drugContacts.text = "${drugContact?.phoneNumber}（${drugContact?.name}）"
        drugContacts.clickWithInterval {
            onDrugRecordNoClick(drugContact!!)
        }
        val tvDeviceContacts: TextView = contentView.findViewById(R.id.tv_device_contacts)
        tvDeviceContacts.text = "${deviceContact?.phoneNumber}（${deviceContact?.name}）"
        tvDeviceContacts.clickWithInterval {
            onDeviceRecordedNoClick(deviceContact!!)
        }
        // The do-nothing handler makes the rl view clickable, so taps on it are consumed there.
        rlRecord.clickWithInterval { }

        ivClose.clickWithInterval {
            dismiss()
        }

        rcyAddress.layoutManager = LinearLayoutManager(fragment.activity)
        val adapter = AddressSimpleAdapter()
        // position indexes addresses because the adapter copied them in the same order. The popup
        // dismisses only after the callback returns.
        adapter.setOnItemClickListener { _, position ->
            onAddressItemClick(addresses!!.get(position))
            dismiss()
        }
        rcyAddress.adapter = adapter
    }
}
