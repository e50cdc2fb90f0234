/*
 * Drives a fixed-size photo picker grid built around one selected media Uri. Position 0 shows an
 * add tile while media is Uri.EMPTY and otherwise shows that media with a delete button. Positions
 * 1 to 4 and 6 to 8 show preset logo images that are copied from assets off the main thread, and
 * tapping one makes it the media. Every change to media is followed by a notify call so that
 * position 0 is rebound and can switch between the add and content layouts.
 */
package com.sollanix.application.ui.tools.company.goodsservices

import android.graphics.BitmapFactory
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.api.RetrofitClient
import app.file.MediaUtils
import app.util.loadUri
import app.util.loadUrl
import app.util2.FileUtils
import com.sollanix.application.R
import com.sollanix.lylib.common.onSingleClick
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AddEditPhotoAdapter(
    var media: Uri, private val count: Int = 9,
    private val isComplaint:Boolean = false,
    private val onClickAdd: () -> Unit,
    private val onClickPhoto: (position: Int, photoUri: Uri?) -> Unit,
) : RecyclerView.Adapter<AddEditPhotoAdapter.MyViewHolder>() {

    /**
     * Read fresh on each access, so a click callback receives the media current at click time, not
     * at bind time.
     */
    private val currentPhotoUri get() = media
    /**
     * notifyDataSetChanged rebinds every position because position 0 may change view type.
     */
    fun replacePhoto(uri: Uri) {
        media = uri
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return count
    }

    /**
     * Only position 0 can be TYPE_ADD, and only while media equals Uri.EMPTY.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> if (media == Uri.EMPTY) TYPE_ADD else TYPE_CONTENT
            else -> TYPE_CONTENT
        }
    }

    /**
     * Whatever position is passed, this resets the single media, which turns position 0 back into
     * the add tile.
     */
    fun clearPhoto(position: Int) {
        media = Uri.EMPTY
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Records which position this holder was bound for, so the asynchronous logo load below
        // can tell if the holder was recycled meanwhile.
        holder.itemView.setTag(R.id.iv_thumbnail, position)
        val type = getItemViewType(position)
        if (type == TYPE_ADD) {
            holder.addLayout?.onSingleClick{
                onClickAdd.invoke()
            }
        } else { // TYPE_CONTENT
            when (position) {
                // Each of these positions maps to one asset file, for example position 6 loads
                // logo_services_5.png, and position 3 falls through to logo_services_3.png.
                1,2,3,4,6,7,8-> {
                    holder.thumbnail?.apply {
                        val fileName = when (position) {
                            1 -> "logo_services_1.png"
                            2 -> "logo_services_2.png"
                            4 -> "logo_services_4.png"
                            6 -> "logo_services_5.png"
                            7 -> "logo_services_6.png"
                            8 -> "logo_services_7.png"
                            else -> "logo_services_3.png"
                        }
                        // Resolve the preset logo off the main thread, then show it on the main thread
                        GlobalScope.launch(Dispatchers.IO) {
                            // The cached copy's path is used both to decode the bitmap and later
                            // as the file Uri that becomes media.
                            val filePath  = FileUtils.copyAssetToCache(fileName,holder.itemView.context)
                            GlobalScope.launch(Dispatchers.Main) {
                                // If the holder was rebound to another position while the copy
                                // ran, the result is dropped so it cannot show in the wrong cell.
                                if (holder.itemView.getTag(R.id.iv_thumbnail) != position) return@launch
                                holder.deleteView.visibility = View.GONE
                                setImageBitmap(BitmapFactory.decodeFile(filePath))
                                onSingleClick {
                                    // Choosing a preset makes it the media, and position 0 is
                                    // rebound to show it.
                                    media = Uri.fromFile(File(filePath))
                                    notifyItemChanged(0)
                                }

                            }
                        }
                    }
                }
                5 ->{
                    // Position 5 is left blank, and its click handler is overwritten so a recycled
                    // holder keeps no earlier action.
                    holder.deleteView.visibility = View.GONE
                    holder.thumbnail.setImageBitmap(null)
                    // Replaces any earlier click action with one that does nothing
                    holder.thumbnail.onSingleClick {

                    }
                }

                else -> {
                    holder.deleteView.visibility = View.VISIBLE
                    // Reached for position 0 with non-empty media, whose path must be non-null
                    // because of the !! operator; a path starting with http is loaded through the
                    // preview URL with the API token, and any other path is loaded as a local Uri.
                    if(media.path!!.startsWith("http")){
                        holder.thumbnail.loadUrl(
                            holder.thumbnail.context,
                            MediaUtils.getPreviewUrl(media.path),
                            token = RetrofitClient.getToken()
                        )

                    }else{
                        holder.thumbnail?.apply {
                            loadUri(
                            context.applicationContext,
                            media,
                            isFitCenter = true
                        ) }

                    }

                    // Deleting clears media, so this cell becomes the add tile again.
                    holder.deleteView?.onSingleClick {
                        clearPhoto(position)
                    }
                    holder.thumbnail?.onSingleClick {
                        onClickPhoto.invoke(position, currentPhotoUri)
                    }
                }
            }
        }
    }

    /**
     * addLayout is typed nullable and is reached only through safe calls.
     */
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumbnail = itemView.findViewById<ImageFilterView>(R.id.iv_thumbnail)
        val deleteView = itemView.findViewById<ImageView>(R.id.iv_delete)
        val addLayout = itemView.findViewById<ConstraintLayout?>(R.id.rl_photo_add)
    }

    /**
     * The layout is chosen from both the view type and isComplaint, which gives four possible
     * layouts.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            when (viewType) {
                TYPE_ADD -> {
                    if(isComplaint){
                        R.layout.item_add_edit_photo_add_complaint
                    }else{
                        R.layout.item_add_edit_photo_add
                    }
                }
                else -> {
                    if(isComplaint){
                        R.layout.item_add_edit_photo_content_complaint
                    }else{
                        R.layout.item_add_edit_photo_content
                    }
                }
            }, parent, false
        )
        return MyViewHolder(itemView)
    }

    companion object {
        const val TYPE_CONTENT = 0x0
        const val TYPE_ADD = 0x1
    }
}
