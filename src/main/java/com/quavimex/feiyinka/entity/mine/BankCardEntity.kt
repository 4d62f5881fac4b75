package com.quavimex.feiyinka.entity.mine

/**
 * 银行卡；cardType 5 微信、6 支付宝，bankLogo 为图片地址或本地图片资源
 */
data class BankCardEntity(
    var bankCardNo: String = "",
    val bankName: String = "",
    val protocolNo: String? = null,
    var userPhone: String = "",
    var name: String = "",
    val bankLogo: Any? = null,
    val cardType: Int = 0
)
