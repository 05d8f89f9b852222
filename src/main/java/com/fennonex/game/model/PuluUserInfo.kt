/*
 * Keeps a user's id, token, token expiry in seconds, member expiry and benefit type. It reports
 * whether the token has expired, and it compares all five values for equality.
 */
package com.fennonex.game.model

/**
 * Pulu用户信息解析
 */
class PuluUserInfo(private val userId:Long,private val token:String,
                   private val expireTime:Long,private val memberExpireTime:Long,private val benefitType:Int){
    fun getBenefitType() = benefitType

    fun getToken() = token

    fun getUserId() = userId

    /**
     * token是否仍有效
     */
    fun isValid():Boolean{
        // Integer division drops the milliseconds. At 1000999 ms nowSec is 1000, so an expireTime
        // of 1000 still counts as valid; from 1001000 ms it no longer does.
        val nowSec = System.currentTimeMillis()/1000
        // Only expireTime is checked here; memberExpireTime plays no part.
        return expireTime>=nowSec
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PuluUserInfo) return false

        if (userId != other.userId) return false
        if (token != other.token) return false
        if (expireTime != other.expireTime) return false
        if (memberExpireTime != other.memberExpireTime) return false
        if (benefitType != other.benefitType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + token.hashCode()
        result = 31 * result + expireTime.hashCode()
        result = 31 * result + memberExpireTime.hashCode()
        result = 31 * result + benefitType.hashCode()
        return result
    }

    override fun toString(): String {
        return "PuluUserInfo(userId=$userId, token=$token, expireTime=$expireTime, memberExpireTime=$memberExpireTime, benefitType=$benefitType)"
    }


}
