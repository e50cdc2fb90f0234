/*
 * Binds each OfficeAddress in a caller-owned mutable list to an editable row with address text, an
 * optional photo and a delete button, and writes edits straight back into the list items. Text
 * edits go through watchers that look up the bound item from the row's tag. The photo,
 * photo-delete and row-delete clicks act on the item captured at bind time. The host reads results
 * through getNonEmptyAddresses and getFilledAddresses, and calls findIncompleteAddress before
 * getEmptyIndex to learn which row holds a photo without an address. Removing a row shrinks the
 * shared list and reports its new size through onCountChanged.
 */
package com.sollanix.application.ui.tools.org.info.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.fragment.app.Fragment
import app.file.BusinessCardPopUtils
import app.file.MediaUtils
import app.util.loadPath
import app.util.loadUrl
import app.util.showToast
import app.util2.UriPathResolver
import com.sollanix.application.R
import com.sollanix.application.bean.MediaBean
import com.sollanix.application.bean.OfficeAddress
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.lylib.common.singleClick
import com.sollanix.lylib.view.CountEditText
import java.io.File

/**
 * 机构信息-机构办公室地址适配器
 */
class OrgInfoContactsAddressAdapter(
    private val fragment: Fragment,
    private val list: MutableList<OfficeAddress>,
    private val onCountChanged: ((count: Int) -> Unit)?
) :
    BaseSimpleRecyclerAdapter<OfficeAddress>(R.layout.item_org_obrodex_contacts_address, list) {

    /**
     * Written only by findIncompleteAddress; it stays 0 until that first runs.
     */
    private var emptyIndex: Int = 0

    /**
     * Skips a row only when both address and photo are null or empty (the blank if branch), so a
     * photo-only row is still returned.
     */
    fun getNonEmptyAddresses(): List<OfficeAddress> {
        val result = arrayListOf<OfficeAddress>()
        list.forEach {
            if (it.address.isNullOrEmpty() && it.imagePath.isNullOrEmpty()) {
            } else {
                result.add(it)
            }
        }
        return result
    }

    fun getEmptyIndex(): Int = emptyIndex

    /**
     * Narrower than getNonEmptyAddresses: only address text counts here, so a photo-only row is
     * left out.
     */
    fun getFilledAddresses(): List<OfficeAddress> {
        val result = arrayListOf<OfficeAddress>()
        list.forEach {
            if (!it.address.isNullOrEmpty()) {
                result.add(it)
            }
        }
        return result
    }

    /**
     * emptyIndex starts at -1 and steps up before each test, so on true it is the first incomplete
     * row; e.g. rows [filled, photo-only, blank] stop at 1. On false it ends at size - 1, or -1
     * for an empty list.
     */
    fun findIncompleteAddress(): Boolean {
        emptyIndex = -1
        list.forEach {
            emptyIndex++
            if (isAddressIncomplete(it)) return true
        }
        return false
    }

    /**
     * Incomplete means a photo with no address text; a row with neither is blank, not incomplete.
     */
    private fun isAddressIncomplete(item: OfficeAddress): Boolean {
        return item.address.isNullOrEmpty() && !item.imagePath.isNullOrEmpty()
    }

    override fun onBindItemView(itemView: View, position: Int, itemData: OfficeAddress) {
        // A recycled row keeps the watchers of its earlier binds, so they write to the address the
        // row is bound to now, kept in its tag, not to the one they were added for.
        itemView.tag = itemData
        // 地址
        itemView.findViewById<CountEditText>(R.id.et_address).run {
            setText1(itemData.address)
            addTextWatcher(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Trimmed, so whitespace-only input is stored as an empty string and counts as
                    // no address.
                    val text = s?.toString()?.trim()
                    val boundData = itemView.tag as OfficeAddress
                    boundData.address = text
                    // Rechecked on every edit, so the error appears or clears as the address is
                    // typed beside an existing photo.
                    itemView.findViewById<TextView>(R.id.tv_address_error).visibility =
                        if (isAddressIncomplete(boundData)) View.VISIBLE else View.GONE
                }
            })
        }
        // 地址图片删除
        itemView.findViewById<ImageView>(R.id.iv_address_delete).run {
            // The delete icon shows only when there is a photo to remove.
            visibility = if (itemData.imagePath.isNullOrEmpty()) View.GONE else View.VISIBLE
            singleClick {
                itemData.imagePath = ""
                // The item is found by identity rather than the bound position, which earlier
                // removals may have shifted; the rebind then shows the add-image placeholder
                // again.
                notifyItemChanged(list.indexOfFirst { it === itemData })
            }
        }
        // 地址错误提示
        itemView.findViewById<TextView>(R.id.tv_address_error).run {
            visibility =
                if (isAddressIncomplete(itemData)) View.VISIBLE else View.GONE
        }
        // 照片
        itemView.findViewById<ImageFilterView>(R.id.iv_org_address).run {
            // With no photo the add-image resource is shown; otherwise the stored path goes
            // through getPreviewUrl before loading.
            if (itemData.imagePath.isNullOrEmpty()) {
                this.scaleType = ImageView.ScaleType.CENTER_CROP
                setImageResource(R.mipmap.ic_org_address_add)
            } else {
                loadUrl(
                    itemView.context,
                    MediaUtils.getPreviewUrl(itemData.imagePath)
                )
            }
            // The same view picks a photo while the row has none and opens a viewer once one is
            // set.
            singleClick {
                if (itemData.imagePath.isNullOrEmpty()) {
                    // 未选图片时选择一张图片
                    MediaUtils.selectMedia(fragment, false, 1, cropImage = false) { uris ->
                        val path = UriPathResolver.resolvePath(fragment.requireContext(), uris[0])
                        // Only a path that resolves to an existing file is stored; otherwise the
                        // pick is dropped and the row stays unchanged.
                        if (File(path).exists()) {
                            itemData.imagePath = path
                            // The row's views are updated in place instead of by a rebind: the
                            // delete icon shows, the local file loads, and the error is rechecked
                            // because a photo without an address is now incomplete.
                            itemView.findViewById<ImageView>(R.id.iv_address_delete).visibility =
                                View.VISIBLE
                            // 加载图片
                            itemView.findViewById<ImageFilterView>(R.id.iv_org_address)
                                .loadPath(fragment.requireContext(), path)
                            itemView.findViewById<TextView>(R.id.tv_address_error).visibility =
                                if (isAddressIncomplete(itemData)) View.VISIBLE else View.GONE
                        }
                    }
                } else {
                    // Shows the single stored photo, by its preview URL, in a gallery.
                    BusinessCardPopUtils.showPhotoGallery(
                        fragment,
                        listOf(MediaBean(MediaUtils.getPreviewUrl(itemData.imagePath)))
                    )
                }
            }
        }
        // 删除
        itemView.findViewById<ImageView>(R.id.iv_delete).run {
            singleClick {
                // The last remaining row cannot be removed; a toast is shown instead.
                if (list.size == 1) {
                    showToast("\u6700\u540e\u4e00\u6761\u673a\u6784\u529e\u516c\u5ba4\u5730\u5740\u4e0d\u53ef\u5220\u9664\u54e6")
                    return@singleClick
                }
                // Found by identity, not the bound position, which may be stale; -1 means the item
                // is already gone, e.g. after a second tap, and nothing happens.
                val index = list.indexOfFirst { it === itemData }
                if (index < 0) return@singleClick
                list.removeAt(index)
                // Reported after the list shrinks, so the host gets the new size, e.g. 3 rows
                // become 2.
                onCountChanged?.invoke(list.size)
                notifyItemRemoved(index)

            }
        }
    }
}
