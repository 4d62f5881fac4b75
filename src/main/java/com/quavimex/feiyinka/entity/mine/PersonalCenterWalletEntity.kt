package com.quavimex.feiyinka.entity.mine

/**
 * 个人中心钱包
 */
data class PersonalCenterWalletEntity(
    val withdrawableBalance: String? = null,
    val accumulatedIncome: String? = null,
    val totalIntegral: String? = null
)
