/*
 * Wraps a list of comment items and parcels it as a count followed by each item's own parcel form.
 */
package com.sollanix.application.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 描述：评论整体的实体类
 */
data class CommentListResultBean(
    val items: List<CommentItem>,
):Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // The count tells the reader exactly how many items follow; an empty list writes only
            // 0.
            writeInt(items.size)
            items.forEach { it.writeToParcel(out, flags) }
        }
    }

    companion object CREATOR : Parcelable.Creator<CommentListResultBean> {
        override fun createFromParcel(parcel: Parcel): CommentListResultBean = parcel.run {
            val size = readInt()
            val item = mutableListOf<CommentItem>()
            // Items are read in the order they were written, each through CommentItem's parcel
            // constructor.
            for (_i in 0 until size) {
                item.add(CommentItem.CREATOR.createFromParcel(parcel))
            }
            CommentListResultBean(item)
        }

        override fun newArray(size: Int): Array<CommentListResultBean?> = arrayOfNulls(size)
    }
}
