/*
 * Shows a post's photos and videos as thumbnail cells. At most three are shown unless
 * showAllPhotos is set, and the third cell carries a count of the hidden items. With several
 * items, each cell keeps the size given by its layout. A single item is instead sized by its
 * aspect ratio, and Glide measures the image first when the MediaBean has no size. The measured
 * size is written back into the MediaBean, so a later bind of the same item skips the measuring
 * step, and tapping any thumbnail opens a gallery popup over all the media.
 */
package com.sollanix.application.ui.home.recommend

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.RecyclerView
import app.file.MediaUtils
import app.popup.MediaSavePopWindow
import app.util.CommonUtils
import app.util.ImageLoader
import com.bumptech.glide.Glide
import com.sollanix.application.R
import com.sollanix.application.bean.AppMediaType
import com.sollanix.application.bean.MediaBean
import com.sollanix.application.view.popwin.PhotoGalleryPopWindow
import com.sollanix.lylib.common.setOnSingleClickListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import me.jessyan.autosize.utils.AutoSizeUtils

class PhotoOrVideoAdapter (private val meidas: List<MediaBean>,
                           private val showAllPhotos: Boolean = false,
                           private val isHomeStyle: Boolean = true)
    : RecyclerView.Adapter<PhotoOrVideoAdapter.MyViewHolder>() {

    /**
     * Example: five items with showAllPhotos false give displayCount 3 and hiddenCount 2, while
     * three items give 3 and 0. With showAllPhotos true, every item is shown and hiddenCount is 0.
     */
    private var displayCount = if (meidas.size > 3 && !showAllPhotos) 3 else meidas.size
    private var hiddenCount = if (!showAllPhotos) meidas.size - displayCount else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = if (isHomeStyle) {
            LayoutInflater.from(parent.context).inflate(R.layout.item_home_photo, parent, false)
        } else {
            LayoutInflater.from(parent.context).inflate(R.layout.item_other_photo, parent, false)
        }
        return MyViewHolder(view)
    }

    /**
     * Picks a fixed cell size by orientation, each with its own placeholder: wider than tall gets
     * 154x94dp, taller than wide gets 94x154dp, and equal sides get 103x103dp. The size is set on
     * the thumbnail's parent. The resulting pixel values then replace the bean's width and height,
     * so a later call with the same bean lands in the same branch.
     */
    private fun sizeAndLoadThumbnail(
        thumbnail: ImageView,
        it: MediaBean) {
        val parentItem = thumbnail.parent as View
        var defaultContentRes: Int? = null
        if (it.width > it.height) {
            parentItem.layoutParams.width = AutoSizeUtils.dp2px(parentItem.context, 154f)
            parentItem.layoutParams.height = AutoSizeUtils.dp2px(parentItem.context, 94f)
            defaultContentRes = R.mipmap.ic_banner_placeholder
        } else if (it.width < it.height) {
            parentItem.layoutParams.width = AutoSizeUtils.dp2px(parentItem.context, 94f)
            parentItem.layoutParams.height = AutoSizeUtils.dp2px(parentItem.context, 154f)
            defaultContentRes = R.mipmap.icon_image_placeholer_portrait
        } else {
            parentItem.layoutParams.width = AutoSizeUtils.dp2px(parentItem.context, 103f)
            parentItem.layoutParams.height = AutoSizeUtils.dp2px(parentItem.context, 103f)
            defaultContentRes = R.drawable.icon_image_placeholder
        }
        it.width = parentItem.layoutParams.width
        it.height = parentItem.layoutParams.height
        ImageLoader.loadImage(
            thumbnail, parentItem.context, MediaUtils.helper.getThumb(it.path),
            defaultContentRes = defaultContentRes
        )
    }

    override fun onBindViewHolder(holder: MyViewHolder, @SuppressLint("RecyclerView") position: Int) {
        meidas[position]?.let { it ->
            if (position == 2 && !showAllPhotos) {
                holder.moreCountText.visibility = if (hiddenCount > 0) View.VISIBLE else View.GONE
                holder.moreCountText.text = "+$hiddenCount"
            } else {
                holder.moreCountText.visibility = View.GONE
            }
            holder.playIcon.visibility =
                if (it.mediaType != AppMediaType.Video) View.GONE else View.VISIBLE

            val itemView = holder.itemView
            // A single item is sized by its aspect ratio. With several items, every cell keeps the
            // size from its inflated layout.
            if (displayCount == 1) {
                // A zero width or height means the size is unknown. In that case the bitmap is
                // loaded once through Glide only to read its dimensions, and the sizing happens
                // after that.
                if (it.width != 0 && it.height != 0) {
                    sizeAndLoadThumbnail(holder.thumbnail, it)
                } else {
                    Glide.with(itemView.context)
                        .asBitmap()
                        .load(
                            MediaUtils.helper.getThumb(
                                meidas[position].path
                            )
                        )
                        .into(object : CustomTarget<Bitmap?>() {
                            override fun onLoadCleared(placeholder: Drawable?) {

                            }

                            // Here it is the MediaBean from the enclosing let, so the measured
                            // size is stored on the bean held in meidas.
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap?>?
                            ) {
                                CommonUtils.log("=======width:::" + resource.width + "-----height:::" + resource.height)
                                it.width = resource.width
                                it.height = resource.height
                                sizeAndLoadThumbnail(holder.thumbnail, it)
                            }

                            // On failure both sides become 103dp. Because they are equal, the bean
                            // falls into the square branch with its placeholder.
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                super.onLoadFailed(errorDrawable)
                                it.width = AutoSizeUtils.dp2px(itemView.context, 103f)
                                it.height = AutoSizeUtils.dp2px(itemView.context, 103f)
                                sizeAndLoadThumbnail(holder.thumbnail, it)
                            }
                        })
                }
            } else {
                ImageLoader.loadImage(
                    holder.thumbnail, itemView.context, MediaUtils.helper.getThumb(
                        it.path
                    )
                )
            }

            // The gallery receives a copy of all the media, including items not shown in the grid,
            // and opens at the tapped position.
            holder.thumbnail.setOnSingleClickListener { _ ->
                holder.itemView.context.run {
                    PhotoGalleryPopWindow(this, position,
                        meidas.toMutableList(),
                        onPhotoClick = {
                            holder.itemView.context.run {
                                // Inside this lambda, it is the index passed by the gallery rather
                                // than the MediaBean, so the path is read from meidas at that
                                // index.
                                MediaSavePopWindow(this, meidas[it].path)
                                    .showAsDropDown(holder.itemView)
                            }
                        }).showAtLocation(holder.itemView, Gravity.BOTTOM, 0, 0)
                }
            }
        }
    }

    /**
     * Returns the capped count, so with showAllPhotos false at most three cells exist and position
     * 2 is the last one.
     */
    override fun getItemCount(): Int = displayCount

    /**
     * Both item layouts must contain these three ids, because the fields are non-null and are
     * looked up once when the holder is created.
     */
    open class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var thumbnail: ImageFilterView = itemView.findViewById(R.id.iv_thumbnail)
        var moreCountText: TextView = itemView.findViewById(R.id.tv_more_photos)
        var playIcon: View = itemView.findViewById(R.id.v_play)
    }
}
