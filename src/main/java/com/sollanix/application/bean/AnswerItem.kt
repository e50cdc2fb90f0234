/*
 * Holds one answer record and flattens it into an Android Parcel so it can be passed between
 * components. writeToParcel writes every field in declaration order. The nested Creator reads them
 * back in exactly that order, so the two must always change together or every later field is
 * misread. The nullable author, imageInfos and isSelf are each preceded by a 0/1 presence int, and
 * booleans are stored as ints. The CREATOR field in the companion is the static entry point
 * Android looks up when unparceling.
 */
package com.sollanix.application.bean

import android.os.Parcel
import android.os.Parcelable

data class AnswerItem(
    var author: Author?,
    val commentCount: Int,
    val concurrencyStamp: String,
    val content: String?,
    val creationTime: String,
    val creatorId: String,
    val deleterId: String?,
    val deletionTime: String?,
    val disabledReason: String?,
    val disabledTime: String?,
    val disabledType: Int,
    val id: String,
    val images: String?,
    val imageInfos: List<MediaBean>?,
    val isAccepted: Boolean,
    val isAnonymous: Boolean,
    val isDeleted: Boolean,
    val isDisabled: Boolean,
    val lastModificationTime: String?,
    val lastModifierId: String?,
    val questionId: String,
    var thumbsUpCount: Int,
    val tenantId: String?,
    val isAttention:Boolean,
    val isCollection:Boolean,
    val isThumbsUp:Boolean,
    var clickCount: Int,
    var isSelf:Boolean?=false
) : Parcelable {
    /**
     * Each field is written as an int or a string, in sequence. Creator.createFromParcel reads
     * them in the same sequence, so adding, removing or reordering a write here without the
     * matching read shifts every field after it.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // A leading 0 marks a missing author, and a 1 means the author's own parcel data follows
        // inline.
        if (author == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            author!!.writeToParcel(out, flags)
        }
        out.writeInt(commentCount)
        out.writeString(concurrencyStamp)
        out.writeString(content)
        out.writeString(creationTime)
        out.writeString(creatorId)
        out.writeString(deleterId)
        out.writeString(deletionTime)
        out.writeString(disabledReason)
        out.writeString(disabledTime)
        out.writeInt(disabledType)
        out.writeString(id)
        out.writeString(images)
        // The list is written as a presence flag, then a count, then each item. For example, two
        // images give 1, 2, item, item, while an empty list gives 1, 0 and reads back as an empty
        // list rather than null.
        if (imageInfos == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(imageInfos.size)
            for (mediaBean in imageInfos) {
                mediaBean.writeToParcel(out, flags)
            }
        }
        out.writeInt(if (isAccepted) 1 else 0)
        out.writeInt(if (isAnonymous) 1 else 0)
        out.writeInt(if (isDeleted) 1 else 0)
        out.writeInt(if (isDisabled) 1 else 0)
        out.writeString(lastModificationTime)
        out.writeString(lastModifierId)
        out.writeString(questionId)
        out.writeInt(thumbsUpCount)
        out.writeString(tenantId)
        out.writeInt(if (isAttention) 1 else 0)
        out.writeInt(if (isCollection) 1 else 0)
        out.writeInt(if (isThumbsUp) 1 else 0)
        out.writeInt(clickCount)
        // isSelf takes two ints so that null, true and false all survive the round trip: null
        // writes 0, true writes 1 then 1, and false writes 1 then 0.
        if (isSelf == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isSelf!!) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AnswerItem> {
        override fun createFromParcel(parcel: Parcel): AnswerItem {
            // Kotlin evaluates named arguments in source order, which keeps these reads aligned
            // with the writes. Each !! read fails if a null arrives for a non-null field.
            return AnswerItem(
                author = if (parcel.readInt() == 0) null
                else Author.CREATOR.createFromParcel(parcel),
                commentCount = parcel.readInt(),
                concurrencyStamp = parcel.readString()!!,
                content = parcel.readString(),
                creationTime = parcel.readString()!!,
                creatorId = parcel.readString()!!,
                deleterId = parcel.readString(),
                deletionTime = parcel.readString(),
                disabledReason = parcel.readString(),
                disabledTime = parcel.readString(),
                disabledType = parcel.readInt(),
                id = parcel.readString()!!,
                images = parcel.readString(),
                imageInfos = if (parcel.readInt() == 0) null
                else {
                    val list = ArrayList<MediaBean>()
                    // The count is read after the presence flag and drives exactly that many item
                    // reads.
                    val size = parcel.readInt()
                    repeat(size) {
                        list.add(MediaBean.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                isAccepted = parcel.readInt() != 0,
                isAnonymous = parcel.readInt() != 0,
                isDeleted = parcel.readInt() != 0,
                isDisabled = parcel.readInt() != 0,
                lastModificationTime = parcel.readString(),
                lastModifierId = parcel.readString(),
                questionId = parcel.readString()!!,
                thumbsUpCount = parcel.readInt(),
                tenantId = parcel.readString(),
                isAttention = parcel.readInt() != 0,
                isCollection = parcel.readInt() != 0,
                isThumbsUp = parcel.readInt() != 0,
                clickCount = parcel.readInt(), isSelf = if (parcel.readInt() == 0) null
                else parcel.readInt() != 0,
            )

        }

        override fun newArray(size: Int): Array<AnswerItem?> = arrayOfNulls(size)
    }

    companion object {
        //反序列化
        @JvmField
        val CREATOR: Parcelable.Creator<AnswerItem> = Creator()
    }
}
