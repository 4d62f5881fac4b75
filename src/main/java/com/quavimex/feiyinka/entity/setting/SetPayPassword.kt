package com.quavimex.feiyinka.entity.setting

/**
 * 支付密码设置状态与账户余额
 */
data class SetPayPassword(
    val ifPayPassword: Boolean = false,
    val restAmount: String = "0",
    val exchangeAmount: String = "0"
)
