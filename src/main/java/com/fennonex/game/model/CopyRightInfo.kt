package com.fennonex.game.model

data class CopyRightInfo(val cp: String? = "", val singer_name: String? = "", val sn: String? = "", val mixsongid: String? = "" , val opern_id: String? = "")
