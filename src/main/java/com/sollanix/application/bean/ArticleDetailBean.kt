/*
 * Holds one article's detail data and makes it Parcelable by hand. writeToParcel writes every
 * field in a fixed order, and Creator.createFromParcel reads them back in the same order, so the
 * two methods must always change together. The nested beans (comments, each topic, author,
 * organization) are written inline by their own writeToParcel and rebuilt through their CREATOR.
 * The nullable Boolean and the nullable organization are each preceded by a presence flag.
 */
package com.sollanix.application.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 帖子详情的实体
 */

data class ArticleDetailBean(val articleCreatorType: Int, val clickCount: Int, val commentCount: Int,
                            val comments: CommentListResultBean, val content: String, val plainContent: String?,
                            val coverImage: String, val creationTime: String, val publishTime: String?,
                            val creatorId: String, val id: String, var isAttention: Boolean,
                            var isThumbsUp: Boolean, val isDisabled: Boolean?, val publishStatus: Int,
                            var thumbsUpCount: Int, val title: String,
                            val topics: List<TopicBean>, val author: Author, val isCollection : Boolean, val organization: OrgRankBean?,
                            val ipAddress:String,val ipRegion: String?):Parcelable{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArticleDetailBean> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any change in order or type here must be mirrored in createFromParcel, because a mismatch
     * shifts every later read.
     */
    override fun writeToParcel(out: Parcel,flags: Int) {
        out.writeInt(articleCreatorType)
        out.writeInt(clickCount)
        out.writeInt(commentCount)
        // Written inline with no class name, so the reader must call CommentListResultBean.CREATOR
        // directly at this same position.
        comments.writeToParcel(out, flags)
        out.writeString(content)
        out.writeString(plainContent)
        out.writeString(coverImage)
        out.writeString(creationTime)
        out.writeString(publishTime)
        out.writeString(creatorId)
        out.writeString(id)
        out.writeInt(if (isAttention) 1 else 0)
        out.writeInt(if (isThumbsUp) 1 else 0)
        // The nullable Boolean is encoded as a flag followed by an optional value: null writes 0,
        // true writes 1 then 1, and false writes 1 then 0.
        if (isDisabled == null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeInt(if (isDisabled) 1 else 0)
        }
        out.writeInt(publishStatus)
        out.writeInt(thumbsUpCount)
        out.writeString(title)
        // The count comes first so the reader knows how many TopicBean records follow; for
        // example, two topics write 2 and then two records.
        out.writeInt(topics.size)
        for (b:TopicBean in topics){
            b.writeToParcel(out, flags)
        }
        author.writeToParcel(out, flags)
        out.writeInt(if (isCollection) 1 else 0)
        // organization uses the same scheme: 0 alone for null, otherwise 1 followed by its own
        // fields.
        if (organization == null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            organization.writeToParcel(out, flags)
        }
        out.writeString(ipAddress)
        out.writeString(ipRegion)
    }

    class Creator : Parcelable.Creator<ArticleDetailBean>{
        override fun createFromParcel(parcel: Parcel): ArticleDetailBean {
            val articleCreatorType = parcel.readInt()
            val clickCount = parcel.readInt()
            val commentCount = parcel.readInt()
            val com = CommentListResultBean.CREATOR.createFromParcel(parcel)
            // Non-null String fields use !!, so a null read at any of these positions throws
            // NullPointerException and aborts creation.
            val content = parcel.readString()!!
            val plainContent = parcel.readString()
            val coverImage = parcel.readString()!!
            val creationTime = parcel.readString()!!
            val publishTime = parcel.readString()
            val creatorId = parcel.readString()!!
            val id = parcel.readString()!!
            // Booleans travel as ints, and any nonzero value reads as true.
            val isAttention = parcel.readInt() != 0
            val isThumbsUp = parcel.readInt() != 0
            // The value int is read only when the flag is nonzero, mirroring the writer, so a null
            // costs one int instead of two.
            val isDisabled = if (parcel.readInt() == 0){
                null
            }else{
                parcel.readInt() != 0
            }
            val publishStatus = parcel.readInt()
            val thumbsUpCount = parcel.readInt()
            val title = parcel.readString()!!
            val topicCount = parcel.readInt()
            // Capacity is preset to the count read just before, and the loop then consumes exactly
            // that many topic records.
            val topics = ArrayList<TopicBean>(topicCount)
            for (i in 0 until topicCount){
                topics.add(TopicBean.CREATOR.createFromParcel(parcel))
            }
            val author = Author.CREATOR.createFromParcel(parcel)
            val isCollection = parcel.readInt() != 0
            val organization = if (parcel.readInt() != 0){
                OrgRankBean.CREATOR.createFromParcel(parcel)
            }else{
                null
            }
            val ipAddress = parcel.readString()!!
            val ipRegion = parcel.readString()
            return ArticleDetailBean(articleCreatorType, clickCount, commentCount,
                com, content, plainContent, coverImage,
                creationTime, publishTime, creatorId, id,
                isAttention, isThumbsUp, isDisabled,
                publishStatus, thumbsUpCount, title,
                topics,author,isCollection,organization,
                ipAddress,ipRegion)
        }

        /**
         * Returns an array of the requested size filled with nulls, as Parcelable.Creator
         * requires.
         */
        override fun newArray(size: Int): Array<ArticleDetailBean?> {
            return arrayOfNulls(size)
        }
    }


}
