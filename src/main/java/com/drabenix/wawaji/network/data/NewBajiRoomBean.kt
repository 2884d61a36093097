/*
 * Holds one room billing record (ids, price, minutes, start and end times, seconds, coins, status,
 * type) and makes it both Parcelable and Serializable. The secondary constructor rebuilds an
 * instance from a Parcel, writeToParcel flattens one, and the CREATOR companion is the hook
 * Android calls to restore instances.
 */
package com.drabenix.wawaji.network.data

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class NewBajiRoomBean(
        val _id: String,
        val uid: Int,
        val user: String,
        val room: String,
        val bill: String,
        val price: Int,
        val minutes: Int,
        val startTime: Long,
        val endTime: Long,
        val seconds: Int,
        val coins: Int,
        val desc: String,
        val status: Int,
        val type: Int

) : Parcelable, Serializable {
    /**
     * Reads fields in exactly the order and types that writeToParcel writes them; reordering
     * either side shifts every later value. The !! only asserts non-null, which holds because the
     * string properties are non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    /**
     * Must mirror the parcel constructor field for field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        parcel.writeInt(uid)
        parcel.writeString(user)
        parcel.writeString(room)
        parcel.writeString(bill)
        parcel.writeInt(price)
        parcel.writeInt(minutes)
        parcel.writeLong(startTime)
        parcel.writeLong(endTime)
        parcel.writeInt(seconds)
        parcel.writeInt(coins)
        parcel.writeString(desc)
        parcel.writeInt(status)
        parcel.writeInt(type)
    }

    /**
     * Zero means the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android requires a static field named CREATOR on Parcelable classes; naming the companion
     * CREATOR provides it.
     */
    companion object CREATOR : Parcelable.Creator<NewBajiRoomBean> {
        override fun createFromParcel(parcel: Parcel): NewBajiRoomBean {
            return NewBajiRoomBean(parcel)
        }

        /**
         * Returns an empty array of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<NewBajiRoomBean?> {
            return arrayOfNulls(size)
        }
    }

}
