package com.fennonex.game.model

/**
 * Holds image, title and content text, all starting as null because nothing in this class assigns
 * them. The getters return the stored values unchanged.
 */
class RewardModel {
    private var img: String? = null
    private var title: String? = null
    private var content: String? = null

    fun getContent(): String? {
        return content
    }

    fun getImg(): String? {
        return img
    }

    fun getTitle(): String? {
        return title
    }

    /**
     * Two rewards are equal only when all three fields match, with null matching only null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RewardModel) return false

        if (img != other.img) return false
        if (title != other.title) return false
        if (content != other.content) return false

        return true
    }

    /**
     * A null field hashes as 0.
     */
    override fun hashCode(): Int {
        var result = img?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RewardModel(img=$img, title=$title, content=$content)"
    }
}
