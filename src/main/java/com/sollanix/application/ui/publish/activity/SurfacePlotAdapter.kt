/*
 * A fixed three-item RecyclerView adapter for choosing one cover image. Position 0 shows either an
 * add tile, when mediaUri is Uri.EMPTY, or the chosen image with a delete button. Positions 1 and
 * 2 show bundled default images. Taps on the add tile, the chosen image or delete go to the
 * constructor callbacks, but tapping a default image puts that file into mediaUri itself. All
 * selection state is mediaUri, and each change to it is followed by notifyItemChanged(0) so item 0
 * switches between its add and photo layouts.
 */
package com.sollanix.application.ui.publish.activity

import android.graphics.BitmapFactory
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.file.MediaUtils
import app.util.ImageLoader
import app.util2.FileUtils
import com.sollanix.application.R
import com.sollanix.lylib.common.setOnSingleClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File

class SurfacePlotAdapter(
    media: Uri,
    private val onClickAdd: () -> Unit,
    private val onClickPhoto: (Int, Uri) -> Unit,
    private val onDeletePhoto: () -> Unit
) : RecyclerView.Adapter<SurfacePlotAdapter.MyViewHolder>() {

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val photoView = itemView.findViewById<ImageFilterView>(R.id.iv_thumbnail)
        val deleteButton = itemView.findViewById<ImageView>(R.id.iv_delete)
        val addLayout = itemView.findViewById<ConstraintLayout>(R.id.rl_photo_add)
    }

    companion object {
        const val TYPE_PHOTO = 0
        const val TYPE_ADD = 1
    }

    /**
     * The only selection state; Uri.EMPTY means nothing is chosen.
     */
    var mediaUri: Uri = media

    fun getMedia(): Uri {
        return mediaUri
    }

    /**
     * Only position 0 can become the add tile; positions 1 and 2 are always TYPE_PHOTO.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            if (mediaUri == Uri.EMPTY) TYPE_ADD
            else TYPE_PHOTO
        } else TYPE_PHOTO
    }

    fun updateMedia(uri: Uri) {
        this.mediaUri = uri
        notifyItemChanged(0)
    }

    /**
     * The stored url is turned into a public image address by MediaUtils before parsing.
     */
    fun updateMediaFromUrl(url: String) {
        this.mediaUri = Uri.parse(MediaUtils.getImagePublicUrl(url))
        notifyItemChanged(0)
    }

    /**
     * Clearing always rebinds item 0, whatever position is passed, since only that item shows the
     * selection.
     */
    fun resetMedia(position: Int) {
        this.mediaUri = Uri.EMPTY
        notifyItemChanged(0)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.addLayout?.run {
                setOnSingleClickListener {
                    onClickAdd()
                }
            }
        } else {
            // Positions 1 and 2 show bundled default images copied from the assets
            if (position == 1 || position == 2) {
                if (position == 1) {
                    holder.photoView?.run {
                        // The asset is copied to cache off the main thread, then decoded and shown
                        // on the main thread. Tapping it points mediaUri at the cached copy and
                        // rebinds item 0, which then shows this default as the selection.
                        GlobalScope.launch(Dispatchers.IO) {
                            val path = FileUtils.copyAssetToCache("defaut_surface_plot1.jpg", holder.itemView.context)
                            GlobalScope.launch(Dispatchers.Main) {
                                // Default images cannot be deleted, so their delete button is
                                // hidden.
                                holder.deleteButton.visibility = View.GONE
                                this@run.setImageBitmap(BitmapFactory.decodeFile(path))
                                setOnSingleClickListener {
                                    mediaUri = Uri.fromFile(File(path))
                                    notifyItemChanged(0)
                                }
                            }
                        }
                    }
                } else {
                    holder.photoView?.run {
                        GlobalScope.launch(Dispatchers.IO) {
                            val path = FileUtils.copyAssetToCache("defaut_surface_plot2.jpg", holder.itemView.context)
                            GlobalScope.launch(Dispatchers.Main) {
                                holder.deleteButton.visibility = View.GONE
                                this@run.setImageBitmap(BitmapFactory.decodeFile(path))
                                setOnSingleClickListener {
                                    mediaUri = Uri.fromFile(File(path))
                                    notifyItemChanged(0)
                                }
                            }
                        }
                    }
                }
            } else {
                // Reached only for position 0 with a selection. Delete is made visible again
                // because photo-type holders are recycled between this slot and the default tiles,
                // which hide it.
                holder.deleteButton.visibility = View.VISIBLE
                holder.photoView?.run {
                    ImageLoader.loadUri(
                        this, this.context.applicationContext, mediaUri, false, true
                    )
                }
                holder.deleteButton?.run {
                    setOnSingleClickListener {
                        // The caller is notified before clearing, while mediaUri still holds the
                        // removed image.
                        onDeletePhoto()
                        resetMedia(position)
                    }
                }
                holder.photoView?.run {
                    setOnSingleClickListener {
                        // getMedia is read at tap time, so the callback gets the current
                        // selection, not the one present at bind.
                        onClickPhoto(position, getMedia())
                    }
                }
            }
        }
    }

    /**
     * viewType comes from getItemViewType, so the add layout is inflated only for an empty
     * position 0.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view =
            if (viewType == TYPE_ADD) {
                LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.item_surface_plot_add, parent, false)
            } else {
                LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.item_publish_surface_plot, parent, false)
            }

        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        // One selection slot plus two default images.
        return 3
    }

}
