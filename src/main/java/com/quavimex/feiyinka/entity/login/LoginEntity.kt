/*
 * Login result: an access token, a phone number and a status string.
 */
package com.quavimex.feiyinka.entity.login

data class LoginEntity(
    val access_token: String? = null,
    val phone: String? = null,
    val status: String? = null // 微信登录：0 未绑定手机，1 已绑定
)
