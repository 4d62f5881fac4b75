package com.quavimex.feiyinka.entity.mine

/**
 * 红包提现参数，由页面填写
 */
data class Withdrawal(
    var name: String = "",
    var phone: String = "",
    var withdrawAmount: String = "",
    var withdrawMethod: String = "", //1 微信 2 支付宝 3 银行卡
    var withdrawType: String = "",
    var payPassword: String = "",
    var applyAmount: String = "",
    var procedureAmount: String = "",
    var bankName: String = "",
    var withdrawNumber: String = "",
    var receiveCode: String = "" //收款码
)
