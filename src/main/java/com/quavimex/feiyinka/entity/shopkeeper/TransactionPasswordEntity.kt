package com.quavimex.feiyinka.entity.shopkeeper

/**
 * 交易密码参数（MD5）
 */
data class TransactionPasswordEntity(
    val withdrawPassword: String? = null
)
