/*
 * Holds three integers per entry and lets Android pass it between components by writing them to
 * and reading them from a Parcel.
 */
package com.drabenix.wawaji.network.response

import android.os.Parcel
import android.os.Parcelable

data class ReturnBonusBean(
    val day: Int,
    val coins:Int,
    val checked: Int
):Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them; reordering either side would
     * silently swap values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(day)
        parcel.writeInt(coins)
        parcel.writeInt(checked)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses this creator to rebuild single instances and arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ReturnBonusBean> {
        override fun createFromParcel(parcel: Parcel): ReturnBonusBean {
            return ReturnBonusBean(parcel)
        }

        override fun newArray(size: Int): Array<ReturnBonusBean?> {
            return arrayOfNulls(size)
        }
    }
}
