/*
 * Wraps an optional CD detail and its audio entries in a BaseBean subclass.
 */
package com.fennonex.ladder_module.bean

data class DetailCDBean(var data: DetailCD? = null) : BaseBean() {

    data class DetailCD(
        var id: String?,
        var name: String? = null,
        var cd_image: String? = null,
        var performer_name: String? = null,
        var composer: String? = null,
        var hit_num: Int,
        var audio_count: Int = 0,
        var audio_list: List<AudioBean>? = null
    ) {

        /**
         * A track requires id and hit_num; name and audio_file default to null.
         */
        data class AudioBean(var id: String?, var name: String? = null, var audio_file: String? = null, var hit_num: Int)

    }

}
