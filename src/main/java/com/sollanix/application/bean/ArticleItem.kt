/*
 * Holds one article and makes it Parcelable, so it can be written to and rebuilt from an Android
 * Parcel. writeToParcel writes every field in a fixed order, and Creator.createFromParcel reads
 * them back in exactly that order. The nested TopicBean, Author and OrgRankBean objects write and
 * read themselves partway through the same stream. Adding, removing or reordering a field means
 * changing both methods the same way.
 */
package com.sollanix.application.bean

import android.os.Parcel
import android.os.Parcelable

data class ArticleItem(
    val articleCreatorType: Int,
    val commentCount: Int,
    val content: String,
    val coverImage: String?,
    val creationTime: String?,
    val lastModificationTime: String?,
    val publishTime: String?,
    val creatorId: String?,
    val id: String,
    val publishStatus: Int,
    var thumbsUpCount: Int,
    val title: String?,
    val topics: List<TopicBean>?,
    val plainContent: String?,
    val author: Author,

    val organization: OrgRankBean,
    var isThumbsUp: Boolean,
    var isAttention: Boolean,
    var sourceType: Int = -1
) : Parcelable {
    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A Parcel stores no field names, so each write here must match the read at the same position
     * in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(articleCreatorType)
        out.writeInt(commentCount)
        out.writeString(content)
        out.writeString(coverImage)
        out.writeString(creationTime)
        out.writeString(lastModificationTime)
        out.writeString(publishTime)
        out.writeString(creatorId)
        out.writeString(id)
        out.writeInt(publishStatus)
        out.writeInt(thumbsUpCount)
        out.writeString(title)
        // A 0/1 flag keeps null apart from an empty list. Two topics write 1, 2, topic, topic; an
        // empty list writes 1, 0 and comes back empty, not null.
        if (topics == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(topics.size)
            topics.forEach {
                it.writeToParcel(out, flags)
            }
        }
        out.writeString(plainContent)
        author.writeToParcel(out, flags)
        organization.writeToParcel(out, flags)
        // Booleans are stored as ints, and any nonzero value reads back as true.
        out.writeInt(if (isThumbsUp) 1 else 0)
        out.writeInt(if (isAttention) 1 else 0)
        out.writeInt(sourceType)
    }

    class Creator : Parcelable.Creator<ArticleItem> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // Arguments are read in constructor order, which matches the write order; content and
            // id are asserted non-null.
            ArticleItem(
                readInt(),
                readInt(),
                readString()!!,
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString()!!,
                readInt(),
                readInt(),
                readString(),
                if (readInt() == 0) null else mutableListOf<TopicBean>().apply {
                    // The count is read only after the flag was 1.
                    val topicSize = readInt()
                    for (i in 0 until topicSize) {
                        // this@with is the parcel, because plain this inside apply is the list.
                        add(TopicBean.CREATOR.createFromParcel(this@with))
                    }
                },
                readString(),
                Author.CREATOR.createFromParcel(this),

                OrgRankBean.CREATOR.createFromParcel(this),
                readInt() != 0,
                readInt() != 0,
                readInt()
            )
        }

        override fun newArray(size: Int): Array<out ArticleItem?> {
            return arrayOfNulls<ArticleItem?>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArticleItem> = Creator()
    }
}
