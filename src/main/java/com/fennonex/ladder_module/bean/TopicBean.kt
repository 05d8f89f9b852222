/*
 * Holds one topic's id, title, intro, join and watch counts, poster, enable flag and tip, and
 * carries it across a Parcel by hand: writeToParcel writes the fields in declaration order and the
 * nested Creator reads them back in that same order through the constructor.
 */
package com.fennonex.ladder_module.bean

import android.os.Parcel
import android.os.Parcelable

data class TopicBean(
    val topic_id: String? = null,
    val title: String? = null,
    val intro: String? = null,
    val join_num: Int = 0,
    val watch_num: Int = 0,
    val poster: String? = null,
    val enable: Boolean = false,
    val tip: Int = 0,
) : Parcelable {

    class Creator : Parcelable.Creator<TopicBean> {
        override fun createFromParcel(parcel: Parcel): TopicBean {
            // The reads must follow writeToParcel's order exactly, because swapping two strings or
            // two ints would put values into the wrong fields without any error.
            return TopicBean(
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readInt() != 0,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<TopicBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopicBean> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(topic_id)
        out.writeString(title)
        out.writeString(intro)
        out.writeInt(join_num)
        out.writeInt(watch_num)
        out.writeString(poster)
        // enable travels as an int, 1 or 0, and createFromParcel turns any nonzero value back into
        // true.
        out.writeInt(if (enable) 1 else 0)
        out.writeInt(tip)
    }

}
