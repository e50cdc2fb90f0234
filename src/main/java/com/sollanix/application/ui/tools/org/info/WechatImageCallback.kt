/*
 * Handles the result of an image pick for the WeChat image by storing the first URI as wechatUri,
 * swapping the add button for the image container, updating the WeChat error state and loading the
 * picture.
 */
package com.sollanix.application.ui.tools.org.info

import android.net.Uri
import android.view.View
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sollanix.application.R
import app.util.loadUri

class WechatImageCallback(private val fragment: OrgInfoFragment) : (List<Uri>) -> Unit {
    override fun invoke(uriList: List<Uri>) {
        fragment.wechatUri = uriList[0]
        fragment.requireView().findViewById<ConstraintLayout>(R.id.rl_wechat_image).visibility = View.VISIBLE
        fragment.requireView().findViewById<ImageFilterView>(R.id.iv_org_wechat_add).visibility = View.GONE
        // Runs after wechatUri is assigned and before loading, so it sees the newly picked image.
        fragment.updateWechatError()
        // Unlike the address and logo handlers, this passes a default organization logo resource
        // to loadUri.
        loadUri(
            fragment.requireView().findViewById<ImageFilterView>(R.id.iv_org_wechat),
            fragment.context!!,
            uriList[0],
            false,
            true,
            defaultResId = R.mipmap.ic_default_org_logo
        )
    }
}
