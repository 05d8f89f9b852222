/*
 * Carries one short video's display data, including its author, counters, an optional attached
 * score and topics, between Android components by flattening it into a Parcel. writeToParcel
 * writes the fields in one fixed sequence and CREATOR.createFromParcel reads them back in exactly
 * that sequence. Nullable numbers, the score and the topic list each carry a leading 0/1 presence
 * marker. Adding, removing or reordering a field therefore has to change both methods the same
 * way, or every later read is shifted.
 */
package com.fennonex.ladder_module.bean

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

/**
 * The defaults for content_type, watch_num, share_num, is_vip and video_longdate only apply to
 * direct construction, because createFromParcel always passes every argument explicitly.
 */
data class ShortVideoBean(
    val content_type: String? = "0",
    val shortvideo_id: String?,
    var poster_color_value: String?,
    @SerializedName("video_height") val videoHeight: Int,
    val video_width: Int,
    val desc: String,
    val poster: String,
    var video_url: String,
    var comment_number: Int,
    /*点赞数*/
    var hits_number: Int,
    var watch_num: Int? = 0,
    var share_num: Int = 0,
    val opern: OpernBean?,
    val sort_in_opern: Int,
    val uid: String,
    val is_vip: Int? = null,
    val author_icon: String,
    val author_name: String,
    val created: String,
    var is_follow_author: Boolean,
    var is_hits: Boolean,
    val process: Int,
    val process_desc: String?,
    val topic: List<TopicBean>?,
    var vote_num: Int,

    val video_longdate: String?=null
) : Parcelable {

    /**
     * Strings go through writeString, so null strings survive the round trip. Int fields that are
     * never null are written bare.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content_type)
        parcel.writeString(shortvideo_id)
        parcel.writeString(poster_color_value)
        parcel.writeInt(videoHeight)
        parcel.writeInt(video_width)
        parcel.writeString(desc)
        parcel.writeString(poster)
        parcel.writeString(video_url)
        parcel.writeInt(comment_number)
        parcel.writeInt(hits_number)
        // A null watch_num writes only a 0. A value such as 5 writes 1 and then 5, so the reader
        // knows whether to consume a second int.
        if (watch_num == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(watch_num!!)
        }
        parcel.writeInt(share_num)
        // The nested score writes its own id and desc inline after the 1 marker rather than as a
        // separate parcelable.
        if (opern == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            opern!!.writeToParcel(parcel, flags)
        }
        parcel.writeInt(sort_in_opern)
        parcel.writeString(uid)
        if (is_vip == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(is_vip!!)
        }
        parcel.writeString(author_icon)
        parcel.writeString(author_name)
        parcel.writeString(created)
        // Booleans travel as 1 or 0, and the reader treats any non-zero int as true.
        parcel.writeInt(if (is_follow_author) 1 else 0)
        parcel.writeInt(if (is_hits) 1 else 0)
        parcel.writeInt(process)
        parcel.writeString(process_desc)
        // The list is written as a marker, then a count, then each element. For example, two
        // topics produce 1, 2, followed by the two topic records.
        if (topic == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(topic!!.size)
            for (p in 0 until topic!!.size) {
                topic!![p].writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(vote_num)
        parcel.writeString(video_longdate)
    }

    /**
     * Returns 0 because none of the written values is a file descriptor or other special object.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShortVideoBean> {
        override fun createFromParcel(parcel: Parcel): ShortVideoBean {

                val content_type = parcel.readString()
                val shortvideo_id = parcel.readString()
                val poster_color_value = parcel.readString()
                val videoHeight = parcel.readInt()
                val video_width = parcel.readInt()
                val desc = parcel.readString()
                val poster = parcel.readString()
                val video_url = parcel.readString()
                val comment_number = parcel.readInt()
                val hits_number = parcel.readInt()
                // Each read must mirror the write order exactly. The presence marker decides
                // whether the value int follows.
                val watch_num: Int?
                if (parcel.readInt() == 0) {
                    watch_num = null
                }
                else {
                    watch_num = parcel.readInt()
                }
                val share_num = parcel.readInt()
                     val opern: OpernBean?;
                if (parcel.readInt() == 0) {
                    opern = null
                } else {
                    // Hands the same parcel to OpernBean's creator, which consumes the id and desc
                    // written by the nested writeToParcel.
                    opern = OpernBean.createFromParcel(parcel!!)
                }
                val sort_in_opern = parcel.readInt()
                val uid = parcel.readString()
                val is_vip: Int?
                if (parcel.readInt() == 0) {
                    is_vip = null
                } else {
                    is_vip = parcel.readInt()
                }
                val author_icon = parcel.readString()
                val author_name = parcel.readString()
                val created = parcel.readString()
                val is_follow_author = (parcel.readInt() != 0)
                val is_hits = (parcel.readInt() != 0)
                val process = parcel.readInt()
                val process_desc = parcel.readString()
                val topic: ArrayList<TopicBean>?
                if (parcel.readInt() == 0) {
                    topic = null
                } else {
                    // The count written earlier sizes the ArrayList. Then exactly that many topic
                    // records are read.
                    val topic_size = parcel.readInt()
                    topic = ArrayList<TopicBean>(topic_size)
                    for (p in 0 until topic_size) {
                        topic!!.add(TopicBean.CREATOR.createFromParcel(parcel))
                    }
                }
                val vote_num = parcel.readInt()
            val video_longdate = parcel.readString()

                // desc, poster, video_url, uid, author_icon, author_name and created are non-null
                // parameters. If any of them was read as null, the !! throws a
                // NullPointerException instead of building the object.
                return ShortVideoBean(
                    content_type,
                    shortvideo_id,
                    poster_color_value,
                    videoHeight,
                    video_width,
                    desc!!,
                    poster!!,
                    video_url!! ,
                    comment_number,
                    hits_number,
                    watch_num,
                    share_num,
                    opern,
                    sort_in_opern ,
                    uid!!,
                    is_vip,
                    author_icon!! ,
                    author_name!!,
                    created!! ,
                    is_follow_author ,
                    is_hits,
                    process,
                    process_desc,
                    topic ,
                    vote_num,
                    video_longdate
                )
        }

        /**
         * Required by Parcelable.Creator. It allocates an empty array that Android fills when
         * unparcelling arrays of this type.
         */
        override fun newArray(size: Int): Array<ShortVideoBean?> {
            return arrayOfNulls(size)
        }
    }


    /**
     * The score attached to a video, nested here and parcelled alongside it.
     */
    data class OpernBean(
        val id: Int,
        val desc: String,
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeString(desc)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<OpernBean> {
            /**
             * Reads id before desc, matching writeToParcel. A null desc throws because of the !!
             * assertion.
             */
            override fun createFromParcel(parcel: Parcel): OpernBean {
                return OpernBean(
                    parcel.readInt(),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<OpernBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
