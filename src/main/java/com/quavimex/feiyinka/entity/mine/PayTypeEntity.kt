package com.quavimex.feiyinka.entity.mine

/**
 * 付款方式（银行卡）；bankLogo 为图片地址
 */
data class PayTypeEntity(
    val type: Int = 0,
    val bankCardNo: String? = null,
    val userPhone: String? = null,
    val bankLogo: String? = null,
    val bankName: String? = null,
    val name: String? = null
)
