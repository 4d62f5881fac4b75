/*
 * Holds an online merchant's shop name, contact name and contact phone, all mutable.
 */
package com.quavimex.feiyinka.entity.mine

data class OnlineMerchantEntity(
    var shopName: String? = null,
    var contactName: String? = null,
    var contactPhone: String? = null
)
