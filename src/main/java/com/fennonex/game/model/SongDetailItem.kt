/*
 * Holds one song entry as text fields plus an optional list of CourseInfoTips, and converts it
 * into a CourseDetail. Every field except tipsList is lateinit, so reading one before it is set
 * throws UninitializedPropertyAccessException. Because toCourseDetail, equals, hashCode and
 * toString all read these fields, every field must be filled first.
 */
package com.fennonex.game.model

import com.google.gson.annotations.SerializedName

class SongDetailItem {
    /**
     * No lateinit String in this class has a setter or an assignment here, so its value must
     * already be present before any method runs.
     */
    private lateinit var id: String
    private lateinit var title: String
    private lateinit @SerializedName("is_start") var isStart: String
    private lateinit var is_rating: String
    private lateinit var video_url: String
    private lateinit @SerializedName("play_music") var playMusic: String
    private lateinit var show_music: String
    private lateinit var audio: String
    private lateinit var knot: String
    private lateinit var play_demonstration: String
    private lateinit var img: String
    private lateinit var type: String
    private lateinit var number: String
    private lateinit var total: String
    private lateinit var note: String
    private lateinit var speed: String
    private lateinit var is_rhythm: String
    private lateinit var audition: String
    private lateinit var end_mark: String
    private lateinit var stars: String
    private lateinit @SerializedName("row_num") var rowNum: String
    /**
     * The only nullable field: it is passed on as is and hashes as 0 when null.
     */
    private @SerializedName("tips_list") var tipsList: List<CourseInfoTips>? = null

    /**
     * Passes the fields by position into CourseDetail. playMusic fills two argument positions,
     * and show_music, audition and stars are not carried over. The last two arguments are the
     * constant "0" and null.
     */
    fun toCourseDetail(): CourseDetail {
        return CourseDetail((id), title, video_url, playMusic, audio, knot, play_demonstration, img, isStart, is_rating
                , type, number, total, note, speed, is_rhythm ?: "0", playMusic, end_mark, rowNum, tipsList, "0", null)
    }

    /**
     * Stops at the first differing field and returns true only when all twenty-two fields match.
     * If either item has an unset field, it throws instead of returning false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SongDetailItem) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (isStart != other.isStart) return false
        if (is_rating != other.is_rating) return false
        if (video_url != other.video_url) return false
        if (playMusic != other.playMusic) return false
        if (show_music != other.show_music) return false
        if (audio != other.audio) return false
        if (knot != other.knot) return false
        if (play_demonstration != other.play_demonstration) return false
        if (img != other.img) return false
        if (type != other.type) return false
        if (number != other.number) return false
        if (total != other.total) return false
        if (note != other.note) return false
        if (speed != other.speed) return false
        if (is_rhythm != other.is_rhythm) return false
        if (audition != other.audition) return false
        if (end_mark != other.end_mark) return false
        if (stars != other.stars) return false
        if (rowNum != other.rowNum) return false
        if (tipsList != other.tipsList) return false

        return true
    }

    /**
     * Only tipsList has a null fallback, because reading a lateinit field never yields null.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + isStart.hashCode()
        result = 31 * result + is_rating.hashCode()
        result = 31 * result + video_url.hashCode()
        result = 31 * result + playMusic.hashCode()
        result = 31 * result + show_music.hashCode()
        result = 31 * result + audio.hashCode()
        result = 31 * result + knot.hashCode()
        result = 31 * result + play_demonstration.hashCode()
        result = 31 * result + img.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + number.hashCode()
        result = 31 * result + total.hashCode()
        result = 31 * result + note.hashCode()
        result = 31 * result + speed.hashCode()
        result = 31 * result + is_rhythm.hashCode()
        result = 31 * result + audition.hashCode()
        result = 31 * result + end_mark.hashCode()
        result = 31 * result + stars.hashCode()
        result = 31 * result + rowNum.hashCode()
        result = 31 * result + (tipsList?.hashCode() ?: 0)
        return result
    }

    /**
     * Also throws when any lateinit field is unset, so logging a partly filled item fails.
     */
    override fun toString(): String {
        return "SongDetailItem(id=$id, title=$title, isStart=$isStart, is_rating=$is_rating, video_url=$video_url, playMusic=$playMusic, show_music=$show_music, audio=$audio, knot=$knot, play_demonstration=$play_demonstration, img=$img, type=$type, number=$number, total=$total, note=$note, speed=$speed, is_rhythm=$is_rhythm, audition=$audition, end_mark=$end_mark, stars=$stars, rowNum=$rowNum, tipsList=$tipsList)"
    }
}
