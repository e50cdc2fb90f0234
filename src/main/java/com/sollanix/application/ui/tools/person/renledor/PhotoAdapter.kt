/*
 * Binds a list of scanned-document images to PhotoView pages, one item per image, each loaded
 * through loadScanDoc against the shared RenleDorBean with withUrl set to false. A null list gives
 * zero items. The view holders keep no references, so every bind looks up the PhotoView again.
 */
package com.sollanix.application.ui.tools.person.renledor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.loadScanDoc
import com.github.chrisbanes.photoview.PhotoView
import com.sollanix.application.R
import com.sollanix.application.bean.RenleDorBean
import com.sollanix.application.bean.RenleDorImageBean

class PhotoAdapter(
    private val context: Context,
    private val renleDorBean: RenleDorBean, val images: List<RenleDorImageBean>?,
    private val spacing: Int, private val count: Int
) : RecyclerView.Adapter<PhotoAdapter.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        images?.let { images ->
            if (images.size > 0) {
                // A load that throws is only printed, so one bad image does not abort binding the
                // page.
                try {
                    holder.itemView.findViewById<PhotoView>(R.id.photo_view).loadScanDoc(
                        this.renleDorBean,
                        images[position],
                        withUrl = false
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_photo_adapter, parent, false)
        )
    }

    override fun getItemCount() = images?.size ?: 0

    open class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

}
