/*
 * Carries one answer from a question-and-answer detail as a Parcelable so it can be passed between
 * Android components. The Parcel constructor reads every field in exactly the order writeToParcel
 * writes them. The nested Author, MediaBean and QuestionItem objects are written inline by their
 * own writeToParcel and read back through their CREATORs. The nullable image list and question are
 * each preceded by an int presence flag.
 */
package com.sollanix.application.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 问答详情--回答
 */
data class Answer(
    val author: Author,
    val commentCount: Int,
    val concurrencyStamp: String,
    val content: String,
    val creationTime: String,
    val creatorId: String,
    val deleterId: String?,
    val deletionTime: String?,
    val disabledReason: String?,
    val disabledTime: String?,
    val disabledType: Int,
    val id: String,
    val images: String?,
    val imageInfos:List<MediaBean>?,
    val isAccepted: Boolean,
    val isAnonymous: Boolean,
    val isDeleted: Boolean,
    val isDisabled: Boolean,
    val lastModificationTime: String?,
    val lastModifierId: String?,
    val question: QuestionItem?,
    val questionId: String,
    val thumbsUpCount: Int,
    val tenantId: String?,
    var isThumbsUp: Boolean
) : Parcelable {
    /**
     * Reads must mirror writeToParcel field for field, since a Parcel has no keys and one moved
     * read shifts every later value. Fields read with !! throw NullPointerException if a null
     * string was written there.
     */
    constructor(parcel: Parcel) : this(
        Author.CREATOR.createFromParcel(parcel)!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let {
            // The flag was nonzero, so the next int is the item count. For example, two images
            // arrive as 1, 2, item, item and are read back as a list of 2.
            ArrayList<MediaBean>().apply {
                repeat(parcel.readInt()) {
                    add(MediaBean.CREATOR.createFromParcel(parcel)!!)
                }
            }
        },
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { QuestionItem.CREATOR.createFromParcel(parcel) },
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        author.writeToParcel(parcel, flags)
        parcel.writeInt(commentCount)
        parcel.writeString(concurrencyStamp)
        parcel.writeString(content)
        parcel.writeString(creationTime)
        parcel.writeString(creatorId)
        parcel.writeString(deleterId)
        parcel.writeString(deletionTime)
        parcel.writeString(disabledReason)
        parcel.writeString(disabledTime)
        parcel.writeInt(disabledType)
        parcel.writeString(id)
        parcel.writeString(images)
        // The flag comes before the size so that null and empty stay distinct: null writes just 0,
        // while an empty list writes 1 then 0 and is read back as an empty list.
        imageInfos?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { item->
                item.writeToParcel(parcel,flags)
            }
        } ?: let {
            // A single 0 tells the reader to skip the count and yield null.
            parcel.writeInt(0)
        }

        // Booleans travel as ints 1 or 0 and are read back with != 0.
        parcel.writeInt(if (isAccepted) 1 else 0)
        parcel.writeInt(if (isAnonymous) 1 else 0)
        parcel.writeInt(if (isDeleted) 1 else 0)
        parcel.writeInt(if (isDisabled) 1 else 0)
        parcel.writeString(lastModificationTime)
        parcel.writeString(lastModifierId)
        // The question is flagged the same way, and the reader calls QuestionItem.CREATOR only
        // after reading 1.
        question?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel,flags)
        } ?: let {
            parcel.writeInt(0)
        }

        parcel.writeString(questionId)
        parcel.writeInt(thumbsUpCount)
        parcel.writeString(tenantId)
        // This is the last value written, matching the final read in the constructor.
        parcel.writeInt(if (isThumbsUp) 1 else 0)
    }

    /**
     * Returns 0 because no nested value is declared to hold file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android unparcels by looking up the static CREATOR field, which this companion named CREATOR
     * supplies.
     */
    companion object CREATOR : Parcelable.Creator<Answer> {
        override fun createFromParcel(parcel: Parcel): Answer {
            return Answer(parcel)
        }

        override fun newArray(size: Int): Array<Answer?> {
            return arrayOfNulls(size)
        }
    }
}
