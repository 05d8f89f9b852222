/*
 * Holds the six text fields that describe an available app version, each defaulting to null, and
 * exposes each one as a property. Equality and hashing cover all six fields, so two beans
 * match only when every field matches, and null matches only null.
 */
package com.fennonex.game.model

import com.google.gson.annotations.SerializedName

class NewVersionBean(@SerializedName("ver_name") val verName:String?=null,
                     val version:String?=null,
                     @SerializedName("ver_channel") val verChannel:String?=null,
                     @SerializedName("ver_path") val verPath:String?=null,
                     @SerializedName("ver_force_version") val verForceVersion:String?=null,
                     @SerializedName("ver_desc") val verDesc:String?=null) {
    /**
     * Compares the fields in order and stops at the first difference. Nullable String != is
     * null-safe here, so a null field equals only another null field.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewVersionBean) return false
        if (verName != other.verName) return false
        if (version != other.version) return false
        if (verChannel != other.verChannel) return false
        if (verPath != other.verPath) return false
        if (verForceVersion != other.verForceVersion) return false
        if (verDesc != other.verDesc) return false
        return true
    }

    /**
     * Folds the fields together with multiplier 31, and a null field counts as 0, so a bean whose
     * fields are all null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = verName?.hashCode() ?: 0
        result = 31 * result + (version?.hashCode() ?: 0)
        result = 31 * result + (verChannel?.hashCode() ?: 0)
        result = 31 * result + (verPath?.hashCode() ?: 0)
        result = 31 * result + (verForceVersion?.hashCode() ?: 0)
        result = 31 * result + (verDesc?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "NewVersionBean(verName=$verName, version=$version, verChannel=$verChannel, verPath=$verPath, verForceVersion=$verForceVersion, verDesc=$verDesc)"
    }
}
