/*
 * Carries one comment, with its like count and state and an optional first reply, and flattens it
 * into an Android Parcel so it can travel between components. writeToParcel writes each field in a
 * fixed order, and the matching Creator reads them back in exactly that order. FirstReplyBean is
 * written inline inside the parent's parcel, after a presence flag, so the parent's writer and
 * reader both rely on the reply's field order. Any field added, removed or reordered must change
 * in both the writer and the Creator.
 */
package com.fennonex.ladder_module.bean

import android.os.Parcel
import android.os.Parcelable

/*
*
* 评论
*
* */
data class CommentBean(
        val id: String?,
        val u_uid: String?=null,
        val u_name: String?,        //评论人
        val u_level: String?=null,
        val u_photo: String?=null,      //评论人头像
        val is_vip: Int?=null,
        val addtime: String?=null,
        var hits: Int=0, //点赞数
        var is_hit: Int=0, //点赞状态
        val content: String?,       //评论内容
        val parent_nick: String?=null, //回复人
        val total_reply: Int=0, //子评论数量
        val first_reply: FirstReplyBean?=null, //首条子评论
        val is_hot_recommand: Boolean = false, // 是否显示热评

        //一下为子评论特有
        val reply_nickname: String?=null, //子评论回复人

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(u_uid)
        parcel.writeString(u_name)
        parcel.writeString(u_level)
        parcel.writeString(u_photo)
        // A nullable Int is written as a flag followed by its value. Null becomes a single 0;
        // is_vip = 3 becomes the two ints 1, 3. The Creator reads the second int only when the
        // flag is not 0.
        if (is_vip == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(is_vip ?: 0)
        }
        parcel.writeString(addtime)
        parcel.writeInt(hits)
        parcel.writeInt(is_hit)
        parcel.writeString(content)
        parcel.writeString(parent_nick)
        parcel.writeInt(total_reply)
        // The reply's fields follow the flag directly in the same parcel. The Creator reads them
        // back through FirstReplyBean.CREATOR only when the flag is nonzero.
        if (first_reply == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            first_reply.writeToParcel(parcel,flags)
        }
        // The Boolean is stored as 1 or 0. On reading, any nonzero value becomes true.
        parcel.writeInt( if (is_hot_recommand) 1 else 0)
        parcel.writeString(reply_nickname)
    }


    /**
     * Its write order differs from the parent's: content comes before is_vip, and is_hit comes
     * before hits.
     */
    data class FirstReplyBean(
            val id: String?,
            val u_uid: String?,
            val u_name: String?,
            val u_photo: String?,
            val content: String?,
            val is_vip: Int?,
            val parent_nick: String?,
            val addtime: String?,
            var is_hit: Int,
            var hits: Int,
            val reply_nickname: String?

    ):Parcelable{
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(u_uid)
            parcel.writeString(u_name)
            parcel.writeString(u_photo)
            parcel.writeString(content)
            if (is_vip == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(is_vip ?: 0)
            }
            parcel.writeString(parent_nick)
            parcel.writeString(addtime)
            parcel.writeInt(is_hit)
            parcel.writeInt(hits)
            parcel.writeString(reply_nickname)

        }
        class Creator : Parcelable.Creator<FirstReplyBean> {
            override fun createFromParcel(parcel: Parcel): FirstReplyBean {

                // Kotlin evaluates arguments left to right, so each read matches the write order.
                // The is_vip argument consumes one int when null and two when present.
                return FirstReplyBean(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readString())            }

            override fun newArray(size: Int): Array<FirstReplyBean?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FirstReplyBean> = Creator()
        }
    }
    class Creator : Parcelable.Creator<CommentBean> {
        override fun createFromParcel(parcel: Parcel): CommentBean {
            // hits is read before is_hit, matching the write order. Swapping them would silently
            // exchange the like count and the like state.
            return CommentBean(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    if (parcel.readInt() != 0) FirstReplyBean.CREATOR.createFromParcel(parcel) else null,
                    parcel.readInt() != 0,
                    parcel.readString())
        }


        override fun newArray(size: Int): Array<CommentBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommentBean> = Creator()
    }
}
