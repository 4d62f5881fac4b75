package com.quavimex.feiyinka.entity.mine

/**
 * 补货钱包提现参数，由页面填写
 */
data class ReplenishWithdrawal(
    var name: String = "",
    var phone: String = "",
    var amountReceived: String = "",
    var withdrawalMethod: String = "", //1 微信 2 支付宝 3 银行卡
    var withdrawPassword: String = "",
    var withdrawalAmount: String = "",
    var serviceChargeAmount: String = "",
    var bankName: String = "",
    var withdrawNumber: String = "",
    var img: String = "" //收款码
)
