/*
 * Holds the six text fields that describe an available app version, each defaulting to null, and
 * returns each one through a plain getter. Equality and hashing cover all six fields, so two beans
 * match only when every field matches, and null matches only null.
 */
package com.fennonex.game.model

class NewVersionBean(private val ver_name:String?=null,
                     private val version:String?=null,
                     private val ver_channel:String?=null,
                     private val ver_path:String?=null,
                     private val ver_force_version:String?=null,
                     private val ver_desc:String?=null) {
    fun getVerChannel():String?{
        return ver_channel
    }

    fun getVerDesc():String?{
        return ver_desc
    }

    fun getVerForceVersion():String?{
        return ver_force_version
    }

    fun getVerName():String?{
        return ver_name
    }

    fun getVerPath():String?{
        return ver_path
    }

    fun getVersion():String?{
        return version
    }

    /**
     * Compares the fields in order and stops at the first difference. Nullable String != is
     * null-safe here, so a null field equals only another null field.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewVersionBean) return false
        if (ver_name != other.ver_name) return false
        if (version != other.version) return false
        if (ver_channel != other.ver_channel) return false
        if (ver_path != other.ver_path) return false
        if (ver_force_version != other.ver_force_version) return false
        if (ver_desc != other.ver_desc) return false
        return true
    }

    /**
     * Folds the fields together with multiplier 31, and a null field counts as 0, so a bean whose
     * fields are all null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = ver_name?.hashCode() ?: 0
        result = 31 * result + (version?.hashCode() ?: 0)
        result = 31 * result + (ver_channel?.hashCode() ?: 0)
        result = 31 * result + (ver_path?.hashCode() ?: 0)
        result = 31 * result + (ver_force_version?.hashCode() ?: 0)
        result = 31 * result + (ver_desc?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "NewVersionBean(ver_name=$ver_name, version=$version, ver_channel=$ver_channel, ver_path=$ver_path, ver_force_version=$ver_force_version, ver_desc=$ver_desc)"
    }
}
