/*
 * Stores a province or area record as an ObjectBox entity and lets it pass between Android
 * components as a Parcelable. writeToParcel writes the fields in a fixed order and puts a 0/1
 * presence flag before each nullable primitive. Creator.createFromParcel reads them back in that
 * same order to rebuild the object.
 */
package com.sollanix.application.bean

import android.os.Parcel
import android.os.Parcelable
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity

data class ProvinceCodeBean(
    @Id
    var sqlId: Long?,
    val code: String? = null,
    val id: String? = null,
    val name: String?,
    val parentCode: String? = null,
    val type: Int? = null,
    var isSelect: Boolean? = null,
    var areaCode: String? = null,
    var areaName: String? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A 0 flag marks a null sqlId, while a 1 is followed by the Long value.
        if (sqlId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(sqlId!!)
        }
        // Strings need no flag because writeString and readString carry null themselves.
        dest.writeString(code)
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(parentCode)
        if (type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(type)
        }
        if (isSelect == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The Boolean goes out as an int, so isSelect = false writes 1 and then 0.
            dest.writeInt(if (isSelect!!) 1 else 0)
        }
        dest.writeString(areaCode)
        dest.writeString(areaName)
    }

    class Creator : Parcelable.Creator<ProvinceCodeBean> {
        /**
         * Arguments must be read in exactly the write order, because moving a field in one method
         * without the other shifts every later value.
         */
        override fun createFromParcel(source: Parcel): ProvinceCodeBean =
            ProvinceCodeBean(
                if (source.readInt() == 0) null else source.readLong(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt() != 0,
                source.readString(),
                source.readString()
            )

        override fun newArray(size: Int): Array<ProvinceCodeBean?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProvinceCodeBean> = Creator()
    }
}
