/*
 * A withdrawal bank card; ShopPayTypeAdapter shows its bankName with the card's last four digits.
 */
package com.quavimex.feiyinka.entity.mine

data class BankEntity(
    val id: String? = null,
    val bankName: String? = null,
    val bankCardNo: String? = null,
    val bankLogo: String? = null
)
