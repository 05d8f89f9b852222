/*
 * Holds one detail record as a wrapper around a single nested record whose fields are all nullable
 * and have defaults. The outer class only carries the nested record in `datas` and inherits the
 * rest from BaseBean. NewDetailBean holds its values as plain properties with no logic. Both are
 * data classes, so equals, hashCode, copy and toString are generated from their primary
 * constructor properties.
 */
package com.fennonex.ladder_module.bean

import com.google.gson.annotations.SerializedName

/**
 * `datas` is non-null and has no default, so building this bean always needs a NewDetailBean. The
 * generated equals, hashCode and copy use only `datas`, because data class members cover primary
 * constructor properties and not state inherited from BaseBean.
 */
data class NewOpernDetailBean(val datas: NewDetailBean) : BaseBean() {
    /**
     * Every parameter has a default, so the record can be built with no arguments, giving empty
     * strings, is_trial 1, difficulty 1, cid -1 and sale_price 0f. For example, NewDetailBean(name
     * = "x") leaves id "" and cid -1. Defaults apply only to omitted arguments, and an explicit
     * null is kept, so readers must still handle null. is_trial is the only val; changing any var
     * changes equals and hashCode. Counts, scores, ids and times are Strings that callers must
     * parse; only sale_price, difficulty and cid are numeric.
     */
    data class NewDetailBean(val is_trial: Int? = 1,
                             var id: String? = "",
                             var learning_name: String? = "",
                             var learning_id: String? = "",
                             var old_id: String? = "",
                             var sale_price: Float? = 0f,
                             var up_channel: String? = "",
                             var puid: String? = "",
                             var first_word: String? = "",
                             @SerializedName("photo_address") var photoAddress: String? = "",
                             var name: String? = "",
                             var second_name: String? = "",
                             var difficulty: Int? = 1,
                             var song_type: String? = "",
                             var opern_type: String? = "",
                             var opern_type_desc: String? = "",
                             var keywords: String? = "",
                             var desc: String? = "",
                             var hit_num: String? = "",
                             var comment_num: String? = "",
                             var collect_num: String? = "",
                             var sale_count: String? = "",
                             var support_num: String? = "",
                             var score_avg: String? = "",
                             var score_num: String? = "",
                             var author: String? = "",
                             var author_photo: String? = "",
                             var author_uid: String? = "",
                             var ccgq_uid: String? = "",
                             var create_time: String? = "",
                             var type_typeid: String? = "",
                             var type_typename: String? = "",
                             var typename: String? = "",
                             var type_id: String? = "",
                             var type_id_2_album_id: String? = "",
                             var type_tonality: String? = "",
                             var tonality: String? = "",
                             var type_format: String? = "",
                             var type_from: String? = "",
                             var type_from_desc: String? = "",
                             var state: String? = "",
                             var course_id: String? = "",
                             var course_name: String? = "",
                             var course_photo: String? = "",
                             var course_teacher_uid: String? = "",
                             var course_url: String? = "",
                             var audition_urtext: String? = "",
                             var audition_longtime: String? = "",
                             var audition_midi: String? = "",
                             var difficulty_desc: String? = "",
                             var instrument: String? = "",
                             var instrument_desc: String? = "",
                             var instrument_fc: String? = "",
                             var paytype: String? = "",
                             var is_pay: String? = "",
                             var activity_start_time: String? = "",
                             var activity_end_time: String? = "",
                             var composer: String? = "",
                             var kol_uid: String? = "",
                             var is_suit_train: String? = "",
                             var play_json: String? = "",
                             var cid: Int? = -1,
                             var has_buy: String? = "",
                             var play_type: String? = "",
                             var has_collect: String? = "",
                             var video_url: String? = "",
                             var title: String? = "")
}
