/*
 * Binds a list of document entries into rows, choosing between an empty placeholder layout and a
 * shared item layout through a three-valued view type. Each bound row formats its modification
 * time relative to today and sends row, preview and checkbox taps to the onItemClick and
 * onCheckClick callbacks. Rows whose bean type is not 1 also fill a nested three-column image grid
 * through PhotoAdapter. In multi-select mode the tap handlers read checkedCount, which the host
 * must keep in step with the beans' isCheck flags, to block a sixth selection.
 */
package com.sollanix.application.ui.tools.person.renledor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.loadScanDoc
import app.file.DateUtils
import app.util.ToastUtils
import com.sollanix.application.R
import com.sollanix.application.bean.RenleDorBean
import com.sollanix.application.bean.RenleDorImageBean
import com.sollanix.lylib.common.setDebounceClick
import com.noober.background.view.BLTextView

/**
 * Shows one row per RenleDorBean, or a single placeholder row when the list is empty. Selection
 * state lives in each bean's isCheck; this adapter only reads it and reports taps through the
 * callbacks.
 */
class RenleDorHomeContentAdapter(
    private val context: Context,
    var list: MutableList<RenleDorBean>,
    private var showCheckbox: Boolean = true,
    var multiSelect: Boolean = false,
    var onItemClick: ((Int) -> Unit)? = null,
    var onCheckClick: ((Int) -> Unit)? = null
) : RecyclerView.Adapter<RenleDorHomeContentAdapter.MyViewHolder>() {

    /**
     * Count of checked entries, supplied by the host; the adapter never changes it. The limit
     * checks compare it with 5, so at 5 a tap on an unchecked row only shows a toast, while a tap
     * on a checked row still reaches onCheckClick.
     */
    var checkedCount: Int = 0
        set(value) {
            field = value
            // Rebinds every row so that checkbox images and click handlers see the new count.
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        // Returns 1 for an empty list so the placeholder takes one slot; getItemViewType and
        // onBindViewHolder recognise that slot by list.size being 0.
        return if (list.size == 0) 1 else list.size
    }

    /**
     * Type 0 is the empty placeholder, 1 a bean whose type is 1 (drawn as a document with a
     * checkbox), and 2 any other bean (drawn as a scan with an image grid).
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            list.size == 0 -> 0
            list[position].type == 1 -> 1
            else -> 2
        }
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        // The placeholder binds only its image and text and returns before any list access, since
        // list[position] would fail on an empty list.
        if (viewType == 0) {
            // Empty view
            holder.itemView.findViewById<ImageView>(R.id.iv_empty).setImageResource(R.mipmap.icon_empty_scan_doc)
            holder.itemView.findViewById<TextView>(R.id.tv_empty_content).text = "暂无搜索结果"
            return
        }

        if (list.size > 0) {
            // Hides the top spacer on the first row only.
            holder.itemView.findViewById<View>(R.id.v_top).visibility = if (position == 0) View.GONE else View.VISIBLE
            val bean = list[position]
            holder.itemView.findViewById<TextView>(R.id.tv_name).text = bean.name

            val lastModTime = bean.lastModificationTime
            // A null or empty time clears the text, so a recycled holder does not keep an earlier
            // row's time.
            if (lastModTime.isNullOrEmpty()) {
                holder.itemView.findViewById<TextView>(R.id.tv_time).text = ""
            } else {
                // Shorter time text the closer the modification date is to today
                val helper = DateUtils
                // The stored time must match "yyyy-MM-dd HH:mm:ss"; its day part is computed once
                // and reused below. Branch order decides the label: today, then the getDateAfter
                // match, then this week, then this year, then the full date. Example: a time from
                // today at 09:30 shows "09:30", one from March 14 of this year outside this week
                // shows "03-14", and one from an earlier year shows its full "yyyy-MM-dd".
                val formattedDate = helper.reformatDate(bean.lastModificationTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")

                when {
                    formattedDate == helper.getCurrentDate("yyyy-MM-dd") -> {
                        holder.itemView.findViewById<TextView>(R.id.tv_time).text = 
                            helper.reformatDate(bean.lastModificationTime, "yyyy-MM-dd HH:mm:ss", "HH:mm")
                    }
                    // Matches the date that DateUtils.getDateAfter returns for these arguments,
                    // and labels it with a fixed text instead of a date.
                    formattedDate == helper.getDateAfter("yyyy-MM-dd", 5, -1) -> {
                        holder.itemView.findViewById<TextView>(R.id.tv_time).text = "昨天"
                    }
                    // formattedDate is asserted non-null here and is only reached when neither
                    // earlier branch matched.
                    helper.isThisWeek(formattedDate!!, "yyyy-MM-dd") -> {
                        holder.itemView.findViewById<TextView>(R.id.tv_time).text = 
                            helper.getWeekdayName(formattedDate, "yyyy-MM-dd")
                    }
                    // Same year but not this week keeps only month and day.
                    helper.reformatDate(bean.lastModificationTime, "yyyy-MM-dd HH:mm:ss", "yyyy") == 
                        helper.getCurrentDate("yyyy") -> {
                        holder.itemView.findViewById<TextView>(R.id.tv_time).text = 
                            helper.reformatDate(bean.lastModificationTime, "yyyy-MM-dd HH:mm:ss", "MM-dd")
                    }
                    else -> {
                        holder.itemView.findViewById<TextView>(R.id.tv_time).text = formattedDate
                    }
                }
            }

            // Item click
            holder.itemView.setDebounceClick {
                // In multi-select mode a tap on a type-1 row toggles its check, subject to the
                // limit of 5; type-2 rows and single-select mode open the item. The position used
                // is the one captured at bind time.
                if (multiSelect && getItemViewType(position) == 1) {
                    if (checkedCount >= 5 && !bean.isCheck) {
                        ToastUtils.showToast("当前最多可选5个文件")
                    } else {
                        onCheckClick?.invoke(position)
                    }
                } else {
                    onItemClick?.invoke(position)
                }
            }

            // A tap on the image strip always opens the item, even in multi-select mode.
            holder.itemView.findViewById<View>(R.id.v_images).setDebounceClick {
                onItemClick?.invoke(position)
            }

            // Checkbox
            holder.itemView.findViewById<ImageView>(R.id.iv_select).visibility =
                if (showCheckbox) View.VISIBLE else View.GONE

            if (getItemViewType(position) == 1) {
                // Document type
                if (multiSelect) {
                    // The checked image follows bean.isCheck, so the host must flip isCheck and
                    // rebind for the image to change.
                    holder.itemView.findViewById<ImageView>(R.id.iv_select).setImageResource(
                        if (bean.isCheck) R.mipmap.ic_checkbox_checked else R.mipmap.ic_checkbox_uncheck_one
                    )
                    holder.itemView.findViewById<ImageView>(R.id.iv_select).setDebounceClick {
                        if (checkedCount >= 5 && !bean.isCheck) {
                            ToastUtils.showToast("当前最多可选5个文件")
                        } else {
                            onCheckClick?.invoke(position)
                        }
                    }
                } else {
                    holder.itemView.findViewById<ImageView>(R.id.iv_select).setImageResource(
                        R.mipmap.ic_checkbox_uncheck_one
                    )
                    // Outside multi-select the checkbox always shows unchecked and calls
                    // onCheckClick without the limit check.
                    holder.itemView.findViewById<ImageView>(R.id.iv_select).setDebounceClick {
                        onCheckClick?.invoke(position)
                    }
                }

                holder.itemView.findViewById<ImageView>(R.id.iv_icon).setImageResource(R.mipmap.icon_pdf)
                // Type-1 rows show no image grid, so both the grid and its tap area are hidden.
                holder.itemView.findViewById<RecyclerView>(R.id.rcv_images).visibility = View.GONE
                holder.itemView.findViewById<View>(R.id.v_images).visibility = View.GONE
            } else {
                // Scanned document
                holder.itemView.findViewById<ImageView>(R.id.iv_select).setImageResource(R.drawable.circle_gray)
                holder.itemView.findViewById<ImageView>(R.id.iv_icon).setImageResource(R.mipmap.icon_scan)

                // Null and empty image lists are both treated as having no previews.
                if (bean.renleDorImageBeanAllList.isNullOrEmpty()) {
                    holder.itemView.findViewById<RecyclerView>(R.id.rcv_images).visibility = View.GONE
                    holder.itemView.findViewById<View>(R.id.v_images).visibility = View.GONE
                } else {
                    holder.itemView.findViewById<RecyclerView>(R.id.rcv_images).visibility = View.VISIBLE
                    holder.itemView.findViewById<View>(R.id.v_images).visibility = View.VISIBLE

                    // A new layout manager and PhotoAdapter are set on every bind, replacing
                    // whatever the reused holder had.
                    holder.itemView.findViewById<RecyclerView>(R.id.rcv_images).layoutManager = 
                        GridLayoutManager(context, 3)
                    val adapter = PhotoAdapter(context, bean, bean.renleDorImageBeanAllList)
                    holder.itemView.findViewById<RecyclerView>(R.id.rcv_images).adapter = adapter
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // Both non-zero view types inflate the same item layout; only the binding differs.
        val layoutId = if (viewType == 0) R.layout.base_empty else R.layout.item_scan_doc_home_content
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return MyViewHolder(view)
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Shows at most the first three images of one bean, passing the bean together with each image
     * to loadScanDoc.
     */
    class PhotoAdapter(
        private val context: Context,
        private val renleDorBean: RenleDorBean,
        private val images: List<RenleDorImageBean>?
    ) : RecyclerView.Adapter<PhotoAdapter.ViewHolder>() {

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            if (images != null && images.isNotEmpty()) {
                try {
                    holder.itemView.findViewById<ImageFilterView>(R.id.iv_item).loadScanDoc(
                        renleDorBean,
                        images[position],
                        placeholderRes = R.drawable.icon_image_placeholder,
                        scaleCrop = true
                    )

                    // The third cell overlays the number of images not shown: with 7 images, cells
                    // show images 0 to 2 and the third reads "+4".
                    if (position == 2 && images.size > 3) {
                        holder.itemView.findViewById<BLTextView>(R.id.tv_item).visibility = View.VISIBLE
                        holder.itemView.findViewById<BLTextView>(R.id.tv_item).text = "+" + (images.size - 3)
                    } else {
                        holder.itemView.findViewById<BLTextView>(R.id.tv_item).visibility = View.GONE
                    }
                } catch (e: Exception) {
                    // Any exception while binding a cell is printed, and the cell stays as far as
                    // it was bound.
                    e.printStackTrace()
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_scan_doc_home_photo, parent, false)
            return ViewHolder(view)
        }

        /**
         * Capped at 3 to fill one row of the three-column grid; a null list yields no cells.
         */
        override fun getItemCount(): Int {
            return when {
                images == null -> 0
                images.size > 3 -> 3
                else -> images.size
            }
        }

        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }
}
