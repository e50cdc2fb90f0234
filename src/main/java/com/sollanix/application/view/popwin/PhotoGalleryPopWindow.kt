/*
 * A full-screen popup that pages through a list of media items with ViewPager2. A title shows the
 * current page and total, such as "2/5". A tap closes the popup. A long press either offers to
 * save a URL-backed item or hands the current position to onPhotoClick. An optional delete button
 * reports the current index to onDelete and removes that page. When shown with showAtLocation, it
 * switches the host activity's status bar to black, and on dismiss it restores the status bar and
 * releases the adapter's players.
 */
package com.sollanix.application.view.popwin

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.widget.ImageButton
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.popup.MediaSavePopWindow
import app.popup2.BasePopupWindow
import app.util2.InputValidators
import app.util2.StatusBarHelper
import com.sollanix.application.R
import com.sollanix.application.bean.MediaBean
import com.sollanix.im.view.VideoPhotoGalleryAdapter
import com.sollanix.lylib.common.findActivity
import com.sollanix.lylib.common.onDebouncedClick
import com.sollanix.lylib.common.setPageLimit

/**
 * position is the starting page and is then kept in step with the visible page. The long-press
 * handler reads it.
 */
class PhotoGalleryPopWindow(
    val context: Context,
    var position: Int,
    photos: List<MediaBean>,
    private val deletable: Boolean = true,
    private val onPhotoClick: ((position: Int) -> Unit)? = null,
    private var onDelete: ((position: Int) -> Unit)? = null,
) : BasePopupWindow(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT) {

    /**
     * The caller's list is copied into a separate list, so the list given to the adapter is not
     * the caller's list object.
     */
    private val mediaList = mutableListOf<MediaBean>()
    private lateinit var mViewPagerAdapter:VideoPhotoGalleryAdapter
    /**
     * This is set only in showAtLocation. If the popup is shown another way, the status bar is
     * neither darkened nor restored.
     */
    private var activity: Activity? = null

    init {
        mediaList.addAll(photos)
        contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_photo_gallary, null)
        width = LayoutParams.MATCH_PARENT
        height = LayoutParams.MATCH_PARENT
        isOutsideTouchable = true
        // A background drawable is set alongside isOutsideTouchable so the window can react to
        // touches outside its content.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        initViews()
    }

    private fun initViews() {
        val tvTitle = contentView.findViewById<TextView>(R.id.tv_title)
        val ibtBack = contentView.findViewById<ImageButton>(R.id.ibt_back)
        val ibtDel = contentView.findViewById<ImageButton>(R.id.ibt_del)
        val vpPhotos = contentView.findViewById<ViewPager2>(R.id.vp_photos)
        if(!deletable){
            ibtDel.visibility = View.GONE
        }
        // 初始化页码
        tvTitle.text = "${position + 1}/${mediaList.size}"

        // 水平图片预览
        mViewPagerAdapter = VideoPhotoGalleryAdapter(
            photos = mediaList,
            longClickListener = {
                //提供默认的图片保存功能
                if(InputValidators.isUrl(mediaList[position].path) && onPhotoClick == null){
                    // The save popup needs an Activity window to anchor to. With any other
                    // context, a long press on a URL item does nothing.
                    if(context is Activity) {
                        MediaSavePopWindow(context, mediaList[position].path).showAsDropDown(context.window.decorView)
                    }
                }else {
                    // 如果提供了点击回调，直接调用
                    this.onPhotoClick?.invoke(position)
                }
            },
            clickListener = {
               dismiss()
            }
        )
        vpPhotos.setPageLimit()
        vpPhotos.adapter = mViewPagerAdapter
        vpPhotos.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(p: Int) {
                // Storing the selected page keeps the long-press handler working on the page the
                // user is actually viewing.
                position = p
                tvTitle.text = "${p + 1}/${mViewPagerAdapter.itemCount}"
                mViewPagerAdapter.resumeVideoAt(p)
            }
        })
        // Jumps straight to the starting page with no scroll animation.
        vpPhotos.setCurrentItem(position, false)

        // 返回按钮
        ibtBack.onDebouncedClick { dismiss() }

        // 删除按钮
        if (onDelete != null) {
            ibtDel.visibility = View.VISIBLE
            ibtDel.onDebouncedClick {
                val currentItem = vpPhotos.currentItem
                // The callback runs before removal, so it receives the index in the list as it was
                // before the delete.
                onDelete?.invoke(currentItem)
                // Deleting the last remaining item closes the popup instead of leaving an empty
                // pager.
                if (mViewPagerAdapter.itemCount == 1) {
                    dismiss()
                } else {
                    mViewPagerAdapter.removeItem(currentItem)
                    // With 3 items, deleting index 1 leaves 2 items and the title reads "2/2", now
                    // showing the item that followed.
                    tvTitle.text = "${currentItem + 1}/${mViewPagerAdapter.itemCount}"
                }
            }
        } else {
            ibtDel.visibility = View.GONE
        }
        // Players are always released on dismiss. The status bar is reset to white only if an
        // activity was recorded when the popup was shown.
        setOnDismissListener {
            mViewPagerAdapter.releasePlayers()
            activity?.let {
                StatusBarHelper.setStatusBarStyle(it, false, true)
                StatusBarHelper.setStatusBarColor(it, Color.WHITE)
            }
        }
    }
    /**
     * The parent view is used to find the hosting activity, so its status bar can be darkened now
     * and restored on dismiss.
     */
    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        parent?.let {
            activity = parent.findActivity()
        }
        activity?.let {
            StatusBarHelper.setStatusBarStyle(it, false, false)
            StatusBarHelper.setStatusBarColor(it, Color.BLACK)
        }
    }
}
