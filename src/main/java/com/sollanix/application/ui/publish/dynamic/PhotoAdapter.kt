/*
 * Keeps the list of picked media Uris for a publish screen and shows them in a RecyclerView grid,
 * with an "add" tile at the end. The tile is the Uri.EMPTY entry, which is kept last only while
 * there are fewer items than maxCount. addPhotos and removePhoto add or remove that entry to keep
 * the rule, and then redraw the whole list. getPhotos, getPhotoPaths and getMediaBeans read the
 * same backing list, and the last two drop the trailing placeholder. Clicks go out through the
 * constructor callbacks and the optional onClickDelete.
 */
package com.sollanix.application.ui.publish.dynamic

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.file.MediaUtils
import app.util2.UriPathResolver as FileResolver
import app.util.ImageLoader
import app.util2.InputValidators
import app.util2.UriPathResolver
import com.sollanix.application.R
import com.sollanix.application.bean.AppMediaType
import com.sollanix.application.bean.MediaBean
import com.sollanix.lylib.BaseApp
import com.sollanix.lylib.common.onSafeClick

class PhotoAdapter(
    private val meidas: MutableList<Uri>,
    private val maxCount: Int = 9,
    private val onClickAdd: (Int) -> Unit,
    private val onClickPhoto: (index: Int,images:List<MediaBean>) -> Unit
) :
    RecyclerView.Adapter<PhotoAdapter.MyViewHolder>() {
    companion object {
        const val TYPE_NORMAL = 0
        const val TYPE_ADD = 1
    }

    /**
     * The caller's list is changed in place, so the caller sees the placeholder too.
     */
    init {
        // Uri.EMPTY is the placeholder item shown as the "add" button
        if (meidas.size < maxCount)
            meidas.add(Uri.EMPTY)
    }

    var onClickDelete: (() -> Unit)? = null

    override fun getItemCount(): Int {
        return meidas.size
    }

    /**
     * The placeholder entry gets the add-tile layout, and every real Uri gets the photo layout.
     */
    override fun getItemViewType(position: Int): Int {

        return if (meidas[position] == Uri.EMPTY) {
            TYPE_ADD
        } else {
            TYPE_NORMAL
        }

    }

    /**
     * New Uris go in before the last entry, which is the placeholder. For example, 7 photos plus
     * the tile, with 2 more added, gives 10 items. That is over 9, so the last item (the tile) is
     * dropped, leaving 9 photos and no add tile.
     */
    fun addPhotos(list: List<Uri>) {
        meidas.addAll(meidas.size - 1, list)
        if (meidas.size > maxCount) {
            meidas.remove(meidas.last())
        }
        notifyDataSetChanged()
    }

    /**
     * This removes the first entry equal to the Uri at index, so with duplicate Uris the earlier
     * copy goes. If the list was full and had no tile, the tile comes back.
     */
    fun removePhoto(index: Int) {
        meidas.remove(meidas[index])
        if (meidas.last() != Uri.EMPTY)
            meidas.add(Uri.EMPTY)
        notifyDataSetChanged()
    }

    /**
     * This returns the backing list itself, including any trailing Uri.EMPTY placeholder.
     */
    fun getPhotos(): List<Uri> {
        return meidas
    }

    /**
     * The result holds only the real Uris. Any Uri whose path resolves to null is skipped, so the
     * result can be shorter than the photo count.
     */
    fun getPhotoPaths(): List<String> {
        val result = mutableListOf<String>()
        val list = mutableListOf<Uri>()
        if (meidas.last() == Uri.EMPTY) {
            list.addAll(meidas.subList(0, meidas.lastIndex))
        } else {
            list.addAll(meidas)
        }
        list.forEach {
            val path = FileResolver.resolvePath(BaseApp.getInstance(), it)
            path?.let { p -> result.add(p) }
        }
        return result
    }

    /**
     * The list here is a subList view of the backing list, not a copy. It is mapped at once,
     * before any change to the list.
     */
    fun getMediaBeans(): List<MediaBean> {
        val result = mutableListOf<MediaBean>()
        val list: List<Uri> =
            if (meidas.last() == Uri.EMPTY) meidas.subList(0, meidas.lastIndex) else meidas
        result.addAll(list.map {
            val uriStr = it.toString()
            // An item counts as Video if either the path check or the Uri check matches; otherwise
            // it is an Image.
            val type = if (MediaUtils.isVideoPath(it.toString())
                || InputValidators.Validator.isVideoUri(it.toString())
            ) {
                AppMediaType.Video
            } else {
                AppMediaType.Image
            }
            MediaBean(uriStr, type)
        })
        return result
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val uri = meidas[position]
        // Both layouts share this holder, so views missing from the inflated layout are null and
        // the ?. calls skip them.
        with(holder) {
            deleteButton?.onSafeClick {
                removePhoto(position)
                onClickDelete?.invoke()
            }
            thumbnail?.apply {
                val appCxt = context.applicationContext
                ImageLoader.loadUri(this, appCxt, uri)
            }
            // When the tile is last, meidas.size - 1 is the current number of photos.
            addLayout?.onSafeClick { onClickAdd(meidas.size - 1) }
            thumbnail?.onSafeClick { onClickPhoto.invoke(position, this@PhotoAdapter.getMediaBeans()) }
            // The play icon is hidden only for a recognised image path. An unresolved path becomes
            // "", so the icon stays visible.
            playIcon?.apply {
                val path = UriPathResolver.getPath(context, uri) ?: ""
                val visible = if (MediaUtils.isImagePath(path)) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                this.visibility = visible
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemViewId =
            if (viewType == TYPE_ADD) R.layout.item_photo_add else R.layout.item_publish_photo
        return MyViewHolder(
            LayoutInflater.from(parent.context).inflate(
                itemViewId,
                parent,
                false
            )
        )
    }

    /**
     * Each view is null when the inflated layout has no view with that id.
     */
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumbnail: ImageFilterView? = itemView.findViewById(R.id.iv_thumbnail)
        val deleteButton: ImageView? = itemView.findViewById(R.id.iv_delete)
        val playIcon: ImageView? = itemView.findViewById(R.id.iv_play)
        val addLayout: ConstraintLayout? = itemView.findViewById(R.id.rl_photo_add)
    }

    /**
     * The JvmName keeps this method from clashing with the generated setter of the public
     * onClickDelete property, since both would have the same JVM signature.
     */
    @JvmName("setOnClickDelete164")
    fun setOnClickDelete(onClickDelete: () -> Unit) {
        this.onClickDelete = onClickDelete
    }
}
