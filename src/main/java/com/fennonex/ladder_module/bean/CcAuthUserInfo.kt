/*
 * Response bean holding an optional NewUserInfoBean, extending BaseBean.
 */
package com.fennonex.ladder_module.bean

data class CcAuthUserInfo(val datas: NewUserInfoBean?) : BaseBean()
