/*
 * Holds one answer record and lets Android pass it between components inside a Parcel.
 * writeToParcel writes each field in constructor order, and createFromParcel reads them back in
 * that same order, so the two must always change together. Each nullable object, list or number is
 * preceded by a 0/1 flag, and nested Author, MediaBean and QuestionItem values are written and
 * read by their own parcel methods.
 */
package com.sollanix.application.bean

import android.os.Parcel
import android.os.Parcelable

data class AnswerBean(
//0."author":"回答对象",
    val author: Author?,
//1."content":"回答内容",
    val content: String?,
//2."creationTime":"创建时间",
    val creationTime: String?,
//3."id":"回答主键",
    val id: String,
//4."images":"图片",
    val images: String?,
//5."imageInfos":"图片结果",
    val imageInfos: MutableList<MediaBean>?,
//6."isAccepted":"是否接受最优回答",
    val isAccepted: Boolean,
//7."isAnonymous":"是否匿名",
    val isAnonymous: Boolean,
//8."question":"问题对象",
    val question: QuestionItem?,
//9."thumbsUpCount":"点赞数量",
    var thumbsUpCount: Int,
//10."isThumbsUp":"是否点赞",
    var isThumbsUp: Boolean,
//11."isAttention":"是否关注",
    var isAttention: Boolean,

    var isSelf: Boolean = false,

    val sortValue: Int? = null,
    var commentCount:Int? = null,

    ) : Parcelable {
    companion object CREATOR : Parcelable.Creator<AnswerBean> {
        override fun createFromParcel(parcel: Parcel): AnswerBean {
            // Arguments are positional, so each read here has to line up with the matching write
            // in writeToParcel, flags included.
            return AnswerBean(
                if (parcel.readInt() == 0) null else Author.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else ArrayList<MediaBean>().apply {
                    // The count written after the list flag says how many MediaBean entries
                    // follow; a count of 0 still yields an empty, non-null list.
                    repeat(parcel.readInt()) {
                        add(MediaBean.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else QuestionItem.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<AnswerBean?> {
            return arrayOfNulls(size)
        }
    }



    /**
     * Returning 0 declares that the written contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A flag of 0 means no author data follows; 1 means the author's fields are written inline
        // right after it.
        if (author == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            author.writeToParcel(parcel, flags)
        }
        parcel.writeString(content)
        parcel.writeString(creationTime)
        parcel.writeString(id)
        parcel.writeString(images)
        if (imageInfos == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(imageInfos.size)
            imageInfos.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(if (isAccepted) 1 else 0)
        parcel.writeInt(if (isAnonymous) 1 else 0)
        if (question == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            question.writeToParcel(parcel, flags)
        }
        // thumbsUpCount is a non-null Int, so it needs no flag.
        parcel.writeInt(thumbsUpCount)
        parcel.writeInt(if (isThumbsUp) 1 else 0)
        parcel.writeInt(if (isAttention) 1 else 0)
        parcel.writeInt(if (isSelf) 1 else 0)
        // For example, a sortValue of 7 writes 1 and then 7, while null writes only 0.
        if (sortValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sortValue)
        }

        if (commentCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // commentCount is a var, so the null check above gives no smart cast, and the
            // assertion supplies the Int.
            parcel.writeInt(commentCount!!)
        }
    }
}
