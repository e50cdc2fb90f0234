/*
 * Binds each office address into a list row, showing its text, an optional photo and tap actions.
 * When the list holds more than one address, the row's number badge is captured to a bitmap and
 * inlined as an image at the start of the address text; with one address the plain text is shown.
 * setAddressText always hides the badge view, so the number appears only inside the text. Tapping
 * the text copies the address, and tapping the photo opens a gallery holding just that image.
 */
package com.sollanix.application.ui.org.info

import android.graphics.Bitmap
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.fragment.app.Fragment
import app.util2.ViewCapture
import com.sollanix.application.R
import com.sollanix.application.bean.MediaBean
import com.sollanix.application.bean.OfficeAddress
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.lylib.common.copyToClipboard
import com.sollanix.lylib.common.singleClick
import com.noober.background.view.BLTextView
import app.util.loadUrl
import app.span.VerticalImageSpan
import app.file.BusinessCardPopUtils
import app.file.DialogHelper
import app.file.MediaUtils

class OrgInfoDetailAddressAdapter(
    private val fragment: Fragment,
    private val addresses: MutableList<OfficeAddress>?,
) :
    BaseSimpleRecyclerAdapter<OfficeAddress>(
        R.layout.item_org_detail_offical_address,
        addresses ?: ArrayList()
    ) {
    override fun onBindItemView(itemView: View, i: Int, itemData: OfficeAddress) {
        // Numbering only appears when there are at least two addresses; a lone address gets no
        // badge and goes straight to the plain-text path.
        if (itemCount > 1) {
            itemView.findViewById<BLTextView>(R.id.tv_index).visibility = View.VISIBLE
            // The badge text must be set before capture so the bitmap shows the 1-based number,
            // e.g. position 0 renders as "1".
            itemView.findViewById<BLTextView>(R.id.tv_index).text = "${i + 1}"
            // 将序号视图截成图片，插入到地址文本开头
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On API 26 and above the text is set inside the postCapture callback. Below that,
                // captureBitmap returns the bitmap directly and the text is set right away.
                ViewCapture.postCapture(itemView.findViewById<BLTextView>(R.id.tv_index)) {
                    setAddressText(itemView, it, itemData)
                }
            } else {
                val indexBitmap =
                    ViewCapture.captureBitmap(itemView.findViewById<BLTextView>(R.id.tv_index))
                setAddressText(itemView, indexBitmap, itemData)
            }
        } else {
            setAddressText(itemView, null, itemData)
        }

        itemView.findViewById<ImageFilterView>(R.id.iv_org_address).let {
            // An empty or null path only hides the image view; loadUrl and the click listener are
            // still applied.
            it.visibility =
                if (itemData.imagePath.isNullOrEmpty()) View.GONE else View.VISIBLE

            it.loadUrl(
                itemView.context, MediaUtils.convertMediaPath(itemData.imagePath)
            )
            it.singleClick {
                // 查看图片
                BusinessCardPopUtils.showPhotoGallery(
                    fragment,
                    arrayListOf(
                        MediaBean(
                            MediaUtils.convertMediaPath(itemData.imagePath)
                        )
                    )
                )
            }
        }
    }

    private fun setAddressText(
        itemView: View,
        indexBitmap: Bitmap?,
        itemData: OfficeAddress
    ) {
        // Once the badge has been captured or skipped, the real badge view is no longer needed.
        itemView.findViewById<BLTextView>(R.id.tv_index).visibility = View.GONE

        val htmlSpan = indexBitmap?.let {
            // The single space is the placeholder the image span draws over. With length 1 the
            // span covers 0..1, and the address appended afterwards stays outside the span.
            SpannableStringBuilder(" ").apply {
                setSpan(
                    VerticalImageSpan(fragment.requireContext(), indexBitmap),
                    length - 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                append(itemData.address)
            }
        }
        // With no bitmap the span is null, so the plain address is shown.
        itemView.findViewById<TextView>(R.id.tv_org_address_content).text =
            htmlSpan ?: itemData.address

        itemView.findViewById<TextView>(R.id.tv_org_address_content).singleClick {
            // A null address makes the tap do nothing, with no copy and no tip.
            if (itemData.address != null) {
                fragment.requireContext().copyToClipboard(itemData.address!!)
                DialogHelper.showTips(fragment.requireContext(), "复制成功")
            }
        }
    }
}
