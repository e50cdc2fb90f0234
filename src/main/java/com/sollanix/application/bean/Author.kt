/*
 * Carries an author's id, names, avatar and certification between screens as a Parcelable.
 * writeToParcel puts the eight fields in a fixed order, and CREATOR reads them back in that same
 * order, so the two must change together.
 */
package com.sollanix.application.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * The author of an article, idea, question, answer or comment, as the lists and detail pages show
 * them: avatar, names and the latest certification.
 */
data class Author(
    val id: String,
    val name: String? = null,
    val nickName: String? = null,
    // 备注名，没有备注时为昵称
    val remarkOrNickName: String? = null,
    val avatar: String? = null,
    val isCertificated: Boolean? = null,
    val certificationType: String? = null,
    val latestCertificationInfo: String? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Author> = object : Parcelable.Creator<Author> {
            // Reads the fields in the order writeToParcel wrote them. An id that comes back null
            // becomes an empty string, because id is not nullable.
            override fun createFromParcel(source: Parcel): Author = Author(
                source.readString() ?: "",
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                // -1 stands for a missing value, 0/1 for false/true
                when (source.readInt()) {
                    -1 -> null
                    0 -> false
                    else -> true
                },
                source.readString(),
                source.readString()
            )

            override fun newArray(size: Int): Array<Author?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(nickName)
        out.writeString(remarkOrNickName)
        out.writeString(avatar)
        // Encodes the nullable flag as an int: null writes -1, true writes 1 and false writes 0,
        // which createFromParcel maps back.
        out.writeInt(if (isCertificated == null) -1 else if (isCertificated) 1 else 0)
        out.writeString(certificationType)
        out.writeString(latestCertificationInfo)
    }
}
