/*
 * Binds one editable lecturer row per CourseLecturerBean and writes edits straight back into the
 * bean, so the adapter's list itself holds the form state. The avatar slot shows an add icon when
 * empty, or the chosen image loaded from a local file or a preview URL. Tapping an empty avatar
 * opens a one-item media picker with camera and cropping, stores the returned path and rebinds the
 * row. Recycled text fields first detach the watcher kept in their tag, then set text and attach a
 * new watcher bound to the current bean.
 */
package com.sollanix.application.ui.tools.company.dalreza

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.fragment.app.Fragment

import app.file.MediaUtils
import app.util.loadUrlWithError
import app.util.loadUrlWithFallback
import app.util.logInfo

import com.sollanix.application.R
import com.sollanix.application.bean.CourseLecturerBean
import com.sollanix.application.ui.base.BaseSimpleRecyclerAdapter
import com.sollanix.lylib.common.clickWithInterval
import com.sollanix.lylib.view.CountEditText

class CollegeAddLectureAdapter(private val mFragment: Fragment, list: MutableList<CourseLecturerBean>) :
    BaseSimpleRecyclerAdapter<CourseLecturerBean>(
        R.layout.item_college_edit_lecture,
        list
    ) {

    override fun onBindItemView(itemView: View, position: Int, itemData: CourseLecturerBean) {


        // The label counts from one, so position 0 shows 讲师1.
        itemView.findViewById<TextView>(R.id.tv_lecture_num).text =
            "讲师${position + 1}"

        // A null or empty avatar means no image has been chosen: the add icon is shown, the delete
        // badge is hidden, and the head click below will open the picker.
        if (itemData.avatar.isNullOrEmpty()) {
            itemView.findViewById<ImageFilterView>(R.id.iv_head)
                .setImageResource(R.mipmap.icon_add_complaint)
            itemView.findViewById<ImageView>(R.id.iv_delete_head).visibility = View.GONE
        } else {
            // An existing local file, such as a path stored by the picker below, is loaded
            // directly; any other value is treated as a stored media reference and turned into a
            // preview URL.
            if (MediaUtils.isLocalFileAvailable(itemData.avatar)){
                itemView.findViewById<ImageFilterView>(R.id.iv_head).loadUrlWithError(
                    context
                    , itemData.avatar!!,
                    fallback = R.drawable.icon_image_placeholder
                )
            }else {
                itemView.findViewById<ImageFilterView>(R.id.iv_head).loadUrlWithFallback(
                    context
                    , MediaUtils.getPreviewUrl(itemData.avatar),
                    fallback = R.drawable.icon_image_placeholder
                )
            }
            itemView.findViewById<ImageView>(R.id.iv_delete_head).visibility = View.VISIBLE
        }

        // The old watcher belongs to whatever bean this recycled view showed before; removing it
        // first keeps this row's text from being written into that other bean.
        val etName = itemView.findViewById<CountEditText>(R.id.et_lecture_name).editText
        if (etName.tag is TextWatcher){
            etName.removeTextChangedListener((etName.tag as TextWatcher))
        }
        itemView.findViewById<CountEditText>(R.id.et_lecture_name).setText1(itemData.name)
        val listenerName = object :TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The value is stored trimmed, so "  Ann " is saved as "Ann" while the field still
                // shows what was typed.
                itemData.name = s?.toString()?.trim()
            }

        }
        etName.addTextChangedListener(listenerName)
        // The tag holds the current watcher so that the next bind of this view can find and remove
        // it.
        etName.tag = listenerName

        // The introduction field follows the same detach, set and attach order as the name field.
        val etIntroduce = itemView.findViewById<CountEditText>(R.id.et_introduce).editText
        if (etIntroduce.tag is TextWatcher){
            etIntroduce.removeTextChangedListener((etIntroduce.tag as TextWatcher))
        }
        itemView.findViewById<CountEditText>(R.id.et_introduce).setText1(itemData.introduction)
        val listenerIntroduce = object :TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                itemData.introduction = s?.toString()?.trim()
            }

        }
        etIntroduce.addTextChangedListener(listenerIntroduce)
        etIntroduce.tag = listenerIntroduce


        itemView.findViewById<ImageFilterView>(R.id.iv_head).clickWithInterval {
            // The picker opens only while no avatar is set; once one is chosen, this click does
            // nothing until the delete badge clears it.
            if (itemData.avatar.isNullOrEmpty()) {
                MediaUtils.selectMedia(
                    mFragment,
                    false,
                    1,
                    isCamera = true,
                    cropImage = true
                ) { uris ->
                    uris[0].path?.let { filePath ->
                        logInfo("============filePath::$filePath")
                        // Only the URI's path is kept, and a URI without a path is ignored; on
                        // rebind, the stored path goes through the local-file branch above.
                        itemData.avatar = filePath
                        notifyItemChanged(position)
                    }
                }
            }


        }
        itemView.findViewById<ImageView>(R.id.iv_delete_head).clickWithInterval {
            // Setting the avatar to null returns the row to the add-icon state when it is rebound.
            itemData.avatar = null
            notifyItemChanged(position)
        }
        itemView.findViewById<ImageView>(R.id.iv_delete_item).clickWithInterval {
            // The bean is removed by object, and the whole list is refreshed because every later
            // row's number label shifts down by one.
            getItems()?.remove(itemData)
            notifyDataSetChanged()
        }
    }

    override fun onEmptyViewBound(emptyView: View) {
        // This text is shown when there are no lecturers.
        emptyView.findViewById<TextView>(R.id.tv_empty_content).text = "暂无讲师信息"
    }
}
