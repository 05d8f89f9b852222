package com.fennonex.game.model

/**
 * Groups four optional string lists and returns only the audio list; the other three matter only
 * for equality, hashing and toString.
 */
class ResourceModel (
    private val music:List<String>? = null,
    private val audio:List<String>? = null,
    private val img:List<String>? = null,
    private val video:List<String>? = null){
    fun getAudio():List<String>?{
        return audio
    }
    /**
     * Lists compare by content and order. A null list differs from an empty one, so a missing
     * audio list and an empty one are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResourceModel) return false

        if (music != other.music) return false
        if (audio != other.audio) return false
        if (img != other.img) return false
        if (video != other.video) return false

        return true
    }

    override fun hashCode(): Int {
        var result = music?.hashCode() ?: 0
        result = 31 * result + (audio?.hashCode() ?: 0)
        result = 31 * result + (img?.hashCode() ?: 0)
        result = 31 * result + (video?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ResourceModel(music=$music, audio=$audio, img=$img, video=$video)"
    }


}
