/*
 * Shows a pageable list of MediaBean items, each either as a video in a SuperPlayerView or as a
 * zoomable photo in a PhotoView. getItemViewType sorts each item, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder sends videos to playVideo and photos through a Glide file
 * download into showBitmap. Both paths turn the stored path into a URL or local file path with
 * resolvePath. Every bound video view is recorded in the shared players map, which resumeVideoAt
 * walks to resume one player and pause the rest, and which releasePlayers resets and empties.
 */
package com.sollanix.im.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.github.chrisbanes.photoview.PhotoView
import com.sollanix.application.R
import com.sollanix.application.bean.AppMediaType
import com.sollanix.application.bean.MediaBean
import com.sollanix.lylib.common.onLongClick
import com.sollanix.lylib.common.onSingleClick
import com.tencent.liteav.demo.superplayer.SuperPlayerModel
import com.tencent.liteav.demo.superplayer.SuperPlayerView
import com.tencent.rtmp.TXPlayerGlobalSetting
import image.glide.ImageStreamModel as UrlModel
import app.file.MediaUtils
import app.util2.UriPathResolver
import app.util2.FileUtils
import app.util2.ImageUtils
import app.util2.InputValidators
import app.util2.NetworkUtils
import app.util2.ScreenUtils
import com.github.chrisbanes.photoview.PhotoViewAttacher as PhotoZoomAttacher
import java.io.File

