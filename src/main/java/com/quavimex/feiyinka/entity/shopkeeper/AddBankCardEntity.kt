package com.quavimex.feiyinka.entity.shopkeeper

/**
 * 新增门店银行卡参数
 */
data class AddBankCardEntity(
    var bankName: String? = null,
    var bankCardNo: String? = null
)
