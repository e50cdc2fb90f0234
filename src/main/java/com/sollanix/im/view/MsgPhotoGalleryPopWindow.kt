/*
 * Shows image and video messages full-screen in a swipeable pager. The init block walks the
 * messages in order and fills mediaList and sources side by side. Images and unsent videos are
 * added at once, while sent videos are inserted later when their remote URL arrives. currentIndex
 * and curUrl track the shown item: they start from the msgId match, follow page swipes, and shift
 * when a late video lands before the shown page. Delete reports currentIndex, a long press saves
 * or hands over curUrl, and dismissing resets the video cache folder and releases the players.
 */
package com.sollanix.im.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.popup.MediaSavePopWindow
import app.popup2.BasePopupWindow
import app.util2.FileUtils
import app.util2.InputValidators
import com.sollanix.application.R
import com.sollanix.application.bean.AppMediaType
import com.sollanix.application.bean.MediaBean
import com.sollanix.lylib.common.initPager
import com.sollanix.lylib.common.onClick
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.rtmp.TXPlayerGlobalSetting
import java.io.File

class MsgPhotoGalleryPopWindow(
    val context: Context?,
    msgId: String,
    private val messages: List<V2TIMMessage>,
    private val onDelCallBack: ((currentIndex: Int) -> Unit)? = null,
    private val onSave: ((url: String) -> Unit)? = null
) : BasePopupWindow(-1, -1) {

    /**
     * Path of the shown item. It starts as the path of the msgId message and is what a long press
     * acts on.
     */
    private var curUrl = ""
    val mediaList: MutableList<MediaBean> = mutableListOf()
    private lateinit var mViewPagerAdapter: VideoPhotoGalleryAdapter
    /**
     * Index into mediaList, not into messages.
     */
    var currentIndex = 0
    // The index in messages of each entry of mediaList, so that a video whose URL comes later
    // is put in its place.
    private val sources = mutableListOf<Int>()

    init {
        messages.forEachIndexed { index, it ->
            if (it.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
                // Only the first entry of imageList is used; its url becomes the item's path.
                val imageSnapshot = it.imageElem.imageList[0]
                mediaList.add(
                    MediaBean(
                        imageSnapshot.url,
                        width = imageSnapshot.width,
                        height = imageSnapshot.height
                    )
                )
                sources.add(index)
                if (it.msgID == msgId) {
                    currentUrl(imageSnapshot.url)
                }
            }
            if (it.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO) {
                val videoElem = it.videoElem
                // A video not sent successfully plays from its local file as a file URI. A sent
                // one waits for its remote URL.
                if (it.status != V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC) {
                    val videoPath = videoElem.videoPath
                    val uri = Uri.fromFile(File(videoPath)).toString()
                    mediaList.add(MediaBean(uri, mediaType = AppMediaType.Video))
                    sources.add(index)
                    if (it.msgID == msgId) {
                        curUrl = uri
                    }
                } else {
                    videoElem.getVideoUrl(object : V2TIMValueCallback<String> {
                        override fun onSuccess(value: String?) {
                            // An entry is added only when a non-null URL arrives, in its message's
                            // place, and the pager is told. On error the video is left out of the
                            // gallery.
                            if (value != null) {
                                // For example, with sources [0, 3] and a video at message index 2,
                                // one source is below 2, so it goes in at 1 and sources becomes
                                // [0, 2, 3].
                                val at = sources.count { source -> source < index }
                                sources.add(at, index)
                                mediaList.add(
                                    at,
                                    MediaBean(
                                        value,
                                        mediaType = AppMediaType.Video,
                                        width = videoElem.snapshotWidth,
                                        height = videoElem.snapshotHeight
                                    )
                                )
                                if (it.msgID == msgId) {
                                    curUrl = value
                                    currentIndex = at
                                } else if (at <= currentIndex) {
                                    currentIndex++
                                }
                                // The URL can come after the pager is set up; the gallery then turns to
                                // the video, or keeps to the page it shows.
                                val pager = contentView?.findViewById<ViewPager2>(R.id.vp_photos)
                                pager?.adapter?.notifyDataSetChanged()
                                pager?.setCurrentItem(currentIndex, false)
                                contentView?.findViewById<TextView>(R.id.tv_title)?.text = "${currentIndex + 1}/${mediaList.size}"
                            }
                        }

                        override fun onError(code: Int, desc: String?) {
                        }
                    })
                }
            }
        }
        // This is recomputed from curUrl once all immediate entries exist. It is -1 if no entry
        // matches yet.
        currentIndex = mediaList.indexOfFirst { it.path == curUrl }
        contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_photo_gallary, null)
        // -1 is MATCH_PARENT, so the popup fills the window.
        width = -1
        height = -1
        val ibtDel = contentView.findViewById<View>(R.id.ibt_del)
        // The delete button appears only when a callback is given.
        ibtDel?.visibility = if (onDelCallBack != null) View.VISIBLE else View.GONE
        ibtDel?.onClick {
            onDelCallBack?.invoke(currentIndex)
        }
        isOutsideTouchable = true
        // Outside touches are allowed to dismiss the popup, and a transparent background is set so
        // nothing shows behind the content view.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        initViews()
    }

    private fun currentUrl(url: String) {
        curUrl = url
    }

    fun initViews() {
        val tvTitle = contentView.findViewById<TextView>(R.id.tv_title)
        val ibtBack = contentView.findViewById<ImageButton>(R.id.ibt_back)
        val vpContainer = contentView.findViewById<ViewPager2>(R.id.vp_photos)

        // For example, currentIndex 0 with 5 items shows "1/5".
        tvTitle.text = "${currentIndex + 1}/${mediaList.size}"

        // A long press on a network URL, with no onSave and an Activity context, opens the save
        // popup on the decor view. Otherwise curUrl goes to onSave, or nothing happens when onSave
        // is null.
        mViewPagerAdapter = VideoPhotoGalleryAdapter(mediaList, longClickListener = {
            if (InputValidators.isUrl(curUrl) && onSave == null && context is Activity) {
                // 网络图片
                val downloadPopWindow = MediaSavePopWindow(context, curUrl)
                downloadPopWindow.showAsDropDown((context as Activity).window.decorView)
            } else {
                onSave?.invoke(curUrl)
            }
        }, clickListener = {
            dismiss()
        })

        vpContainer.initPager()
        vpContainer.adapter = mViewPagerAdapter
        vpContainer.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Keeps currentIndex and curUrl on the shown page so that delete and long press
                // act on it. It also resumes that page's video.
                currentIndex = position
                curUrl = mediaList[position].path
                tvTitle.text = "${position + 1}/${mViewPagerAdapter.itemCount}"
                mViewPagerAdapter.resumeVideoAt(position)
            }
        })
        // Jumps to the starting item without animation.
        vpContainer.setCurrentItem(currentIndex, false)
        ibtBack.onClick {
            dismiss()
        }
        setOnDismissListener {
            // 视频缓存路径与缓存目录不一致时重新设置
            if (TXPlayerGlobalSetting.getCacheFolderPath() != FileUtils.getVideoCachePath(context)) {
                TXPlayerGlobalSetting.setCacheFolderPath(FileUtils.getVideoCachePath(context))
            }
            // Releases the adapter's players when the popup closes.
            mViewPagerAdapter.releasePlayers()
        }
    }

}