class VideoPhotoGalleryAdapter(
    var photos: MutableList<MediaBean>,
    private val longClickListener: ((View) -> Unit)?,
    private val clickListener: ((View) -> Unit),
) :
    RecyclerView.Adapter<VideoPhotoGalleryAdapter.MyViewHolder>() {

    /**
     * Distinct view type codes returned by getItemViewType and compared in onCreateViewHolder and
     * onBindViewHolder to choose the video or photo layout.
     */
    private val videoType = 1
    private val photoType = 2
    /**
     * Maps each played model to the view showing it; playVideo drops any earlier entry for a view
     * before adding one, so a recycled view is listed at most once.
     */
    private val players = mutableMapOf<SuperPlayerModel, SuperPlayerView>()

    override fun getItemCount(): Int {
        return photos.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = photos[position]
        // Any item that is not a Video type and whose path is not marked as a video is shown as a
        // photo.
        return if (item.mediaType == AppMediaType.Video || MediaUtils.helper.isMarkedVideoPath(item.path)) {
            videoType // 视频
        }
        else {
            photoType
        }
    }
    /**
     * A position at or beyond the list size is ignored; a successful removal rebinds the whole
     * list.
     */
    fun removeItem(position: Int){
        if(photos.size > position){
            photos.removeAt(position)
            notifyDataSetChanged()
        }
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var photoView = itemView.findViewById<PhotoView>(R.id.photo_view)
        var videoView = itemView.findViewById<SuperPlayerView>(R.id.video_view)

    }

    /**
     * Three cases: a URL comes back unchanged, a local URI is resolved to a file path (empty
     * string when the resolver gives null), and any other path is turned into a preview URL.
     */
    private fun resolvePath(context: Context, position: Int): String {
        var path = photos[position].path
        return if (InputValidators.isUrl(path)) {
            path
        }else if(InputValidators.isLocalUri(path)){
            UriPathResolver.resolve(context, Uri.parse(path)) ?: ""
        } else {
            MediaUtils.helper.getPreviewUrl(path)
        }
    }

    private fun playVideo(view: SuperPlayerView, position: Int) {
        val path = resolvePath(view.context, position)
        // URLs on the media host prefix use the general video cache folder; all other URLs use the
        // IM video cache folder. This is a global player setting, so it must be set before
        // playback starts.
        val url = if (InputValidators.isUrl(path)) {
            if (path.startsWith("https://api.media-host.example")) {
                TXPlayerGlobalSetting.setCacheFolderPath(FileUtils.getVideoCachePath(view.context))
            } else {
                TXPlayerGlobalSetting.setCacheFolderPath(FileUtils.getImVideoCachePath(view.context))
            }
            path
        } else {
            // File(path).path is the same form resumeVideoAt compares against when it looks up
            // this player's key.
            File(path).path
        }
        val mSuperPlayerModel = SuperPlayerModel()
        mSuperPlayerModel.url = url
        mSuperPlayerModel.playAction = 0
        // The video's own URL also serves as the cover picture.
        mSuperPlayerModel.coverPictureUrl = url
        view.playWithModelNeedLicence(mSuperPlayerModel)
        view.hideUI()
        // Removing the view first stops a recycled view from staying registered under the model of
        // the item it showed before.
        players.values.removeAll { it == view }
        if (!players.containsKey(mSuperPlayerModel)) {
            players[mSuperPlayerModel] = view
        }
        // Long press pauses playback before handing the view to the outer listener.
        view.onLongClick { _ ->
            view.onPause()
            longClickListener?.invoke(view)
        }
    }

    /**
     * Fits the image to the view's width. Example: a 1080x1920 view and a 540x2000 bitmap give
     * scale 2 and zoom levels 2, 4 and 8; 2000/540 ≈ 3.7 exceeds 1920/1080 ≈ 1.78, so the image
     * counts as long and is pinned to its top.
     */
    private fun showBitmap(view: ImageView, bitmap: Bitmap) {
        view.scaleType = ImageView.ScaleType.FIT_START
        val photoViewAttacher = (view as? PhotoView)?.attacher ?: PhotoZoomAttacher(view)
        val width = bitmap.width.toFloat()
        val height = bitmap.height.toFloat()
        var scale = 1f
        var isLongBitmap = false

        if (width > 0f && height > 0f) {
            val viewWidth = view.width.toFloat()
            val viewHeight = view.height.toFloat()
            scale = viewWidth / width
            isLongBitmap = height / width > viewHeight / viewWidth
        }
        // A view that has not been laid out has width 0, which would give scale 0, so scale falls
        // back to 1.
        if (scale <= 0f) {
            scale = 1f
        }
        photoViewAttacher.setScaleLevels(scale, scale * 2, scale * 4)

        // Posted so it runs after setImageBitmap below has installed the bitmap. The long-image
        // branch then removes the vertical translation from the zoom matrix so the top edge shows
        // first.
        view.post {
            photoViewAttacher.setScale(scale, false)
            if (isLongBitmap) {
                // 长图，需要定位到顶部
                val imageMatrix = Matrix()
                photoViewAttacher.getSuppMatrix(imageMatrix)
                val values = FloatArray(9)
                imageMatrix.getValues(values)
                imageMatrix.postTranslate(0f, -values[Matrix.MTRANS_Y])
                photoViewAttacher.setDisplayMatrix(imageMatrix)
            }
        }
        view.setImageBitmap(bitmap)
        // Returning true consumes the long press so it does not also count as a tap.
        photoViewAttacher.setOnLongClickListener {
            longClickListener?.invoke(it)
            true
        }
        photoViewAttacher.setOnOutsidePhotoTapListener {
            clickListener.invoke(view)
        }

        photoViewAttacher.setOnPhotoTapListener { _, _, _ ->
            clickListener.invoke(view)
        }


    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (getItemViewType(position) == videoType) {
            playVideo(holder.videoView, position)
        } else {
            // Posted so the load starts after the holder is attached; the adapter position is read
            // again inside because the holder may have been recycled or removed in the meantime.
            holder.photoView?.post {
                val currentPosition = holder.adapterPosition
                if (currentPosition == RecyclerView.NO_POSITION) return@post
                // The image is fetched as a full-size file with no memory caching and decoded by
                // hand below, so its byte size and pixel width can be checked.
                val builder = Glide.with(holder.photoView.context.applicationContext)
                    .asFile()
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .skipMemoryCache(true)
                val path = resolvePath(holder.itemView.context, currentPosition)
                val requestBuilder = if (InputValidators.isUrl(path)) {
                    // Host URLs are loaded as plain strings; other URLs are wrapped in UrlModel.
                    builder.load(if (path.startsWith("https://api.media-host.example")) path else UrlModel(path))
                } else {
                    builder.load(File(path))
                }
                requestBuilder.into(object : SimpleTarget<File>() {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        holder.photoView.setImageResource(R.drawable.icon_image_placeholder)
                    }
                    override fun onResourceReady(
                        resource: File, transition: Transition<in File>?
                    ) {
                        var bitmap = BitmapFactory.decodeFile(resource.path)
                        if (bitmap != null) {
                            val screenWidth = ScreenUtils.getScreenWidth(holder.photoView.context.applicationContext)
                            // The whole file is read to get its size in MB. Example: a 2.5 MB,
                            // 3000-pixel-wide image on mobile data with a 1080-pixel screen
                            // exceeds the 2 MB limit and is wider than the screen, so it is
                            // resized to the screen width.
                            val fileSize = resource.readBytes().size / 1024f / 1024f
                            val bitmapWidth = bitmap.width
                            // size limit in MB depends on the network type
                            val isNeedScale = fileSize > when (NetworkUtils.getNetworkType(
                                holder.photoView.context.applicationContext
                            )) {
                                NetworkUtils.NETWORK_NONE -> 1
                                NetworkUtils.NETWORK_MOBILE -> 2
                                else -> 3
                            } && bitmapWidth > screenWidth
                            val scaledBitmap = if(isNeedScale){
                                ImageUtils.resizeBitmap(bitmap, screenWidth)
                            } else {
                                bitmap
                            }
                            // If resizing returns null, the decoded original is shown instead.
                            showBitmap(holder.photoView, scaledBitmap ?: bitmap)
                        } else {
                            // A downloaded file that cannot be decoded shows the placeholder
                            // drawable, with the same zoom and tap handling as a real photo.
                            bitmap = BitmapFactory.decodeResource(
                                holder.photoView.context.applicationContext.resources,
                                R.drawable.icon_image_placeholder
                            )
                            showBitmap(holder.photoView, bitmap)
                        }
                    }
                })
            }
            holder.photoView.onSingleClick {
                clickListener.invoke(it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val layout = if (viewType == videoType) {
            R.layout.item_gallery_video
        } else {
            R.layout.item_gallery_photo
        }
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return MyViewHolder(view)
    }

    fun resumeVideoAt(position: Int){
        // The key is found by comparing the item's resolved path with the stored player url. Every
        // other registered player is paused, even when no key matches.
        val path = players.values.firstOrNull()?.let { resolvePath(it.context, position) }
        val key = players.keys.firstOrNull { path != null && (it.url == path || it.url == File(path).path) }
        val view = key?.let { players[it] }
        view?.onResume()
        players.keys.forEach {
            if(it != key){
                players[it]?.onPause()
            }
        }
    }

    /**
     * Resets each player before clearing the map; afterwards resumeVideoAt finds nothing until
     * playVideo registers views again.
     */
    fun releasePlayers() {
        players.values.forEach {
            it.resetPlayer()
        }
        players.clear()
    }

}
