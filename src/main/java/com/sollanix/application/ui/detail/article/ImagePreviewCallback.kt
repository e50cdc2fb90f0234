/*
 * Opens a save popup for one tapped preview photo, anchored as a drop-down below the article
 * content view.
 */
package com.sollanix.application.ui.detail.article

import android.widget.RelativeLayout
import com.sollanix.application.R
import com.sollanix.application.bean.MediaBean
import app.popup.MediaSavePopWindow

/**
 * 详情页图片预览回调类
 */
class ImagePreviewCallback(private val fragment: ArticleDetailFragment, private val photosList: List<MediaBean>) :
    (Int) -> Unit {
    /**
     * The index must fall within photosList, whose path is passed to the popup.
     */
    override fun invoke(index: Int) {
        MediaSavePopWindow(
            fragment.requireContext(),
            photosList[index].path
        ).showAsDropDown(
            fragment.requireView().findViewById<RelativeLayout>(R.id.rl_article_content)
        )
    }
}
