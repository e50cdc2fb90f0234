/*
 * Handles the result of picking an official account QR image on EthicToolsFragment. It stores the
 * first picked Uri, shows the image container, hides the add button and loads a fresh preview. It
 * then asks the fragment to refresh the related error state.
 */
package com.sollanix.application.ui.tools.org.ethic

import android.net.Uri
import android.view.View
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.ImageLoader
import com.sollanix.application.R

class WechatImagePicked(private val fragment: EthicToolsFragment) : (List<Uri>) -> Unit
{
    override fun invoke(it: List<Uri>) {
        // Only the first Uri is kept, so a second pick replaces the earlier image.
        fragment.wechatUri = it[0]
        (fragment.requireView().findViewById(R.id.rl_ethic_wechat_image) as ConstraintLayout).visibility =
            View.VISIBLE
        (fragment.requireView().findViewById(R.id.iv_ethic_wechat_add) as ImageFilterView).visibility =
            View.GONE
        ImageLoader.loadUri(
            fragment.requireView().findViewById(R.id.iv_ethic_wechat),
            fragment.context!!,
            it[0],
            clearDiskCache = false,
            clearMemoryCache = true
        )
        // Runs after wechatUri is set, so the error refresh sees the new image; the address picker
        // does no such refresh.
        fragment.refreshWechatError()
    }
}
