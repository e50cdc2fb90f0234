/*
 * Holds one comment with its author, optional nested replies and thumbs-up state, and turns it
 * into an Android Parcel and back. writeToParcel writes the fields in a fixed order and the Parcel
 * constructor reads them in that same order, so both must change together. Each nullable object,
 * list or flag is preceded by an int, 0 for null and 1 for present.
 */
package com.sollanix.application.bean

import android.os.Parcel
import android.os.Parcelable

data class CommentItem(
    val author: Author?,
    val concurrencyStamp: String,
    val creationTime: String,
    val creatorId: String,
    val entityId: String,
    val entityType: String,
    val id: String,
    val replies: List<CommentItem>?,
    val replyByAuthor: Author?,
    val text: String,
    val repliedCommentId: String?,
    var isThumbsUp: Boolean? = false,
    var thumbsUpCount: Int = 0,
    val ipAddress: String,
    val ipRegion: String?
):Parcelable {
    /**
     * Reading a field out of turn shifts every later read, since a Parcel holds no field names.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let {
            // On 1, Author.CREATOR must consume exactly what author.writeToParcel wrote, or the
            // following strings are read from the wrong place.
            if (it == 0) null else Author.CREATOR.createFromParcel(parcel)
        },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt().let {
            if (it == 0) null
            else {
                // The count follows the flag, and each reply is rebuilt by this same constructor,
                // so replies nested at any depth are restored.
                val listSize = parcel.readInt()
                val list = mutableListOf<CommentItem>()
                for (i in 0 until listSize) {
                    list.add(CommentItem(parcel))
                }
                list
            }
        },
        parcel.readInt().let {
            if (it == 0) null else Author.CREATOR.createFromParcel(parcel)
        },
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 }, // isThumbsUp
        parcel.readInt(), // thumbsUpCount
        parcel.readString()!!,
        parcel.readString()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            if (author == null) {
                writeInt(0)
            } else {
                writeInt(1)
                author.writeToParcel(out,flags)
            }
            writeString(concurrencyStamp)
            writeString(creationTime)
            writeString(creatorId)
            writeString(entityId)
            writeString(entityType)
            writeString(id)
            // replies
            if (replies == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Writing the size first tells the reader how many nested reads to make; an empty
                // list writes 1 then 0.
                writeInt(replies.size)
                for (reply in replies) {
                    reply.writeToParcel(out,flags)
                }
            }
            // replyByAuthor
            if (replyByAuthor == null) {
                writeInt(0)
            } else {
                writeInt(1)
                replyByAuthor.writeToParcel(out,flags)
            }
            writeString(text)
            writeString(repliedCommentId)
            // isThumbsUp
            if (isThumbsUp == null) {
                writeInt(0)
            } else {
                // A null isThumbsUp is a single 0, true becomes 1,1 and false becomes 1,0.
                writeInt(1)
                writeInt(if (isThumbsUp == true) 1 else 0)
            }
            writeInt(thumbsUpCount)
            writeString(ipAddress)
            writeString(ipRegion)
        }
    }

    companion object CREATOR : Parcelable.Creator<CommentItem> {
        override fun createFromParcel(parcel: Parcel): CommentItem {
            return CommentItem(parcel)
        }

        override fun newArray(size: Int): Array<CommentItem?> {
            return arrayOfNulls(size)
        }
    }
}
