/*
 * Carries a question record with its answers, author, moderation state and like and follow flags,
 * and lets Android pass it between components as a Parcelable. writeToParcel flattens the fields
 * in a fixed order, and Creator.createFromParcel reads them back in exactly that order to rebuild
 * the object. Each nullable nested object is preceded by an int flag so the reader knows whether
 * its data follows. Answer and Author records sit inline in the same parcel, so their own write
 * and read must stay symmetric too.
 */
package com.sollanix.application.bean

import android.os.Parcel
import android.os.Parcelable

data class QuestionMsgItem(
    val answers: List<Answer>?,
    val answerCount: Int,
    val author: Author?,
    val concurrencyStamp: String,
    val content: String,
    val creationTime: String,
    val creatorId: String,
    val deleterId: String?,
    val deletionTime: String?,
    val disabledReason: String?,
    val disabledTime: String?,
    val disabledType: Int,
    val companies: String,
    val id: String,
    val images: String?,
    val isDeleted: Boolean,
    val isDisabled: Boolean,
    val lastModificationTime: String?,
    val lastModifierId: String?,
    var thumbsUpCount: Int,
    val tenantId: String?,
    val title: String,
    var isThumbsUp: Boolean,
    var isAttention: Boolean
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuestionMsgItem> = Creator()
    }

    class Creator : Parcelable.Creator<QuestionMsgItem> {
        override fun newArray(size: Int): Array<QuestionMsgItem?> {
            return arrayOfNulls(size)
        }

        /**
         * Reads values in the same sequence writeToParcel wrote them, so any change to the order
         * or types on one side must be mirrored on the other, or later fields get read from the
         * wrong positions.
         */
        override fun createFromParcel(parcel: Parcel): QuestionMsgItem {
            // A leading 0 marks a null list, otherwise the size and the items follow
            val answers = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<Answer>(size)
                repeat(size) {
                    list.add(Answer.CREATOR.createFromParcel(parcel))
                }
                list
            }
            // Non-null String fields use !! so a missing value fails here instead of producing an
            // invalid object, and each boolean is rebuilt from the 1 or 0 int written for it.
            return QuestionMsgItem(
                answers,
                parcel.readInt()!!,
                if (parcel.readInt() != 0) Author.CREATOR.createFromParcel(parcel) else null,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }
    }

    /**
     * Writes a flag and then the data for each nullable object: two answers produce 1, 2 and the
     * two Answer records, while a null list produces only 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (answers == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(answers.size)
            for (answer in answers) {
                answer.writeToParcel(out, flags)
            }
        }
        out.writeInt(answerCount)
        // The same presence flag as the answers list, which createFromParcel checks before calling
        // Author.CREATOR.
        if (author == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            author.writeToParcel(out, flags)
        }
        out.writeString(concurrencyStamp)
        out.writeString(content)
        out.writeString(creationTime)
        out.writeString(creatorId)
        out.writeString(deleterId)
        out.writeString(deletionTime)
        out.writeString(disabledReason)
        out.writeString(disabledTime)
        out.writeInt(disabledType)
        out.writeString(companies)
        out.writeString(id)
        out.writeString(images)
        out.writeInt(if (isDeleted) 1 else 0)
        out.writeInt(if (isDisabled) 1 else 0)
        out.writeString(lastModificationTime)
        out.writeString(lastModifierId)
        out.writeInt(thumbsUpCount)
        out.writeString(tenantId)
        out.writeString(title)
        out.writeInt(if (isThumbsUp) 1 else 0)
        out.writeInt(if (isAttention) 1 else 0)
    }

    /**
     * Returning 0 declares that the written contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

}
