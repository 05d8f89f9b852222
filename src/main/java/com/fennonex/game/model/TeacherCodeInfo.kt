package com.fennonex.game.model

import com.google.gson.annotations.SerializedName

/**
 * Holds six optional strings, but only code and contactTeacherPopupsImg are readable from
 * outside. The four private fields still drive equals, hashCode and toString, so two objects whose
 * public values match can be unequal. Every argument defaults to null, so TeacherCodeInfo() is
 * valid.
 */
class TeacherCodeInfo(private val name: String? = null, val code: String? = null, private val code_img: String? = null, private val desc: String? = null, private val url: String? = null, @SerializedName("contact_teacher_popups_img") val contactTeacherPopupsImg: String? = null) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TeacherCodeInfo) return false

        if (name != other.name) return false
        if (code != other.code) return false
        if (code_img != other.code_img) return false
        if (desc != other.desc) return false
        if (url != other.url) return false
        if (contactTeacherPopupsImg != other.contactTeacherPopupsImg) return false

        return true
    }

    override fun hashCode(): Int {
        // Each null field adds 0 before the next multiply by 31, so an object with every field
        // null hashes to 0.
        var result = name?.hashCode() ?: 0
        result = 31 * result + (code?.hashCode() ?: 0)
        result = 31 * result + (code_img?.hashCode() ?: 0)
        result = 31 * result + (desc?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (contactTeacherPopupsImg?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TeacherCodeInfo(name=$name, code=$code, code_img=$code_img, desc=$desc, url=$url, contactTeacherPopupsImg=$contactTeacherPopupsImg)"
    }
}
