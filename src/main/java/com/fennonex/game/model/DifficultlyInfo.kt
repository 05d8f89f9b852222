package com.fennonex.game.model

/**
 * 歌曲难度信息
 */
data class DifficultlyInfo(
    var type: String,
    var state: String,
    var audio: String
)
