package com.quavimex.feiyinka.entity.mine

/**
 * 提现记录
 */
data class WithdrawalsRecordEntity(
    val withdrawStatus: String? = null, //1 待审核 2 已提现 3 未通过
    val withdrawType: String? = null, //1 红包
    val withdrawMethod: String? = null, //1 微信 2 支付宝
    val applyAmount: String? = null,
    val restAmount: String? = null,
    val createTime: String? = null
)
