/*
 * Holds an optional order number and text, both null by default, and parcels them as two strings.
 */
package com.sollanix.application.bean

import android.os.Parcel
import android.os.Parcelable

data class OrgFavorableBean(
		var orderNumber: String? = null,
		var text: String? = null,
) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(orderNumber)
		parcel.writeString(text)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<OrgFavorableBean> {
		override fun createFromParcel(parcel: Parcel): OrgFavorableBean {
			// Reads orderNumber then text, matching the write order, so null strings come back as
			// null.
			return OrgFavorableBean(parcel.readString(), parcel.readString())
		}

		override fun newArray(size: Int): Array<OrgFavorableBean?> {
			return arrayOfNulls(size)
		}
	}
}
