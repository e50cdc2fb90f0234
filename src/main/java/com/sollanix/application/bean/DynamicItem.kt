/*
 * Holds one record with author, counts, media, topics and moderation fields, and sends it through
 * Android Parcels. writeToParcel writes every field in a fixed order, and CREATOR.createFromParcel
 * reads them back in that same order. Nested Author, MediaBean and TopicBean values are written
 * inline through their own writeToParcel and rebuilt through their CREATOR objects.
 * studysiteCircle instead goes through writeParcelable and readParcelable.
 */
package com.sollanix.application.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * The var fields (author, counts, isThumbsUp, isAttention) can be changed in place, and they still
 * count in the data class's equals and hashCode.
 */
data class DynamicItem(
    val address: String?,
    var author: Author,
    var commentCount: Int,
    val content: String?,
    val creationTime: String,
    val creatorId: String,
    val disabledReason: String?,
    val disabledTime: String?,
    val disabledType: Int?,
    val id: String,
    val images: String?,
    val imageInfos: List<MediaBean>?,
    val isDisabled: Boolean,
    val lastModificationTime: String?,
    val lastModifierId: String?,
    val latitude: String,
    val longitude: String,
    var thumbsUpCount: Int,
    val topics: List<TopicBean>,
    var isThumbsUp: Boolean,
    var isAttention: Boolean,
    val studysiteCircle: OrgCircleBean?,
    val link: String?,
    val linkJson: String?

) : Parcelable
{
    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<DynamicItem> = object : Parcelable.Creator<DynamicItem> {
            override fun createFromParcel(parcel: Parcel): DynamicItem {
                // Arguments must follow writeToParcel's order exactly, because a single misplaced
                // read shifts every later field. The !! reads are for the non-null String fields,
                // which always write a value.
                return DynamicItem(
                    parcel.readString(),
                    Author.CREATOR.createFromParcel(parcel),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    if(parcel.readInt()==0){
                        // A leading 0 marks a null disabledType. Otherwise the next int is the
                        // value, so 3 arrives as 1 then 3.
                        null
                    }else {
                        parcel.readInt()
                    },
                    parcel.readString()!!,
                    parcel.readString(),
                    if(parcel.readInt()==0){
                        null
                    }else {
                        // The count follows the presence flag. For example, two images arrive as
                        // 1, 2, then two MediaBean bodies.
                        val count = parcel.readInt()
                        ArrayList<MediaBean>(count).apply {
                            repeat(count) {
                                this.add(MediaBean.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    parcel.readInt()!=0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt().let { count ->
                        ArrayList<TopicBean>(count).apply {
                            // topics has no presence flag, so an empty list arrives as count 0 and
                            // is rebuilt as an empty list.
                            repeat(count) {
                                this.add(TopicBean.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    parcel.readInt()!=0,
                    parcel.readInt()!=0,
                    parcel.readParcelable(DynamicItem::class.java.classLoader),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<DynamicItem?> {
                // Array slots start null, as the Parcelable contract expects.
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents(): Int {
        // No file descriptors are written, so no content flags are reported.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        // Author is written with no null marker, so the reader calls Author.CREATOR directly, and
        // the two sides must stay in step.
        author.writeToParcel(parcel, flags)
        parcel.writeInt(commentCount)
        parcel.writeString(content)
        parcel.writeString(creationTime)
        parcel.writeString(creatorId)
        parcel.writeString(disabledReason)
        parcel.writeString(disabledTime)
        // A presence flag is needed because writeInt cannot carry null.
        if(disabledType == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(disabledType)
        }
        parcel.writeString(id)
        parcel.writeString(images)
        // A null list writes only 0, while an empty list writes 1 then 0, so the reader can tell
        // them apart.
        if(imageInfos == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(imageInfos.size)
            repeat(imageInfos.size) {
                imageInfos[it].writeToParcel(parcel, flags)
            }
        }

        // Booleans go out as 1 or 0 and are read back by comparing with 0.
        parcel.writeInt(if(isDisabled)1 else 0)
        parcel.writeString(lastModificationTime)
        parcel.writeString(lastModifierId)
        parcel.writeString(latitude)
        parcel.writeString(longitude)
        parcel.writeInt(thumbsUpCount)
        // The size is written first so the reader knows how many TopicBean bodies follow.
        parcel.writeInt(topics.size)
        repeat(topics.size) {
            topics[it].writeToParcel(parcel, flags)
        }
        parcel.writeInt(if(isThumbsUp) 1 else 0)
        parcel.writeInt(if(isAttention) 1 else 0)
        // writeParcelable also records the class and handles null, so the reader needs
        // readParcelable with a class loader.
        parcel.writeParcelable(studysiteCircle, flags)
        parcel.writeString(link)
        parcel.writeString(linkJson)
    }
}
