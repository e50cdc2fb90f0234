/*
 * Displays one scanned-document image in a zoomable PhotoView, loaded through loadScanDoc from the
 * image bean and its parent record. A delete button hands this fragment and the image's orignal
 * value back to the listener. After the view exists, the owner can call showImage to swap in a
 * bitmap decoded from a file path.
 */
package com.sollanix.application.ui.tools.person.renledor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.binding.loadScanDoc
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.sollanix.application.R
import com.sollanix.application.bean.RenleDorBean
import com.sollanix.application.bean.RenleDorImageBean
import com.sollanix.application.ui.base.BaseAppVmNoBindingFragment
import com.sollanix.lylib.base.BaseViewModel
import com.sollanix.lylib.common.clickWithInterval
import com.noober.background.view.BLImageView

class ImageShowFragment(private val imageBean: RenleDorImageBean, private val renleDorBean: RenleDorBean, private val listener: ((Fragment, String) -> Unit)?) :
    BaseAppVmNoBindingFragment<BaseViewModel>() {
    override fun initViewModel(): BaseViewModel = BaseViewModel()

    override fun getLayoutId(): Int = R.layout.fragment_image_show

    override fun initData(savedInstanceState: Bundle?) {
        // The delete button is only shown when someone handles the deletion
        this.requireView().findViewById<BLImageView>(R.id.iv_delete).visibility =
            if (this.listener == null) View.GONE else View.VISIBLE
        this.requireView().findViewById<BLImageView>(R.id.iv_delete).clickWithInterval {
            this.listener?.invoke(this, this.imageBean.orignal)
        }
        this.requireView().findViewById<PhotoView>(R.id.photo_view).loadScanDoc(
            this.renleDorBean,
            this.imageBean
        )
    }

    fun showImage(newPath: String) {
        // decodeFile returns null for a file it cannot decode, and setting that null clears the
        // PhotoView; if the view is already gone, the safe calls do nothing.
        val mBitmap: Bitmap? = BitmapFactory.decodeFile(newPath)
        this.view?.findViewById<PhotoView>(R.id.photo_view)?.setImageBitmap(mBitmap)
    }

    override fun onDestroyView() {
        // Cancels any pending Glide load into the PhotoView while the view can still be looked up,
        // before the base class tears the view down.
        Glide.with(this.requireContext())
            .clear(this.requireView().findViewById<PhotoView>(R.id.photo_view))
        super.onDestroyView()
    }
}
