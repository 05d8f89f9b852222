/*
 * Holds a detail record as Kotlin data classes and lets the DetailBean record, with its nested
 * RelativeBean and IndicatorBean lists, travel through an Android Parcel. Each Parcelable class
 * writes its fields in writeToParcel and reads them back in a Parcel constructor that its CREATOR
 * companion calls. Both sequences must list the same fields in the same order and with the same
 * types, because a Parcel carries no field names. Nullable Ints and nullable collections are
 * framed by an int presence flag, 0 for null and 1 for present, so the reader knows whether a
 * value follows. Nested beans write themselves inline through their own writeToParcel and are
 * rebuilt through their CREATOR.
 */
package com.fennonex.ladder_module.bean

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

/**
 * The outer class implements no Parcel methods of its own; only the DetailBean held in list can be
 * written to a Parcel.
 */
data class OpernDetailBean(val list: DetailBean) : BaseBean() {

    /**
     * Several fields carry defaults, but those defaults apply only when a caller omits them. The
     * Parcel constructor passes every argument explicitly, so a null written for collect_num comes
     * back as null, not 0. The var fields can change after construction, and writeToParcel stores
     * whatever they hold at the moment it runs.
     */
    data class DetailBean(val audition_urtext: String?, val author: String, val author_photo: String, val author_uid: String?,
                          var collect_num: Int? = 0, var is_followed_by: Int, val comment_list:Array<CommentBean?>?,
                          var comment_num: String? = null, val course_id: String, val course_name: String,
                          val course_photo: String, val course_teacher_uid: String, val course_url: String,
                          val create_time: String, val desc: String, val difficulty: String,
                          val difficulty_desc: String, var download_num: Int?, val first_word: String,
                          val album_id: String? = "", val has_buy: Int? = 0, var has_collect: Int, var has_voted: Int,
                          var hit_num: Int, val id: String?, val image_list: Array<String>?, val jianpu_image_list: Array<String>?,
                          val instrument: String, val instrument_desc: String, val instrument_fc: String,
                          var is_collection: Int, val is_support: Int, val jump_url_for_relative_more: String?,
                          val keywords: String, val learning_id: String? = "0", var learning_name: String,
                          val name: String?, val old_id: String, val opern_type: String, val tonality: String? = "", val tonality_key: String?,
                          val opern_id: String?, val opern_type_desc: String, @SerializedName("photo_address") val photoAddress: String?, val puid: String,
                          val relative_list: List<RelativeBean>?, val sale_count: Int, val score_avg: String, val sale_price: Float,
                          val score_num: Int, val second_name: String, val show_flag: String, val song_type: String,
                          val  state:String, var support_num: Int, val  total_image_num:Int, val  type_format:String,val  type_from:String, val  type_from_desc:String ,
                          val  type_id:String, val  type_id_2_album_id:Int, val  type_tonality:String, val  type_typeid:String, val  type_typename:String, val  typename:String, val  up_channel:String,
                          var vote_num: Int? = 0, var play_type: Int? = 0, var play_json: String? = null,
                          var rating_level: String? = null, var indicator:List<IndicatorBean>? = null,
                          val paytype:String?=null,val audition_longtime:String?=null,
                          var is_allow_ladder_player:String? = null,val is_online: String? = "1",val cid:Int? = null):Parcelable{
        // Entry type of relative_list. Every field is a nullable String, so its parcel form is
        // just ten strings in declaration order, and null strings survive the round trip.
        data class RelativeBean(val old_id: String?, val play_type: String?, val tonality: String? = "", val hit_num: String?, val image_address: String?, val learning_name: String?, val upload_user_name: String?, val learning_id: String?, val author_uid: String?, val audition_urtext: String?):Parcelable {

            /**
             * Reads the ten strings in the order writeToParcel writes them. Kotlin evaluates the
             * arguments left to right, which is what maps each read to the right field.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            ) {
            }

            /**
             * Must stay in step with the constructor above. Adding, removing or reordering a field
             * here without the same change there shifts every later value into the wrong field.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(old_id)
                parcel.writeString(play_type)
                parcel.writeString(tonality)
                parcel.writeString(hit_num)
                parcel.writeString(image_address)
                parcel.writeString(learning_name)
                parcel.writeString(upload_user_name)
                parcel.writeString(learning_id)
                parcel.writeString(author_uid)
                parcel.writeString(audition_urtext)
            }

            /**
             * Returns 0 because no field is a file descriptor.
             */
            override fun describeContents(): Int {
                return 0
            }

            /**
             * Named CREATOR so the Android runtime finds it as the class's Creator. DetailBean's
             * reader also calls it directly for each relative_list element.
             */
            companion object CREATOR : Parcelable.Creator<RelativeBean> {
                override fun createFromParcel(parcel: Parcel): RelativeBean {
                    return RelativeBean(parcel)
                }

                /**
                 * Returns a null-filled array of the requested size, as the Creator contract
                 * expects for typed array reads.
                 */
                override fun newArray(size: Int): Array<RelativeBean?> {
                    return arrayOfNulls(size)
                }
            }

        }

        // Entry type of indicator, holding three nullable strings that are written and read in
        // name, max, rating order.
        data class IndicatorBean(val name: String?, val max: String?, val rating: String?) :Parcelable {
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            ) {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(name)
                parcel.writeString(max)
                parcel.writeString(rating)
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * DetailBean's constructor calls this to rebuild each indicator entry in place inside
             * the parent parcel.
             */
            companion object CREATOR : Parcelable.Creator<IndicatorBean> {
                override fun createFromParcel(parcel: Parcel): IndicatorBean {
                    return IndicatorBean(parcel)
                }

                override fun newArray(size: Int): Array<IndicatorBean?> {
                    return arrayOfNulls(size)
                }
            }
        }

        // Rebuilds a DetailBean by reading the parcel in exactly the order writeToParcel wrote it.
        // A nullable Int is read as a flag and then a value. For collect_num = 5 the parcel holds
        // 1, 5 and the read yields 5. For null it holds only 0, the read yields null, and only one
        // int is consumed. Non-null String fields are read with !!, so this throws a
        // NullPointerException if the parcel holds a null string at that position.
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readInt(),
            if (parcel.readInt() == 0) null else Array<CommentBean?>(parcel.readInt()) {
                // Each comment slot has its own flag. For comment_list [a, null] the writer emits
                // 1, 2, 1, a's fields, 0. The outer flag and the size are read first, then this
                // lambda runs twice, rebuilding a and then leaving a null slot.
                if (parcel.readInt() == 0) null else CommentBean.CREATOR.createFromParcel(parcel)
            },
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString()!!,
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.createStringArray(),
            parcel.createStringArray(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else parcel.readInt().let { count ->
                ArrayList<RelativeBean>(count).apply {
                    // relative_list elements carry no per-element flag, unlike comment_list. After
                    // the presence flag and the count, exactly count RelativeBeans follow. A count
                    // of 0 gives an empty list, not null.
                    for (i in 0 until count) {
                        add(RelativeBean.CREATOR.createFromParcel(parcel))
                    }
                }
            },
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readFloat(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt().let { count ->
                ArrayList<IndicatorBean>(count).apply {
                    // Uses the same framing as relative_list: a flag, a count, then count
                    // IndicatorBeans written inline.
                    for (i in 0 until count) {
                        add(IndicatorBean.CREATOR.createFromParcel(parcel))
                    }
                }
            },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt()
        ) {
        }

        // Writes every field in declaration order, which is the order the Parcel constructor reads
        // them. flags is passed unchanged to the nested beans.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(audition_urtext)
            parcel.writeString(author)
            parcel.writeString(author_photo)
            parcel.writeString(author_uid)
            // Nullable Ints are written as 0 alone for null, or as 1 followed by the value.
            // download_num, has_buy, vote_num, play_type and cid follow the same shape, and the
            // reader depends on it.
            if (collect_num == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(collect_num!!)
            }
            parcel.writeInt(is_followed_by)
            // The size is written before the elements so the reader can allocate the array before
            // filling it.
            if (comment_list == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(comment_list.size)
                for (i in comment_list.indices) {
                    // Each slot gets its own 0/1 flag because the array type allows null elements.
                    if (comment_list[i] == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        // CommentBean writes its own fields inline here, and the reader calls
                        // CommentBean.CREATOR at the matching point.
                        comment_list[i]?.writeToParcel(parcel, flags)
                    }
                }
            }
            parcel.writeString(comment_num)
            parcel.writeString(course_id)
            parcel.writeString(course_name)
            parcel.writeString(course_photo)
            parcel.writeString(course_teacher_uid)
            parcel.writeString(course_url)
            parcel.writeString(create_time)
            parcel.writeString(desc)
            parcel.writeString(difficulty)
            parcel.writeString(difficulty_desc)
            if (download_num == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(download_num!!)
            }
            parcel.writeString(first_word)
            parcel.writeString(album_id)
            if (has_buy == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(has_buy!!)
            }
            parcel.writeInt(has_collect)
            parcel.writeInt(has_voted)
            parcel.writeInt(hit_num)
            parcel.writeString(id)
            // writeStringArray handles a null array itself, and createStringArray returns null for
            // it on the read side, so the two image lists need no separate flag.
            parcel.writeStringArray(image_list)
            parcel.writeStringArray(jianpu_image_list)
            parcel.writeString(instrument)
            parcel.writeString(instrument_desc)
            parcel.writeString(instrument_fc)
            parcel.writeInt(is_collection)
            parcel.writeInt(is_support)
            parcel.writeString(jump_url_for_relative_more)
            parcel.writeString(keywords)
            parcel.writeString(learning_id)
            parcel.writeString(learning_name)
            parcel.writeString(name)
            parcel.writeString(old_id)
            parcel.writeString(opern_type)
            parcel.writeString(tonality)
            parcel.writeString(tonality_key)
            parcel.writeString(opern_id)
            parcel.writeString(opern_type_desc)
            parcel.writeString(photoAddress)
            parcel.writeString(puid)
            // No per-element flag is written here, because List<RelativeBean> cannot hold nulls.
            // The reader relies on this and reads elements back to back.
            if (relative_list == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(relative_list.size)
                for (i in relative_list) {
                    i.writeToParcel(parcel, flags)
                }
            }
            parcel.writeInt(sale_count)
            parcel.writeString(score_avg)
            // sale_price is the only Float field, written with writeFloat and read with readFloat
            // at the same position.
            parcel.writeFloat(sale_price)
            parcel.writeInt(score_num)
            parcel.writeString(second_name)
            parcel.writeString(show_flag)
            parcel.writeString(song_type)
            parcel.writeString(state)
            parcel.writeInt(support_num)
            parcel.writeInt(total_image_num)
            parcel.writeString(type_format)
            parcel.writeString(type_from)
            parcel.writeString(type_from_desc)
            parcel.writeString(type_id)
            parcel.writeInt(type_id_2_album_id)
            parcel.writeString(type_tonality)
            parcel.writeString(type_typeid)
            parcel.writeString(type_typename)
            parcel.writeString(typename)
            parcel.writeString(up_channel)
            if (vote_num == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(vote_num!!)
            }
            if (play_type == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(play_type!!)
            }
            parcel.writeString(play_json)
            parcel.writeString(rating_level)
            if (indicator == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // indicator is a var, so the compiler does not smart-cast it after the null check.
                // The size and the loop therefore reach it through !!.
                parcel.writeInt(indicator!!.size)
                for (i in indicator!!) {
                    i.writeToParcel(parcel, flags)
                }
            }
            parcel.writeString(paytype)
            parcel.writeString(audition_longtime)
            parcel.writeString(is_allow_ladder_player)
            parcel.writeString(is_online)
            // cid is a val, so after the null check it smart-casts to Int and is written without
            // !!, unlike the var fields above.
            if (cid == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(cid)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        // createFromParcel only delegates to the Parcel constructor, so all the ordering rules
        // live there.
        companion object CREATOR : Parcelable.Creator<DetailBean> {
            override fun createFromParcel(parcel: Parcel): DetailBean {
                return DetailBean(parcel)
            }

            override fun newArray(size: Int): Array<DetailBean?> {
                return arrayOfNulls(size)
            }
        }

    }

}
