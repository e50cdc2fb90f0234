/*
 * Holds one question record with its answers, author, companies and images, and moves it between
 * Android components as a Parcel. writeToParcel writes every field in declaration order, and the
 * private constructor reads them back in that same order, so the two must change together.
 * Nullable nested objects, lists, the optional Boolean and the optional Int each get a leading 0/1
 * flag, and booleans travel as 0/1 ints. The companion CREATOR hands incoming parcels to the
 * private constructor.
 */
package com.sollanix.application.bean

import android.os.Parcel
import android.os.Parcelable

data class QuestionItem(
    val answers: List<Answer>?,
    val answerCount: Int,
    val author: Author?,
    val concurrencyStamp: String,
    val content: String?,
    val creationTime: String,
    val creatorId: String,
    val deleterId: String?,
    val deletionTime: String?,
    val disabledReason: String?,
    val disabledTime: String?,
    val disabledType: Int,
    val companies: List<Enterprise>?,
    val id: String,
    val images: String?,
    val imageInfos: List<MediaBean>?,
    val isDeleted: Boolean,
    val isDisabled: Boolean,
    val lastModificationTime: String?,
    val lastModifierId: String?,
    val hasAcceptedAnswer: Boolean? = false,
    var thumbsUpCount: Int,
    val tenantId: String?,
    val title:String,
    var isThumbsUp: Boolean,
    var isAttention: Boolean,
    val sortValue : Int? = null
): Parcelable{
    // Nullable values are preceded by a 0/1 presence flag; lists then carry their size.
    private constructor(source: Parcel) : this(
        if (source.readInt() == 0) null else List(source.readInt()) { Answer.CREATOR.createFromParcel(source) },
        source.readInt(),
        if (source.readInt() == 0) null else Author.CREATOR.createFromParcel(source),
        source.readString()!!,
        source.readString(),
        source.readString()!!,
        source.readString()!!,
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readInt(),
        if (source.readInt() == 0) null else List(source.readInt()) { Enterprise.CREATOR.createFromParcel(source) },
        source.readString()!!,
        source.readString(),
        if (source.readInt() == 0) null else List(source.readInt()) { MediaBean.CREATOR.createFromParcel(source) },
        source.readInt() != 0,
        source.readInt() != 0,
        source.readString(),
        source.readString(),
        if (source.readInt() == 0) null else source.readInt() != 0,
        source.readInt(),
        source.readString(),
        source.readString()!!,
        source.readInt() != 0,
        source.readInt() != 0,
        if (source.readInt() != 0) source.readInt() else null
    )

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each write pairs with the read at the same position in the private constructor. Adding,
     * dropping or reordering a write on only one side shifts every later read onto the wrong
     * value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (answers == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The size goes before the elements so the reader knows how many Answer objects to
            // rebuild. For example, two answers write 1, then 2, then both answers.
            writeInt(answers.size)
            for (answer in answers) {
                answer.writeToParcel(this, flags)
            }
        }
        writeInt(answerCount)
        if (author == null) {
            writeInt(0)
        } else {
            writeInt(1)
            author.writeToParcel(this, flags)
        }
        // The non-null strings are read back with !!, while the nullable ones rely on writeString
        // and readString carrying null themselves, so no string needs a flag.
        writeString(concurrencyStamp)
        writeString(content)
        writeString(creationTime)
        writeString(creatorId)
        writeString(deleterId)
        writeString(deletionTime)
        writeString(disabledReason)
        writeString(disabledTime)
        writeInt(disabledType)
        if (companies == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(companies.size)
            for (enterprise in companies) {
                enterprise.writeToParcel(this, flags)
            }
        }
        writeString(id)
        writeString(images)
        if (imageInfos == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(imageInfos.size)
            for (bean in imageInfos) {
                bean.writeToParcel(this, flags)
            }
        }
        writeInt((if (isDeleted) 1 else 0))
        writeInt((if (isDisabled) 1 else 0))
        writeString(lastModificationTime)
        writeString(lastModifierId)
        // The optional Boolean takes two ints when present and one when absent: false writes 1
        // then 0, and null writes only 0.
        if (hasAcceptedAnswer == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (hasAcceptedAnswer) 1 else 0)
        }
        writeInt(thumbsUpCount)
        writeString(tenantId)
        writeString(title)
        writeInt((if (isThumbsUp) 1 else 0))
        writeInt((if (isAttention) 1 else 0))
        // sortValue uses the same scheme, so 5 writes 1 then 5.
        if (sortValue == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(sortValue)
        }
    }

    class Creator : Parcelable.Creator<QuestionItem> {
        override fun createFromParcel(source: Parcel): QuestionItem = QuestionItem(source)
        override fun newArray(size: Int): Array<QuestionItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuestionItem> = Creator()
    }
}
