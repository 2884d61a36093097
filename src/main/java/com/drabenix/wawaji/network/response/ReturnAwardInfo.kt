/*
 * Holds return-award data and makes it Parcelable so it can be passed through an Android Parcel.
 * The secondary constructor reads the fields in exactly the order writeToParcel writes them, and
 * CREATOR rebuilds instances from a Parcel through that constructor.
 */
package com.drabenix.wawaji.network.response

import android.os.Parcel
import android.os.Parcelable

/**
 * 回归奖励信息
 */
data class ReturnAwardInfo(
    val _id: String,
    val updatedAt: String,
    val createdAt: String,
    val uid: Int,
    val User: String,
    val expire: Long,
    val status: Int,
    val check: List<String>,
    val bonus: List<ReturnBonusBean>
) :Parcelable {


    /**
     * The reads must follow the write order; a null string throws on !!, while a null list becomes
     * an empty list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readInt(),
        parcel.createStringArrayList() ?: listOf(),
        parcel.createTypedArrayList(ReturnBonusBean.CREATOR) ?: listOf()
    ) {
    }

    /**
     * Any field that is added or moved here needs the same change at the same position in the
     * Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        parcel.writeString(updatedAt)
        parcel.writeString(createdAt)
        parcel.writeInt(uid)
        parcel.writeString(User)
        parcel.writeLong(expire)
        parcel.writeInt(status)
        parcel.writeStringList(check)
        parcel.writeTypedList(bonus)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReturnAwardInfo> {
        override fun createFromParcel(parcel: Parcel): ReturnAwardInfo {
            return ReturnAwardInfo(parcel)
        }

        override fun newArray(size: Int): Array<ReturnAwardInfo?> {
            return arrayOfNulls(size)
        }
    }
}
