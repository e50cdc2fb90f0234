/*
 * Stores a folder-like record in ObjectBox with a to-many link to its images, plus UI flags. When
 * the link is empty, the image list is rebuilt by querying images whose parentId matches this
 * record's parentId. Parcel support writes and reads a single marker int.
 */
package com.sollanix.application.bean

import android.os.Parcel
import android.os.Parcelable
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import db.BoxStoreHolder

@Entity
class RenleDorBean() : Parcelable {
    @Id
    var sqid: Long? = null
    var id: String? = null
    var identityUserId: String? = null
    var name: String? = null
    var path: String? = null
    var creationTime: String? = null
    var lastModificationTime: String? = null
    var type: Int = 0
    var pageSize: Int? = null
    var size: Int? = null
    var isCheck = false
    var isRename = false

    /**
     * ObjectBox needs this transient field on Kotlin entities to resolve the ToMany relation; it
     * is not persisted as a column.
     */
    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    var renleDorImageBeanList: List<RenleDorImageBean>? = ToMany(this, RenleDorBean_.renleDorImageBeanList)

    var parentId: String? = ""

    // Falls back to querying the images by parentId when the relation is empty
    val renleDorImageBeanAllList: List<RenleDorImageBean>?
        get() = run {
            // A null parentId queries for an empty string; a non-empty result replaces the
            // relation with a plain list, while an empty result leaves the field untouched.
            if (renleDorImageBeanList.isNullOrEmpty()) {
                val imagesByParentId =
                    BoxStoreHolder.instance.boxStore
                        .boxFor(RenleDorImageBean::class.java)
                        .query(RenleDorImageBean_.parentId.equal(parentId ?: ""))
                        .build()
                        .find()
                if (imagesByParentId.isNotEmpty()) {
                    renleDorImageBeanList = imagesByParentId
                }
            }
            renleDorImageBeanList
        }
    var isFilterAll = true

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RenleDorBean> {
        override fun createFromParcel(parcel: Parcel): RenleDorBean {
            parcel.readInt()
            // Returns a bean with default values; only the marker int is consumed from the parcel.
            return RenleDorBean()
        }

        override fun newArray(size: Int): Array<RenleDorBean?> {
            return arrayOfNulls(size)
        }
    }

}
