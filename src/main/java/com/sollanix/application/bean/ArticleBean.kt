/*
 * Holds the fields shown for one article and lets it be passed between Android components as a
 * Parcelable. writeToParcel flattens the fields in a fixed order, and the nested Creator, exposed
 * through CREATOR, reads them back in that same order.
 */
package com.sollanix.application.bean

import android.os.Parcel
import android.os.Parcelable

data class ArticleBean(

    var headPath: String = "",

    var name: String = "",

    var company: String = "",

    var topic: String = "",

    var isFollow: Boolean = false,

    var isIdentity: Boolean = false,

    var likeNum: Int = 0,

    var recommendNum: Int = 0,

    var shareNum: Int = 0,

    var title: String = "",

    var content: String = "",

    var thumbail: String = "",

    var thumbailType: Int = 1,

    var time: String = ""

): Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(headPath)
        parcel.writeString(name)
        parcel.writeString(company)
        parcel.writeString(topic)
        // Booleans go out as 1 or 0 ints, and createFromParcel turns any nonzero int back into
        // true.
        parcel.writeInt(if (isFollow) 1 else 0)
        parcel.writeInt(if (isIdentity) 1 else 0)
        parcel.writeInt(likeNum)
        parcel.writeInt(recommendNum)
        parcel.writeInt(shareNum)
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(thumbail)
        parcel.writeInt(thumbailType)
        parcel.writeString(time)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ArticleBean> {
        override fun createFromParcel(parcel: Parcel): ArticleBean {
            // Arguments must follow the write order exactly, or every later field shifts. The !!
            // throws if a string slot holds null.
            return ArticleBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ArticleBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArticleBean> = Creator()
    }
}
